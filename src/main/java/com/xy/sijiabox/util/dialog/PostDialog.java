/*
 * Shows a prompt dialog built from the dialog_quite layout, held in a static AlertDialog.
 * shareInstance must be called first: it replaces the static dialog with a new one tied to the
 * given context. The showDialog overloads then fill the title, content and button texts into that
 * shared dialog.
 */
package com.xy.sijiabox.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.xy.sijiabox.R;

public class PostDialog {

	public static AlertDialog dlg;
	private static volatile PostDialog instance;

	public static AlertDialog getDlg() {
		return dlg;
	}

	public static void setDlg(AlertDialog dlg) {
		PostDialog.dlg = dlg;
	}

	/**
	 * Each call makes a new PostDialog and a new dialog, discarding the previous dialog; the
	 * instance field is not used.
	 */
	public static PostDialog shareInstance(Context context) {
		PostDialog util = new PostDialog();
		setDlg(new AlertDialog.Builder(context).create());
		return util;
	}

	/**默认显示是否dialog
	 * @param ok_listener*/
	public void showDialog(String title,View.OnClickListener ok_listener){
		showDialog("提示",title,"确定","取消",ok_listener,null);
	}

	/**只显示确定的dialog
	 * @param ok_listener*/
	public void showCancelDialog(String title,View.OnClickListener ok_listener){
		showDialog("提示",title,"确定",null,ok_listener,null);
	}

	/** 自定义dialog
	 * @param titleT
	 * @param contenT
	 * @param ok
	 * @param no
	 * @param ok_listener
	 * @param no_listener*/
	public void showDialog(String titleT, String contenT, String ok, String no, View.OnClickListener ok_listener, View.OnClickListener no_listener) {
		// Returns while the shared dialog is visible, so a second request never stacks on the
		// first.
		if(getDlg().isShowing()){
			return;
		}
		// The custom layout is set after show(), since AlertDialog installs its own content when
		// first shown and would overwrite it.
		getDlg().show();
		Window window = getDlg().getWindow();

		window.setContentView(R.layout.dialog_quite);
		TextView title = (TextView) window.findViewById(R.id.title);
		title.setText(titleT);

		TextView content = (TextView) window.findViewById(R.id.tv_no);
		content.setText(contenT);

		TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
		tv_ok.setText(ok);

		// The confirm button does not close the dialog by itself; only the passed listener can do
		// that.
		if (ok_listener != null)
			tv_ok.setOnClickListener(ok_listener);

		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_cancel.setText(no);
		// With no cancel text, the cancel button and its divider are hidden and touches outside no
		// longer close the dialog, leaving only confirm.
		if(no == null){
			window.findViewById(R.id.line1).setVisibility(View.GONE);
			tv_cancel.setVisibility(View.GONE);
			getDlg().setCanceledOnTouchOutside(false);
		}

		if (no_listener != null)
			tv_cancel.setOnClickListener(no_listener);
		else {
			// Captures the dialog current at this moment, so the default cancel closes this dialog
			// even if shareInstance later replaces the static field.
			final AlertDialog shownDlg = getDlg();
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					shownDlg.cancel();
				}
			});
		}

	}

	private PostDialog() {

	}
}

/*
 * Shows a centred two-button prompt that either displays a message or collects one line of
 * non-empty text, depending on the edit flag. The Builder fills in the title, message, edit flag
 * and listener before the dialog is shown. onCreate then sizes the window, and initView applies
 * those values and wires the buttons. Cancel only dismisses, while confirm hands control to the
 * listener, which decides whether to dismiss. setContent and setEditState write to bound views
 * directly, so they take effect only after onCreate has bound them.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tools.utils.DisplayUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.util.ToastUtils;

public class ScanOptionDialog extends Dialog {
	private final Context mContext;
	private OnBtnClickListener mOnBtnClickListener;
	private String mTitle;
	private String mContent;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.et_input)
	EditText etInput;
	@BindView(R.id.tv_content) TextView tvContent;
	@BindView(R.id.tv_cancel) TextView tvCancel;
	@BindView(R.id.tv_confirm) TextView tvConfirm;
	/**
	 * Selects input mode or message mode. Confirm reads it on every tap, so switching it with
	 * setEditState after the dialog is shown also changes which listener callback fires.
	 */
	private boolean isEditState = false;
	
	/**
	 * Private, so instances come only from the Builder, which sets fields on this object before
	 * onCreate reads them.
	 */
	private ScanOptionDialog(@NonNull Context context) {
		super(context, R.style.CustomDialog);
		this.mContext = context;
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_layout_scan_option);
		ButterKnife.bind(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display d = windowManager.getDefaultDisplay();
		lp.gravity = Gravity.CENTER;
		// The dialog spans the screen width minus 90dp, converted to pixels by DisplayUtils, so it
		// keeps a margin on both sides whatever the screen size.
		lp.width = d.getWidth() - DisplayUtils.dpInt2px(mContext, 90);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		initView();
	}
	
	private void initView() {
		if (!TextUtils.isEmpty(mTitle)) {
			tvTitle.setText(mTitle);
		} else {
			// A null or empty title falls back to this fixed default instead of leaving the header
			// blank.
			tvTitle.setText("提示");
		}
		// The message is set even in edit mode, so a later switch back to message mode shows it
		// without another call.
		tvContent.setText(mContent);
		if(isEditState){
			etInput.setVisibility(View.VISIBLE);
			tvContent.setVisibility(View.GONE);
		}else{
			etInput.setVisibility(View.GONE);
			tvContent.setVisibility(View.VISIBLE);
		}
		tvCancel.setOnClickListener(view -> dismiss());
		tvConfirm.setOnClickListener(view -> {
			if(isEditState){
				// Only emptiness is checked, so whitespace-only input still reaches the listener,
				// while a truly empty field just shows a toast and keeps the dialog open.
				if(!TextUtils.isEmpty(etInput.getText().toString())){
					// The dialog does not dismiss itself after confirm. The listener receives it
					// so it can dismiss once the input is handled.
					mOnBtnClickListener.onEditStateClick(this,view,etInput.getText().toString());
				}else{
					ToastUtils.showToast("输入内容不能为空");
				}
			}else{
				mOnBtnClickListener.onContentStateClick(this,view);
			}
		});
	}
	
	@Override public void show() {
		super.show();
	}
	
	public void setContent(String s){
		tvContent.setText(s);
	}
	/**
	 * Unlike the Builder method, this updates visibility immediately. Each switch into edit mode
	 * clears any earlier input and makes the field focusable again.
	 */
	public void setEditState(boolean state){
		isEditState = state;
		if(isEditState){
			etInput.setVisibility(View.VISIBLE);
			etInput.setText("");
			tvContent.setVisibility(View.GONE);
			etInput.setFocusable(true);
			etInput.setFocusableInTouchMode(true);
		}else{
			etInput.setVisibility(View.GONE);
			tvContent.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Creates the dialog up front and writes its fields directly. create returns that same
	 * instance, so repeated create calls share one dialog.
	 */
	public static class Builder {
		ScanOptionDialog mDialog;
		
		public Builder(Context context) {
			mDialog = new ScanOptionDialog(context);
		}
		
		public ScanOptionDialog.Builder setTitle(String msg) {
			mDialog.mTitle = msg;
			return this;
		}
		
		public ScanOptionDialog.Builder setContent(String msg) {
			mDialog.mContent = msg;
			return this;
		}
		public ScanOptionDialog.Builder setEditState(boolean state) {
			mDialog.isEditState = state;
			return this;
		}
		
		public ScanOptionDialog.Builder setOnBtnClickListener(OnBtnClickListener listener) {
			mDialog.mOnBtnClickListener = listener;
			return this;
		}
		
		public ScanOptionDialog.Builder setCanceledOnTouchOutside(boolean cancel) {
			mDialog.setCanceledOnTouchOutside(cancel);
			return this;
		}
		
		public ScanOptionDialog.Builder setCancelable(boolean cancel) {
			mDialog.setCancelable(cancel);
			return this;
		}
		
		public ScanOptionDialog create() {
			return mDialog;
		}
	}
	
	/**
	 * Has one callback per mode. Edit mode also passes the entered text, which is non-empty by the
	 * time it arrives.
	 */
	public interface OnBtnClickListener {
		void onContentStateClick(Dialog dialog, View view);
		void onEditStateClick(Dialog dialog, View view,String content);
	}
}

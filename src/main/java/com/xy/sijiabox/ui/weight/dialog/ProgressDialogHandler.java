/*
 * Shows and hides a LoadingDialog in response to Handler messages, so callers post
 * SHOW_PROGRESS_DIALOG or DISMISS_PROGRESS_DIALOG instead of touching the dialog directly.
 * handleMessage routes the two codes to initProgressDialog and dismissProgressDialog. Both share
 * mLoadingDialog, which is non-null only between a show and the next dismiss.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.xy.sijiabox.ui.weight.LoadingDialog;
import com.xy.sijiabox.ui.weight.ProgressCancelListener;

public class ProgressDialogHandler extends Handler {

    private String title = "正在加载...";

    /** 显示进度 */
    public static final int SHOW_PROGRESS_DIALOG = 1;
    /** 隐藏进度 */
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    /** 加载动画 */
    private LoadingDialog mLoadingDialog;

    /** 上下文 */
    private Context context;
    /** 是否监听取消 */
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context) {
        this.context = context;
    }

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    /**
     * 带文本的加载动画
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable,String title) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.title = title;
    }

    private void initProgressDialog(){
        // A SHOW message while a dialog already exists is ignored, so repeated shows do not stack
        // dialogs.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog.Builder(context).setMessage(title)
                    .setCancelable(cancelable).create();

            // The cancel listener is attached only when cancelable is true. With the
            // single-argument constructor cancelable stays false, so the null listener is never
            // called.
            if (cancelable) {
                mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }

            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }

        }
    }

    private void dismissProgressDialog(){
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Nulling the field lets the next SHOW message build a fresh dialog.
            mLoadingDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}

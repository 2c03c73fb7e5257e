/*
 * Factory for waiting and upload dialogs in the LoadingDialog style, plus show and dismiss helpers
 * that ignore null. Each factory call returns a new dialog. Callers must therefore keep the
 * instance they show in order to dismiss it later.
 */
package com.tools.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.tools.R;
import com.tools.weight.dialog.LoadingDialog;

/**
 * @Description: 网络请求等待Dialog(避免管理Dialog进行逻辑处理后处理短时间的手动点击)
 */

public class LoadingUtils {

    public synchronized static Dialog getWaitingProgressDialogMatch(Context context) {
        return new LoadingDialog(context, R.style.LoadingDialog);
    }

    public synchronized static Dialog getWaitingProgressDialogMatch(Context context, String str) {
        return new LoadingDialog(context, R.style.LoadingDialog, str);
    }

    /**
     * Both upload factories build a ProgressDialog with the same style and are interchangeable.
     */
    public synchronized static ProgressDialog getUpLoadingProgressDialogMatch(Context context) {
        return new ProgressDialog(context, R.style.LoadingDialog);
    }

    public synchronized static ProgressDialog getUpLoadingProgressDialog(Context context) {
        return new ProgressDialog(context, R.style.LoadingDialog);
    }

    public static synchronized void show(Dialog mLoadingDialog) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public synchronized static void dismiss(Dialog mLoadingDialog) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

}

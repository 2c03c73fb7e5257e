// Stand-in for XPopup (not served here): only the members this app calls.
// A popup's content view, shown in a Dialog: the first show() builds it (onCreate) and opens the
// dialog; dismiss() closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {

    private Dialog mDialog;
    private boolean mCreated;
    private boolean mDismissOnTouchOutside = true;
    private boolean mDismissOnBackPressed = true;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Builds the content; subclasses call super first and then find their views. */
    protected void onCreate() {
    }

    /** Set by XPopup.Builder before the first show. */
    public void setDismissRules(boolean onTouchOutside, boolean onBackPressed) {
        mDismissOnTouchOutside = onTouchOutside;
        mDismissOnBackPressed = onBackPressed;
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        if (mDialog == null) {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mDialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        mDialog.setCancelable(mDismissOnBackPressed);
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            int width = Math.round(getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}

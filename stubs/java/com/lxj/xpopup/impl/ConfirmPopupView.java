// Stand-in for XPopup (not served here): only the members this app calls.
// Title, message and a cancel / confirm pair of buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence mTitle;
    private final CharSequence mContent;
    private final CharSequence mCancelText;
    private final CharSequence mConfirmText;
    private final OnConfirmListener mConfirmListener;
    private final OnCancelListener mCancelListener;
    private final boolean mHideCancel;

    public ConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        mTitle = title;
        mContent = content;
        // The default button texts are fixed Chinese strings here; the library takes its defaults
        // from its own string resources.
        mCancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        mConfirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mHideCancel = hideCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(20), dp(16), dp(20), dp(8));
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setGravity(Gravity.CENTER);
            box.addView(title);
        }
        TextView content = new TextView(context);
        content.setText(mContent);
        content.setTextColor(0xFF333333);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp(12), 0, dp(12));
        box.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        if (!mHideCancel) {
            buttons.addView(button(mCancelText, 0xFF666666, v -> {
                dismiss();
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            }));
        }
        // Confirm closes the popup before it calls the listener, and it always closes it; the
        // library calls the listener first and closes the popup only when its auto-dismiss option
        // is on.
        buttons.addView(button(mConfirmText, 0xFF1E88E5, v -> {
            dismiss();
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
        }));
        box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(box);
    }

    private TextView button(CharSequence text, int color, View.OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(16), dp(10), dp(16), dp(10));
        tv.setOnClickListener(listener);
        return tv;
    }
}

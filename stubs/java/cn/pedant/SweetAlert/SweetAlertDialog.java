// Stand-in for SweetAlertDialog (the served versions lack setCustomView(int) and showTitleText):
// only the members this app calls. A dialog built in code: title, message, the custom layout
// (if one is set) and a cancel / confirm pair of buttons.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private TextView mTitleView;
    private TextView mContentView;
    private FrameLayout mCustomFrame;
    private TextView mCancelButton;
    private TextView mConfirmButton;
    private String mTitleText;
    private String mContentText;
    private String mCancelText;
    private String mConfirmText = "OK";
    private boolean mShowTitle = true;
    private int mCustomLayout;
    private OnSweetClickListener mCancelListener;
    private OnSweetClickListener mConfirmListener;

    public SweetAlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        mTitleView = text(20, Color.BLACK);
        mContentView = text(15, 0xFF575757);
        mCustomFrame = new FrameLayout(context);
        root.addView(mTitleView);
        root.addView(mContentView);
        root.addView(mCustomFrame);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, dp(16), 0, 0);
        mCancelButton = button(0xFFD0D0D0);
        mConfirmButton = button(0xFF8CD4F5);
        buttons.addView(mCancelButton);
        buttons.addView(mConfirmButton);
        root.addView(buttons);

        mCancelButton.setOnClickListener(v -> {
            if (mCancelListener != null) {
                mCancelListener.onClick(this);
            } else {
                dismiss();
            }
        });
        mConfirmButton.setOnClickListener(v -> {
            if (mConfirmListener != null) {
                mConfirmListener.onClick(this);
            } else {
                dismiss();
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        refresh();
    }

    private void refresh() {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitleText);
        mTitleView.setVisibility(mShowTitle && !TextUtils.isEmpty(mTitleText) ? TextView.VISIBLE : TextView.GONE);
        mContentView.setText(mContentText);
        mContentView.setVisibility(TextUtils.isEmpty(mContentText) ? TextView.GONE : TextView.VISIBLE);
        mCustomFrame.removeAllViews();
        if (mCustomLayout != 0) {
            LayoutInflater.from(getContext()).inflate(mCustomLayout, mCustomFrame, true);
        }
        mCancelButton.setText(mCancelText);
        mCancelButton.setVisibility(TextUtils.isEmpty(mCancelText) ? TextView.GONE : TextView.VISIBLE);
        mConfirmButton.setText(mConfirmText);
    }

    /** A layout shown between the message and the buttons. */
    public SweetAlertDialog setCustomView(int layoutRes) {
        mCustomLayout = layoutRes;
        refresh();
        return this;
    }

    public SweetAlertDialog showTitleText(boolean show) {
        mShowTitle = show;
        refresh();
        return this;
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        refresh();
        return this;
    }

    /** A non-empty text shows the cancel button. */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    private TextView text(int sizeSp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(6), 0, dp(6));
        return tv;
    }

    private TextView button(int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(20), dp(8), dp(20), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(4));
        tv.setBackground(background);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(8), 0, dp(8), 0);
        tv.setLayoutParams(lp);
        return tv;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()));
    }
}

// Stand-in for QuickDrawable (not served here): only the members this app calls.
// Builds a rounded GradientDrawable (fill, corner, border) as a view's background and, for a
// TextView, a normal/pressed text colour list.
package com.lm.quickdrawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class QuickDrawable {

    private int mColor;
    private int mCornerDp;
    private int mBorderDp;
    private int mBorderColor;
    private Integer mTextNormal;
    private Integer mTextPressed;

    public QuickDrawable color(int color) {
        mColor = color;
        return this;
    }

    /** Corner radius in dp. */
    public QuickDrawable corner(int cornerDp) {
        mCornerDp = cornerDp;
        return this;
    }

    /** Border width in dp. */
    public QuickDrawable border(int borderDp) {
        mBorderDp = borderDp;
        return this;
    }

    public QuickDrawable borderColor(int color) {
        mBorderColor = color;
        return this;
    }

    public QuickDrawable textColor(int normal, int pressed) {
        mTextNormal = normal;
        mTextPressed = pressed;
        return this;
    }

    public void into(View view) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(mColor);
        drawable.setCornerRadius(dp(view, mCornerDp));
        if (mBorderDp > 0) {
            drawable.setStroke(Math.max(1, Math.round(dp(view, mBorderDp))), mBorderColor);
        }
        view.setBackground(drawable);
        if (mTextNormal != null && view instanceof TextView) {
            ((TextView) view).setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{mTextPressed, mTextNormal}));
        }
    }

    private static float dp(View view, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }
}

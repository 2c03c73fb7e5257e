// Stand-in for XPopup (not served here): only the members this app calls.
// A popup in the middle of the screen whose content is the layout from getImplLayoutId().
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    /** The content layout; 0 when a subclass builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        setBackground(background);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }
}

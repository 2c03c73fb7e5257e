// Stand-in for XPopup (not served here): only the members this app calls.
// A title over a list of choices, built in code; a tap closes it and reports the choice.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {

    private final CharSequence mTitle;
    private final String[] mItems;
    private final OnSelectListener mListener;

    public CenterListPopupView(@NonNull Context context, CharSequence title, String[] items, OnSelectListener listener) {
        super(context);
        mTitle = title;
        mItems = items == null ? new String[0] : items;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(0, dp(8), 0, dp(8));
        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(16), dp(8), dp(16), dp(8));
            box.addView(title);
        }
        // Each item is a plain TextView and no checked item is marked, while the library lists the
        // items in a RecyclerView and can mark a checked position.
        for (int i = 0; i < mItems.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(mItems[i]);
            item.setTextColor(0xFF333333);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setGravity(Gravity.CENTER);
            item.setPadding(dp(16), dp(12), dp(16), dp(12));
            item.setOnClickListener(v -> {
                dismiss();
                if (mListener != null) {
                    mListener.onSelect(position, mItems[position]);
                }
            });
            box.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(box);
        addView(scroll);
    }
}

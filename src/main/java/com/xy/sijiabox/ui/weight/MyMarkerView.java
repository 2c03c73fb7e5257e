package com.xy.sijiabox.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Bubble shown over the touched point of the points line chart, giving that point's score.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context) {
        // A plain one-TextView layout of the platform; the bubble look is set in code.
        super(context, android.R.layout.simple_list_item_1);
        tvContent = findViewById(android.R.id.text1);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (8 * density);
        int padV = (int) (4 * density);
        tvContent.setMinHeight(0);
        tvContent.setMinimumHeight(0);
        tvContent.setPadding(padH, padV, padH, padV);
        tvContent.setTextSize(12);
        tvContent.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF7A15"));
        bg.setCornerRadius(4 * density);
        tvContent.setBackground(bg);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e, highlight);
    }
}

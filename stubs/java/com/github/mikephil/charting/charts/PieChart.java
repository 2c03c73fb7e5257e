// Stand-in for MPAndroidChart (not served here): only the members this app calls.
// A ring of slices, each as large as its share of the total, around a white hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {

    /**
     * Fixed here; MPAndroidChart's hole radius also defaults to 50 but can be set.
     */
    private static final float HOLE_RADIUS_PERCENT = 50f;
    private boolean mDrawCenterText = true;
    private float mTransparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The chart has no centre text; the setting is kept. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Radius (percent of the pie) of the half-transparent ring around the hole; 0 for none. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    @Override
    protected void drawContent(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float radius = Math.min(area.width(), area.height()) / 2f;
        RectF oval = new RectF(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.max(0f, e.getValue());
        }
        mPaint.setStyle(Paint.Style.FILL);
        if (total <= 0f) {
            mPaint.setColor(0xFFEEEEEE);
            canvas.drawOval(oval, mPaint);
        } else {
            float angle = 270f;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.max(0f, entries.get(i).getValue()) / total * 360f;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, mPaint);
                // Only values are drawn here; MPAndroidChart also draws each entry's label in its
                // slice by default.
                if (mData.isDrawValuesEnabled() && sweep > 0f) {
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float r = radius * (1f + HOLE_RADIUS_PERCENT / 100f) / 2f;
                    mTextPaint.setColor(Color.WHITE);
                    mTextPaint.setTextSize(sp(10));
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(entries.get(i).getValue()),
                            area.centerX() + (float) Math.cos(middle) * r, area.centerY() + (float) Math.sin(middle) * r, mTextPaint);
                }
                angle += sweep;
            }
        }
        if (mTransparentCircleRadius > HOLE_RADIUS_PERCENT) {
            mPaint.setColor(0x64FFFFFF);
            canvas.drawCircle(area.centerX(), area.centerY(), radius * mTransparentCircleRadius / 100f, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(area.centerX(), area.centerY(), radius * HOLE_RADIUS_PERCENT / 100f, mPaint);
    }
}

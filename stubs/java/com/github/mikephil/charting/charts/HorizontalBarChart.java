// Stand-in for MPAndroidChart (not served here): only the members this app calls.
// Horizontal bars, one row per entry (its x is the row, top first), the length being its y on a
// value axis that starts at the right axis' minimum.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class HorizontalBarChart extends BarLineChartBase<BarData> {

    private boolean mDrawValueAboveBar = true;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values at the bar's end outside it (true) or inside it (false). */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected void drawContent(Canvas canvas, RectF area) {
        BarDataSet set = mData.getDataSet();
        List<BarEntry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        RectF plot = new RectF(area);
        plot.right -= dp(40);
        float min = axisMin(mAxisRight, mData.getYMin());
        float max = mData.getYMax() > min ? mData.getYMax() : min + 1f;
        float xMin = mData.getXMin();
        float rows = mData.getXMax() - xMin + 1f;
        float rowHeight = plot.height() / rows;
        // Of the axes only this line is drawn; MPAndroidChart also draws enabled axis labels and
        // grid lines.
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            line(canvas, plot.left, plot.top, plot.left, plot.bottom, 0xFF888888);
        }
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            // Bars fill a fixed 0.7 of a row here; MPAndroidChart's bar width defaults to 0.85 and
            // can be set.
            float top = plot.top + (e.getX() - xMin) * rowHeight + rowHeight * 0.15f;
            float bottom = top + rowHeight * 0.7f;
            float right = plot.left + (e.getY() - min) / (max - min) * plot.width();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawRect(plot.left, top, Math.max(plot.left, right), bottom, mPaint);
            if (mData.isDrawValuesEnabled()) {
                mTextPaint.setColor(0xFF333333);
                mTextPaint.setTextSize(sp(10));
                String value = e.getY() == (long) e.getY() ? String.valueOf((long) e.getY()) : String.valueOf(e.getY());
                float textWidth = mTextPaint.measureText(value);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                float tx = mDrawValueAboveBar ? right + dp(4) : Math.max(plot.left, right - textWidth - dp(4));
                canvas.drawText(value, tx, (top + bottom) / 2f + sp(10) / 3f, mTextPaint);
            }
        }
    }
}

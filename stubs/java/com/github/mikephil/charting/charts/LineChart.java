// Stand-in for MPAndroidChart (not served here): only the members this app calls.
// A line through the entries over an x axis (labels from its formatter) and the left y axis. A
// touch highlights the nearest point and shows the marker there.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private Entry mHighlighted;
    private RectF mPlot = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float xMin() {
        return mXAxis.getAxisMinimum() != null ? mXAxis.getAxisMinimum() : mData.getXMin();
    }

    private float xMax() {
        return Math.max(mData.getXMax(), xMin() + 1f);
    }

    private float yMin() {
        return axisMin(mAxisLeft, mData.getYMin());
    }

    private float yMax() {
        // Headroom here is a fixed 5% of the data maximum; MPAndroidChart adds a settable space at
        // the top, 10% of the range by default.
        float max = mData.getYMax() * 1.05f;
        return max > yMin() ? max : yMin() + 1f;
    }

    private float px(float x) {
        return mPlot.left + (x - xMin()) / (xMax() - xMin()) * mPlot.width();
    }

    private float py(float y) {
        return mPlot.bottom - (y - yMin()) / (yMax() - yMin()) * mPlot.height();
    }

    @Override
    protected void drawContent(Canvas canvas, RectF area) {
        LineDataSet set = mData.getDataSet();
        mPlot = new RectF(area);
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        if (yLabels) {
            mPlot.left += dp(32);
        }
        if (xLabels) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                mPlot.bottom -= sp(mXAxis.getTextSize()) + dp(6);
            } else {
                mPlot.top += sp(mXAxis.getTextSize()) + dp(6);
            }
        }
        mPlot.right -= dp(12);
        mPlot.top += dp(8);

        if (mAxisLeft.isEnabled()) {
            // Always five labels here, each of a rounded value; MPAndroidChart picks the label
            // count (six by default) and formats the unrounded value.
            for (int i = 0; i <= 4; i++) {
                float v = yMin() + (yMax() - yMin()) * i / 4f;
                float y = py(v);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    line(canvas, mPlot.left, y, mPlot.right, y, 0xFFE0E0E0);
                }
                if (yLabels) {
                    setAxisText(mAxisLeft, Paint.Align.RIGHT);
                    canvas.drawText(mAxisLeft.getFormattedLabel(Math.round(v)), mPlot.left - dp(4), y + sp(mAxisLeft.getTextSize()) / 3f, mTextPaint);
                }
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                line(canvas, mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, 0xFF888888);
            }
        }
        if (mXAxis.isEnabled()) {
            float axisY = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mPlot.bottom : mPlot.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                line(canvas, mPlot.left, axisY, mPlot.right, axisY, 0xFF888888);
            }
            float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
            for (float x = xMin(); x <= mData.getXMax() + 1e-3f; x += step) {
                if (mXAxis.isDrawGridLinesEnabled()) {
                    line(canvas, px(x), mPlot.top, px(x), mPlot.bottom, 0xFFE0E0E0);
                }
                if (xLabels) {
                    setAxisText(mXAxis, Paint.Align.CENTER);
                    float ty = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? axisY + sp(mXAxis.getTextSize()) + dp(2) : axisY - dp(4);
                    canvas.drawText(mXAxis.getFormattedLabel(x), px(x), ty, mTextPaint);
                }
            }
        }

        List<Entry> entries = set.getEntries();
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                path.moveTo(px(e.getX()), py(e.getY()));
            } else {
                path.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor(0));
        canvas.drawPath(path, mPaint);
        for (Entry e : entries) {
            if (set.getCircleSize() > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleSize()), mPaint);
            }
            if (set.isDrawValuesEnabled() && mData.isDrawValuesEnabled()) {
                mTextPaint.setColor(set.getColor(0));
                mTextPaint.setTextSize(sp(9));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                // Point values use the left axis' formatter here; MPAndroidChart uses the data
                // set's own value formatter.
                canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), px(e.getX()), py(e.getY()) - dp(6), mTextPaint);
            }
        }
        if (mHighlighted != null) {
            float hx = px(mHighlighted.getX());
            float hy = py(mHighlighted.getY());
            // Only a vertical highlight line here; MPAndroidChart also draws a horizontal one by
            // default.
            line(canvas, hx, mPlot.top, hx, mPlot.bottom, set.getHighLightColor());
            if (mMarker != null) {
                mMarker.refreshContent(mHighlighted, new Highlight(mHighlighted.getX(), mHighlighted.getY()));
                mMarker.draw(canvas, hx, hy);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getDataSet().getEntries().isEmpty()) {
            return super.onTouchEvent(event);
        }
        // A highlight is only replaced here, never cleared; in MPAndroidChart tapping the
        // highlighted point again removes it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Entry nearest = null;
            for (Entry e : mData.getDataSet().getEntries()) {
                if (nearest == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(nearest.getX()) - event.getX())) {
                    nearest = e;
                }
            }
            if (nearest != mHighlighted) {
                mHighlighted = nearest;
                invalidate();
            }
        }
        return true;
    }
}

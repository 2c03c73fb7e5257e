// Stand-in for MPAndroidChart (not served here): only the members this app calls.
// Charts with axes: the x axis and the left and right y axes, plus the helpers to draw them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mScaleEnabled = true;
    protected boolean mDragEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** The chart is drawn at one scale: the setting is kept and not used. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** The chart is drawn at one scale: the setting is kept and not used. */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Lowest value of an axis: its set minimum, else the smaller of 0 and the data minimum. */
    protected static float axisMin(AxisBase axis, float dataMin) {
        return axis.getAxisMinimum() != null ? axis.getAxisMinimum() : Math.min(0f, dataMin);
    }

    protected void setAxisText(AxisBase axis, Paint.Align align) {
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setTextAlign(align);
    }

    protected void line(Canvas canvas, float x1, float y1, float x2, float y2, int color) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(color);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }
}

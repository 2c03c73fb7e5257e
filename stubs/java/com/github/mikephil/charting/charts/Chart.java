// Stand-in for MPAndroidChart (not served here): only the members this app calls.
// Base of the charts: holds the data, description, legend and marker, and draws the legend and
// the description around what a subclass draws in the content area (plain Canvas drawing).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    protected IMarker mMarker;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike MPAndroidChart, where setData leaves redrawing to a later invalidate() call by the
     * app, this stub invalidates the view itself.
     */
    public void setData(T data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description == null ? new Description() : description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Draws the data inside the given area. */
    protected abstract void drawContent(Canvas canvas, RectF area);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(getPaddingLeft() + dp(4), getPaddingTop() + dp(4),
                getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4));
        if (mData == null) {
            mTextPaint.setColor(0xFFF7BE3C);
            mTextPaint.setTextSize(sp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", area.centerX(), area.centerY(), mTextPaint);
            return;
        }
        String label = mData.getDataSet() == null ? null : mData.getDataSet().getLabel();
        if (mLegend.isEnabled() && label != null && !label.isEmpty()) {
            mTextPaint.setColor(mLegend.getTextColor());
            mTextPaint.setTextSize(sp(mLegend.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            float x = area.left;
            if (mLegend.getForm() != Legend.LegendForm.NONE) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mData.getDataSet().getColor(0));
                canvas.drawRect(x, area.bottom - sp(mLegend.getTextSize()), x + dp(8), area.bottom, mPaint);
                x += dp(12);
            }
            canvas.drawText(label, x, area.bottom, mTextPaint);
            area.bottom -= sp(mLegend.getTextSize()) + dp(6);
        }
        if (mDescription.isEnabled()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(sp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), area.right, area.bottom, mTextPaint);
        }
        mPaint.setColor(Color.BLACK);
        drawContent(canvas, area);
    }
}

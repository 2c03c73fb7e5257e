/*
 * Draws a horizontal step indicator: numbered circles joined by lines. Steps up to the current one
 * use the completed colour, and the rest use the uncompleted colour. initStep sets the count and
 * triggers layout. onMeasure sizes the view to the circles and gaps, onSizeChanged computes each
 * circle's centre, and onDraw paints lines, then circles. previousStep and nextStep move the
 * current step within 1 to the count and only redraw.
 */
package com.tools.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tools.R;
import com.tools.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 横向步骤View
 */

public class HorizontalStepView extends View {

    private Paint mCompletedPaint;
    private Paint mUnCompletedPaint;
    private Paint mTextPaint;

    /**
     * StepIndicator高度
     */
    private int defaultStepIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
    /**
     * 总步骤数
     */
    private int mStepNum = 0;
    /**
     * 进行中步骤索引
     */
    private int mCompletingPosition;
    /**
     * 连接线和圆圈的中心点
     */
    private float mCenterY;
    /**
     * 连接线宽
     */
    private float mLineWidth;
    /**
     * 圆圈半径
     */
    private float mCircleRadius;
    /**
     * 连接线间隔
     */
    private float mLinePadding;
    /**
     * 圆圈中心点X坐标list
     */
    private List<Float> mCircleCenterPointPositionList;
    /**
     * 包含文字的未完成连接线颜色
     */
    private int mUnCompletedLineColor;
    /**
     * Colour for lines, circles and numbers of steps up to and including the current one.
     */
    private int mCompletedLineColor;

    /**
     * Width granted by the parent in onMeasure; it stays 0 when the width spec is UNSPECIFIED, and
     * it is used to centre the row.
     */
    private int screenWidth;

    /**
     * Reused for every circle's bounds, so onDraw allocates no rectangle per step.
     */
    private RectF rectF = new RectF();

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCompletedLineColor = ContextCompat.getColor(getContext(), R.color.color_red);
        mUnCompletedLineColor = ContextCompat.getColor(getContext(), R.color.color_666);
        init();
    }

    @SuppressWarnings("all")
    private void init() {
        mCircleCenterPointPositionList = new ArrayList<>();
        // Sizes in dp: a 1 dp stroke, a 15 dp radius and a 75 dp gap between circles.
        mLineWidth = DisplayUtils.dpInt2px(getContext(), 1);
        mCircleRadius = DisplayUtils.dpInt2px(getContext(), 15);
        mLinePadding = DisplayUtils.dpInt2px(getContext(), 75);

        mUnCompletedPaint = new Paint();
        mUnCompletedPaint.setAntiAlias(true);
        mUnCompletedPaint.setStyle(Paint.Style.STROKE);
        mUnCompletedPaint.setStrokeWidth(mLineWidth);

        mCompletedPaint = new Paint();
        mCompletedPaint.setAntiAlias(true);
        mCompletedPaint.setStyle(Paint.Style.STROKE);
        mCompletedPaint.setStrokeWidth(mLineWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DisplayUtils.sp2px(getContext(), 14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)//判断父元素是否对其宽度有要求
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);//获取父元素对其宽度的要求

        int expectHeight = defaultStepIndicatorHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)//判断父元素是否对其高度有要求
            expectHeight = Math.min(expectHeight, MeasureSpec.getSize(heightMeasureSpec));//获取父元素对其高度的要求
        // Width is the content width whatever the spec. For example, 3 steps give 3*30 + 2*75 =
        // 240 dp. Height is 70 dp, capped by the parent's size when one is given.
        setMeasuredDimension((int) ((mStepNum * mCircleRadius * 2 + mLinePadding * (mStepNum - 1))), expectHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterY = getHeight() * 0.5f;// Y轴的中点
        mCircleCenterPointPositionList.clear();
        // Centres the row within screenWidth, not the view's own width. With screenWidth 360 dp
        // and content 240 dp, paddingLeft is 60 dp. The centres are then 75 + 105*i, giving 75,
        // 180 and 285 dp.
        float paddingLeft = (screenWidth - mCircleRadius * mStepNum * 2 - mLinePadding * (mStepNum - 1)) / 2;
        for (int i = 0; i < mStepNum; i++) {
            mCircleCenterPointPositionList.add(paddingLeft + mCircleRadius + mCircleRadius * i * 2 + mLinePadding * i);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mUnCompletedPaint.setColor(mUnCompletedLineColor);
        mCompletedPaint.setColor(mCompletedLineColor);
        for (int i = 0; i < mCircleCenterPointPositionList.size() - 1; i++) {
            float preComplete = mCircleCenterPointPositionList.get(i);
            float afterComplete = mCircleCenterPointPositionList.get(i + 1);
            if (i + 1 > mCompletingPosition) {
                canvas.drawLine(preComplete + mCircleRadius, mCenterY, afterComplete - mCircleRadius, mCenterY, mUnCompletedPaint);
            } else {
                canvas.drawLine(preComplete + mCircleRadius, mCenterY, afterComplete - mCircleRadius, mCenterY, mCompletedPaint);
            }
        }
        for (int i = 0; i < mCircleCenterPointPositionList.size(); i++) {
            float cx = mCircleCenterPointPositionList.get(i);
            rectF.left = cx - mCircleRadius;
            rectF.top = mCenterY - mCircleRadius;
            rectF.right = cx + mCircleRadius;
            rectF.bottom = mCenterY + mCircleRadius;

            // Circle i is completed while i+1 <= mCompletingPosition. The baseline is shifted by
            // half of top plus bottom from the font metrics, so the number sits on the circle's
            // centre.
            if (i + 1 > mCompletingPosition) {
                canvas.drawOval(rectF, mUnCompletedPaint);
                mTextPaint.setColor(mUnCompletedLineColor);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;
                int baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);
                canvas.drawText(String.valueOf(i + 1), rectF.centerX(), baseLineY, mTextPaint);
            } else {
                canvas.drawOval(rectF, mCompletedPaint);
                mTextPaint.setColor(mCompletedLineColor);
                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;
                int baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);
                canvas.drawText(String.valueOf(i + 1), rectF.centerX(), baseLineY, mTextPaint);

            }
        }
    }

    /**
     * 初始化步骤数
     */
    public void initStep(int total) {
        // Totals of zero or less throw before any state changes; a valid call resets the current
        // step to 1.
        if (total <= 0) {
            throw new RuntimeException("totalStep必须大于0");
        }
        mStepNum = total;
        mCompletingPosition = 1;
        // requestLayout is needed, not just invalidate, because the measured width depends on
        // mStepNum.
        requestLayout();
    }

    /**
     * 上一步
     */
    public void previousStep() {
        // Stops at step 1, so the first step always stays completed.
        if (mCompletingPosition <= 1) {
            return;
        }
        mCompletingPosition--;
        invalidate();
    }

    /**
     * 下一步
     */
    public void nextStep() {
        // Stops at mStepNum; invalidate is enough here because the size does not change.
        if (mCompletingPosition >= mStepNum) {
            return;
        }
        mCompletingPosition++;
        invalidate();
    }
}

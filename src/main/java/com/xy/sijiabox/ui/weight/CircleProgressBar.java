/*
 * Square view that draws a full background ring and an arc on top of it, starting at 12 o'clock
 * and growing clockwise. startProgress runs a linear ValueAnimator from 0 to 360 over the given
 * milliseconds, and each frame stores the value as the sweep angle in degrees and redraws. isStart
 * blocks a second start until the animation ends or is cancelled. pause and resume act on the same
 * animator.
 */
package com.xy.sijiabox.ui.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.xy.sijiabox.R;

public class CircleProgressBar extends View {
    private int viewWidth;
    /**
     * 当前值
     */
    private int currentValue = 0;
    /**
     * True from startProgress until the animation ends or cancel runs; it stays true while paused.
     */
    private boolean isStart = false;
    private int fillColor;
    private int backColor;
    private int circleWidth;
    private Paint circlePaint;
    private RectF oval;
    private float alphaAngle;
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyleAttr, 0);
        if (mTypeArray != null) {
            // Attributes are read by position in the circleProgressBar styleable: 0 is the
            // background color, 1 the stroke width and 2 the fill color.
            fillColor = mTypeArray.getColor(2, Color.parseColor("#ffffff"));
            // With a density of 3, the 6dp default becomes 6 * 3 = 18 px.
            backColor = mTypeArray.getColor(0, Color.parseColor("#FF401A"));
            // 默认宽度 6dp 转换成 px
            circleWidth = mTypeArray.getDimensionPixelSize(1,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
            mTypeArray.recycle();
        }

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Measure modes are ignored and the smaller size wins, so 300x200 gives a 200x200 view.
        viewWidth = Math.min(widthSize, heightSize);
        setMeasuredDimension(viewWidth, viewWidth);
        // Inset by half the stroke so the stroke stays inside the view. For viewWidth 200 and
        // stroke 18, the oval spans 9 to 191 in integer math.
        oval = new RectF(circleWidth / 2, circleWidth / 2, viewWidth - circleWidth / 2, viewWidth - circleWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circlePaint.setColor(backColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        // The radius matches the oval: 100 - 9 = 91 for the same numbers, so the arc lies exactly
        // on the ring.
        canvas.drawCircle(viewWidth / 2, viewWidth / 2, (viewWidth / 2 - circleWidth / 2), circlePaint);

        circlePaint.setColor(fillColor);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        // currentValue is already in degrees (0..360), so 90 draws a quarter arc from the top.
        alphaAngle = currentValue * 1.0f;
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint);
    }

    /**
     * 开启动画
     *
     * @param time 时间
     */
    public void startProgress(long time) {
        // Calls made while the animation is running or paused are ignored.
        if (isStart) {
            return;
        }
        // A new animator is built on every start, and currentValue rises from 0, so the arc
        // restarts empty.
        animator = ValueAnimator.ofInt(0, 360);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End also fires after a cancel, so isStart is cleared in both cases.
                isStart = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(time);
        animator.start();
        // Set after start(), so isStart is true whenever startProgress returns normally.
        isStart = true;
    }

    /**
     * 停止动画
     */
    public void cancel() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            // currentValue is not reset, so the arc stays drawn at the angle where it stopped.
            isStart = false;
        }
    }

    /**
     * 暂停动画
     */
    public void pause() {
        if (animator != null && animator.isRunning()) {
            // Only a running animator is paused. isStart stays true, so startProgress keeps
            // returning early until resume or cancel.
            animator.pause();
        }
    }

    /**
     * 恢复动画
     */
    public void resume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }
}

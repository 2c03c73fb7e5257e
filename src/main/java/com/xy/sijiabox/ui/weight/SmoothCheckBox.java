/*
 * Draws a round check box from a fraction between 0 and 1: above 0 the ring turns orange, the fill
 * circle grows with the fraction and the white tick fades in with it. setChecked stores the state
 * at once and moves the fraction either directly or through a ValueAnimator, and each redraw reads
 * the fraction in onDraw.
 */
package com.xy.sijiabox.ui.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled orange circle with a white tick when
 * checked; setChecked(checked, true) animates the change. Tapping does not toggle it by itself:
 * the click listener decides (as IdentityAuthActivity does).
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int COLOR_CHECKED = Color.parseColor("#FF7A15");
    private static final int COLOR_RING = Color.parseColor("#BBBBBB");
    private static final long ANIM_DURATION = 250;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    /** 0 = unchecked look, 1 = checked look. */
    private float mFraction;
    private ValueAnimator mAnimator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view take taps and run its click listener; no state change is tied to the
        // click.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 20 dp square, and resolveSize lets an exact or smaller parent size win, e.g.
        // 60 px at density 3 inside a 40 px AT_MOST spec gives 40.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        mChecked = checked;
        // Cancelling a running animation keeps its updates from overwriting the new target; the
        // new animation then starts from the current mid-way fraction, so a reversal halfway
        // through stays smooth.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = checked ? 1f : 0f;
        // With animate false, or while the view is off-window, it jumps straight to the final
        // look.
        if (animate && isAttachedToWindow()) {
            mAnimator = ValueAnimator.ofFloat(mFraction, target);
            mAnimator.setDuration(ANIM_DURATION);
            mAnimator.addUpdateListener(a -> {
                mFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mFraction = target;
            invalidate();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The ring is 1.5 dp wide but never under 1 px, and the radius is pulled in by half the
        // stroke so the ring stays inside the view.
        float stroke = Math.max(1f, getResources().getDisplayMetrics().density * 1.5f);
        float radius = Math.min(w, h) / 2f - stroke / 2f;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        // When animating from checked to unchecked, the ring stays orange until the fraction
        // reaches exactly 0.
        mPaint.setColor(mFraction > 0 ? COLOR_CHECKED : COLOR_RING);
        canvas.drawCircle(cx, cy, radius, mPaint);

        if (mFraction > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius * mFraction, mPaint);

            mTick.reset();
            // Tick points are fractions of the radius around the centre, so the tick scales with
            // the view.
            mTick.moveTo(cx - radius * 0.45f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mTick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(stroke * 1.3f);
            mPaint.setColor(Color.WHITE);
            mPaint.setAlpha((int) (255 * mFraction));
            canvas.drawPath(mTick, mPaint);
            // Alpha is reset because the same paint draws the ring on the next frame.
            mPaint.setAlpha(255);
        }
    }
}

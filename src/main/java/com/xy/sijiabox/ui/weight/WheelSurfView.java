/*
 * Lays out a square disc view with a quarter-size go button at its centre, and spins the disc by
 * setting its rotation. The disc draws its slices from the shared mConfig set by setConfig. The
 * button only reports to the RotateListener, and a spin begins only when startRotate is called.
 * While mRotating is set, both a new button report and a second spin are blocked until the current
 * spin ends.
 */
package com.xy.sijiabox.ui.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize wheel. setConfig gives it the slices (icon, title, colour each; slice 1 starts under the
 * pointer at the top and the others follow clockwise). A tap on the centre button reports
 * rotateBefore(button) to the RotateListener; startRotate(n) then spins the wheel several turns
 * and stops with slice n (1-based) under the pointer, reporting rotating(animator) while it turns
 * and rotateEnd(n, title of n) at the end.
 */
public class WheelSurfView extends FrameLayout {

    /**
     * Full turns added to the stop angle; because the start is first reduced below 360 degrees, a
     * spin always covers more than four turns.
     */
    private static final int TURNS = 5;
    private static final long DURATION = 4000;

    private final PanView mPan;
    private final ImageView mGoButton;
    private RotateListener mRotateListener;
    private Builder mConfig;
    private boolean mRotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPan = new PanView(context);
        addView(mPan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGoButton = new ImageView(context);
        mGoButton.setImageDrawable(new GoDrawable());
        // Spoken label for accessibility services, since the button shows only a drawable.
        mGoButton.setContentDescription("抽奖");
        addView(mGoButton);
        mGoButton.setOnClickListener(v -> {
            // Ignored during a spin or when there is no listener; the click itself does not spin
            // the wheel.
            if (!mRotating && mRotateListener != null) {
                mRotateListener.rotateBefore(mGoButton);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // If one side is unspecified it takes the other side's size, otherwise the smaller side
        // wins; a zero result falls back to 300 dp, e.g. an unspecified width with a 900 px height
        // gives a 900 px square.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        if (size <= 0) {
            size = (int) (300 * getResources().getDisplayMetrics().density);
        }
        int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // The button is a quarter of the side, e.g. 900 px gives 225 px.
        int button = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
        mPan.measure(exact, exact);
        mGoButton.measure(button, button);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = right - left;
        mPan.layout(0, 0, size, size);
        int b = mGoButton.getMeasuredWidth();
        // The side is taken from the width and the button is centred, e.g. 900 and 225 give a
        // start of (900 - 225) / 2 = 337.
        int start = (size - b) / 2;
        mGoButton.layout(start, start, start + b, start + b);
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.mRotateListener = rotateListener;
    }

    /**
     * Sets the slices. Safe to call from any thread: the wheel redraws on the UI thread.
     */
    public void setConfig(Builder config) {
        // Deferred to the UI thread's queue, so a startRotate made in the same call chain before
        // the post runs still sees the old mConfig.
        post(() -> {
            mConfig = config;
            mPan.invalidate();
        });
    }

    /**
     * Spins to slice position (1-based) and reports rotateEnd(position, its title).
     */
    public void startRotate(int position) {
        int count = sliceCount();
        // Does nothing while spinning, when there are no slices, or for a position outside
        // 1..count.
        if (mRotating || count == 0 || position < 1 || position > count) {
            return;
        }
        mRotating = true;
        float step = 360f / count;
        // Reduces the current angle below 360 degrees, so the animation starts where the disc
        // visibly sits without unwinding earlier spins.
        float start = mPan.getRotation() % 360f;
        // Slice p is drawn (p - 1) steps clockwise from the top, so turning the disc back by that
        // amount brings it under the pointer, e.g. 8 slices at position 3: step 45, target (360 -
        // 90) % 360 = 270.
        float target = (360f - (position - 1) * step) % 360f;
        // Ends TURNS turns past the target, e.g. 1800 + 270 = 2070, and the decelerate
        // interpolator slows the disc into that stop.
        float end = 360f * TURNS + target;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            mPan.setRotation((float) a.getAnimatedValue());
            if (mRotateListener != null) {
                mRotateListener.rotating(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRotating = false;
                // Storing only the reduced angle keeps later start values small without changing
                // the look, since 2070 and 270 degrees appear the same.
                mPan.setRotation(target);
                if (mRotateListener != null) {
                    String[] deses = mConfig == null ? null : mConfig.mDeses;
                    // The title is taken from mDeses by 1-based position; with no titles, or fewer
                    // titles than slices (possible when mTypeNum sets the count), an empty string
                    // is reported.
                    String des = deses != null && position - 1 < deses.length ? deses[position - 1] : "";
                    mRotateListener.rotateEnd(position, des);
                }
            }
        });
        animator.start();
    }

    private int sliceCount() {
        if (mConfig == null) {
            return 0;
        }
        // A positive mTypeNum overrides the title count; otherwise the number of titles sets the
        // slice count, and no config means no slices.
        if (mConfig.mTypeNum > 0) {
            return mConfig.mTypeNum;
        }
        return mConfig.mDeses == null ? 0 : mConfig.mDeses.length;
    }

    /**
     * Turns icon i by i slices (i * 360 / size degrees) so that, drawn upright at its slice, it
     * faces outwards like the slice.
     */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> result = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return result;
        }
        // For example, with 4 icons the icon at index 2 turns 180 degrees; createBitmap with the
        // matrix returns a new bitmap sized to hold the turned image.
        float step = 360f / source.size();
        for (int i = 0; i < source.size(); i++) {
            Bitmap bitmap = source.get(i);
            Matrix matrix = new Matrix();
            matrix.setRotate(i * step, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            result.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return result;
    }

    /** The slices of the wheel; build() returns the finished settings for setConfig. */
    public static class Builder {
        private List<Bitmap> mIcons;
        private String[] mDeses;
        private Integer[] mColors;
        private int mTypeNum;

        public Builder setmIcons(List<Bitmap> icons) {
            this.mIcons = icons;
            return this;
        }

        public Builder setmDeses(String[] deses) {
            this.mDeses = deses;
            return this;
        }

        public Builder setmColors(Integer[] colors) {
            this.mColors = colors;
            return this;
        }

        public Builder setmTypeNum(int typeNum) {
            this.mTypeNum = typeNum;
            return this;
        }

        /**
         * Returns the same builder, so later setter calls change the settings that setConfig
         * already holds.
         */
        public Builder build() {
            return this;
        }
    }

    /** The turning disc. */
    private class PanView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();
        private final Rect mSrc = new Rect();
        private final RectF mDst = new RectF();

        PanView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = size / 2f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#FF7A15"));
            canvas.drawCircle(cx, cy, radius, mPaint);
            // The full disc drawn above acts as the rim, because the slices fill only 94% of the
            // radius.
            float inner = radius * 0.94f;
            int count = sliceCount();
            if (count == 0) {
                return;
            }
            float step = 360f / count;
            mOval.set(cx - inner, cy - inner, cx + inner, cy + inner);
            for (int i = 0; i < count; i++) {
                Integer[] colors = mConfig.mColors;
                // Missing or null colours fall back to two alternating default colours chosen by
                // even or odd index.
                int color = colors != null && i < colors.length && colors[i] != null
                        ? colors[i] : (i % 2 == 0 ? Color.parseColor("#FFB8B7") : Color.parseColor("#FFD6D4"));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(color);
                // Canvas angles start at 3 o'clock; slice i is centred i steps clockwise from 12.
                canvas.drawArc(mOval, -90f + i * step - step / 2f, step, true, mPaint);

                String[] deses = mConfig.mDeses;
                if (deses != null && i < deses.length && deses[i] != null) {
                    canvas.save();
                    // Rotating the canvas by the slice angle lets each title be drawn upright at
                    // the top, so it ends up centred in its slice at 78% of the inner radius.
                    canvas.rotate(i * step, cx, cy);
                    mPaint.setColor(Color.parseColor("#8B2C00"));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setTextSize(radius * 0.09f);
                    canvas.drawText(deses[i], cx, cy - inner * 0.78f, mPaint);
                    canvas.restore();
                }

                List<Bitmap> icons = mConfig.mIcons;
                if (icons != null && i < icons.size() && icons.get(i) != null) {
                    Bitmap icon = icons.get(i);
                    // Icons are not rotated here; their centre is placed halfway out along the
                    // slice angle, with sin giving x and -cos giving y measured clockwise from 12
                    // o'clock, e.g. 90 degrees puts an icon right of centre. rotateBitmaps can
                    // pre-turn the icons.
                    double angle = Math.toRadians(i * step);
                    float ix = cx + (float) (inner * 0.5f * Math.sin(angle));
                    float iy = cy - (float) (inner * 0.5f * Math.cos(angle));
                    // Scales the longer icon side to 30% of the radius; max(1, ...) avoids
                    // dividing by zero for an empty bitmap.
                    float scale = radius * 0.3f / Math.max(1, Math.max(icon.getWidth(), icon.getHeight()));
                    float hw = icon.getWidth() * scale / 2f;
                    float hh = icon.getHeight() * scale / 2f;
                    mSrc.set(0, 0, icon.getWidth(), icon.getHeight());
                    mDst.set(ix - hw, iy - hh, ix + hw, iy + hh);
                    canvas.drawBitmap(icon, mSrc, mDst, null);
                }
            }
        }
    }

    /** Centre button: orange disc with an upward pointer and the word "GO". */
    private static class GoDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPointer = new Path();

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The disc takes 80% of the half-side, so the pointer tip at the top edge of the
            // bounds sticks out above it.
            float r = Math.min(b.width(), b.height()) / 2f * 0.8f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#E8463A"));
            mPointer.reset();
            mPointer.moveTo(cx, cy - Math.min(b.width(), b.height()) / 2f);
            mPointer.lineTo(cx - r * 0.4f, cy - r * 0.7f);
            mPointer.lineTo(cx + r * 0.4f, cy - r * 0.7f);
            mPointer.close();
            canvas.drawPath(mPointer, mPaint);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(r * 0.7f);
            mPaint.setFakeBoldText(true);
            // Shifting by half of ascent plus descent centres the text's glyph box vertically on
            // cy.
            canvas.drawText("GO", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the pointer and circle leave the corners uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

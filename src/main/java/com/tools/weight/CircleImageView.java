/*
 * Clips the image to a circle. On each draw it rebuilds a circle path inside the padded area and
 * clips the canvas to it, draws the image through the parent's onDraw, then restores the canvas.
 */
package com.tools.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image cut to the largest circle fitting the view.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * The path is reused and reset on each draw, so drawing never allocates a new one.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mClipPath.reset();
        // The circle is centred in the area inside the padding, with half its shorter side as
        // radius: a 100×60 view without padding gives centre (50, 30) and radius 30.
        mClipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

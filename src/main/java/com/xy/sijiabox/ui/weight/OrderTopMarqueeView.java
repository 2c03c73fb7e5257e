/*
 * Builds one single-line TextView per title and lets the ViewFlipper cycle through them, with each
 * new line sliding in from below while the old one slides out at the top. startWithList must be
 * called to fill and start the ticker. setImage affects only lines built by later startWithList
 * calls, because the dot is added while the lines are built.
 */
package com.xy.sijiabox.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.xy.sijiabox.bean.Marquee;

import java.util.List;

/**
 * One-line vertical news ticker: shows the titles of a Marquee list one after another, each
 * sliding up out of view every 3 s. setImage(true) puts a small dot before every line.
 */
public class OrderTopMarqueeView extends ViewFlipper {

    /**
     * Time between flips in ms; with a 500 ms slide, each line stands still for about 2.5 s.
     */
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private boolean mShowImage;

    public OrderTopMarqueeView(Context context) {
        this(context, null);
    }

    public OrderTopMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of this view's own height: the incoming line starts one full
        // height below (1f) and ends in place (0).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // The outgoing line moves from its place to one height above (-1f), so the two lines move
        // in step.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setImage(boolean showImage) {
        this.mShowImage = showImage;
    }

    /**
     * Replaces the lines with the titles of list and (re)starts the ticker; with a single line it
     * stands still.
     */
    public void startWithList(List<Marquee> list) {
        // Stopping and clearing first lets the list be replaced at any time; a null list leaves
        // the ticker empty.
        stopFlipping();
        removeAllViews();
        if (list == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (Marquee marquee : list) {
            TextView line = new TextView(getContext());
            line.setText(marquee.getTitle());
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            line.setTextColor(Color.parseColor("#333333"));
            if (mShowImage) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(Color.parseColor("#FF7A15"));
                int size = (int) (6 * density);
                dot.setSize(size, size);
                line.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
                line.setCompoundDrawablePadding((int) (6 * density));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // One line has nothing to flip to, so it stays still; an empty list shows nothing.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}

package com.xy.sijiabox.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Two stacked panels: the first (top) child keeps its own height; the second starts just below
 * it and, when this layout has a fixed height, fills that height. The second can be dragged up over the first and back down; on
 * release it settles fully open or fully closed, whichever is nearer (or the way it was flung).
 * While open, a downward drag goes to the panel's own content until that content is scrolled to
 * its top.
 */
public class ViewDragLayout extends ViewGroup {

    private final ViewDragHelper mDragHelper;
    private View mFirst;
    private View mSecond;
    /** Current top of the second panel; -1 until the first layout. */
    private int mSecondTop = -1;
    private float mDownX;
    private float mDownY;

    public ViewDragLayout(Context context) {
        this(context, null);
    }

    public ViewDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFirst = getChildAt(0);
        mSecond = getChildAt(1);
    }

    private int closedTop() {
        return mFirst == null ? 0 : mFirst.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFirst == null) {
            mFirst = getChildAt(0);
            mSecond = getChildAt(1);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int vertical = getPaddingTop() + getPaddingBottom();
        int innerHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - vertical);
        boolean exact = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int looseMode = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int used = 0;
        if (mFirst != null) {
            mFirst.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight, looseMode));
            used += mFirst.getMeasuredHeight();
        }
        if (mSecond != null) {
            // With a fixed height the second panel fills it (so it can cover the first when open);
            // otherwise the two panels just stack.
            mSecond.measure(childWidth, MeasureSpec.makeMeasureSpec(innerHeight, exact ? MeasureSpec.EXACTLY : looseMode));
            used += mSecond.getMeasuredHeight();
        }
        int height = exact ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(used + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mFirst != null) {
            mFirst.layout(left, top, left + mFirst.getMeasuredWidth(), top + mFirst.getMeasuredHeight());
        }
        if (mSecond != null) {
            if (mSecondTop < 0 || mSecondTop > closedTop()) {
                mSecondTop = closedTop();
            }
            mSecond.layout(left, top + mSecondTop, left + mSecond.getMeasuredWidth(), top + mSecondTop + mSecond.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mSecond == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) <= Math.abs(dx)) {
                    return false;
                }
                boolean open = mSecondTop <= 0;
                // Open panel: its content scrolls first; closed panel: only upward drags move it.
                if (open && (dy < 0 || canScrollUp(mSecond, ev.getX(), ev.getY() - mSecond.getTop()))) {
                    return false;
                }
                if (!open && mSecondTop >= closedTop() && dy > 0) {
                    return false;
                }
                break;
            default:
                break;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return mSecond != null;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Whether a view under (x, y) inside v (v's own coordinates) can still scroll up. */
    private static boolean canScrollUp(View v, float x, float y) {
        if (v.canScrollVertically(-1)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && x + v.getScrollX() >= child.getLeft() && x + v.getScrollX() < child.getRight()
                        && y + v.getScrollY() >= child.getTop() && y + v.getScrollY() < child.getBottom()
                        && canScrollUp(child, x + v.getScrollX() - child.getLeft(), y + v.getScrollY() - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mSecond;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(getPaddingTop(), Math.min(top, getPaddingTop() + closedTop()));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return getPaddingLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return closedTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mSecondTop = top - getPaddingTop();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean open;
            if (Math.abs(yvel) > mDragHelper.getMinVelocity()) {
                open = yvel < 0;
            } else {
                open = mSecondTop < closedTop() / 2;
            }
            mDragHelper.settleCapturedViewAt(getPaddingLeft(), getPaddingTop() + (open ? 0 : closedTop()));
            invalidate();
        }
    }
}

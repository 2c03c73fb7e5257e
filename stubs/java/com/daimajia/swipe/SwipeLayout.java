// Stand-in for AndroidSwipeLayout (not served here): only the members this app calls.
// A frame whose last child is the surface and whose other children are the actions behind it, on
// the right edge. Dragging the surface to the left (when right swipe is enabled) uncovers them;
// let go past half their width it stays open and listeners get onOpen, otherwise it closes.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mRightSwipeEnabled = true;
    private boolean mOpen;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    public void removeAllSwipeListener() {
        mListeners.clear();
    }

    public void setRightSwipeEnabled(boolean enabled) {
        mRightSwipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    public void close() {
        View surface = getSurface();
        if (surface != null) {
            surface.setTranslationX(0);
        }
        showActions(false);
        if (mOpen) {
            mOpen = false;
            for (SwipeListener l : new ArrayList<>(mListeners)) {
                l.onClose(this);
            }
        }
    }

    private void open() {
        View surface = getSurface();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(-actionsWidth());
        showActions(true);
        if (!mOpen) {
            mOpen = true;
            for (SwipeListener l : new ArrayList<>(mListeners)) {
                l.onOpen(this);
            }
        }
    }

    private View getSurface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int actionsWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    private void showActions(boolean show) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showActions(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mRightSwipeEnabled || getChildCount() < 2) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mStartTranslation = getSurface().getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mRightSwipeEnabled || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        View surface = getSurface();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float t = Math.max(-actionsWidth(), Math.min(0, mStartTranslation + dx));
                    surface.setTranslationX(t);
                    showActions(t < 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (-surface.getTranslationX() > actionsWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                if (mOpen) {
                    close();
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}

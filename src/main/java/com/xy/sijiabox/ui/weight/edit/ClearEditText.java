/*
 * An EditText that shows a clear icon in the right compound-drawable slot while it has focus and
 * holds text. Tapping that icon area empties the field and notifies the item-click listener. init
 * installs two wrappers through the overridden setters: a focus wrapper that calls focusChange,
 * and an internal text watcher that re-checks the icon after each edit. The class can also shake
 * the field and turn editing off and on, putting back the key listener it captured at
 * construction.
 */
package com.xy.sijiabox.ui.weight.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.listener.ItemClickListener;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    /**
     * Either the right drawable from XML or the default icon; its bounds are set once in init
     * because setCompoundDrawables does not size drawables.
     */
    private Drawable mClearDrawable;
    /**
     * The caller's listener, which starts as the no-op from init. The wrapper only runs, and only
     * updates the icon, while this is non-null, so setOnFocusChangeListenerNull also stops the
     * icon from following focus.
     */
    private OnFocusChangeListener onFocusChangeListener;
    private TextWatcher textChangedListener;
    private ItemClickListener itemClickListener;
    /**
     * The last focus state passed to focusChange; the internal text watcher uses it so the icon is
     * only shown while the field is focused.
     */
    private boolean hasFoucs;//是否获得焦点

    /**
     * The key listener captured in init before any editing is disabled; disableEdit(false) puts it
     * back, and setKeyListenerNull clears it for good.
     */
    private KeyListener keyListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // A null listener removes the wrapper but keeps the stored listener, so disableEdit(false)
        // can reinstall it later.
        if (l == null) {
            super.setOnFocusChangeListener(null);
            return;
        }
        this.onFocusChangeListener = l;
        // The caller's listener runs first, then focusChange updates the clear icon.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                    focusChange(hasFocus);
                }
            }
        });
    }

    public void setOnFocusChangeListenerNull() {
        onFocusChangeListener = null;
        super.setOnFocusChangeListener(null);
    }

    @Override
    public void addTextChangedListener(TextWatcher textWatcher) {
        // A caller's watcher is registered directly; null installs the internal wrapper that drives the icon.
        if (textWatcher != null) {
            super.addTextChangedListener(textWatcher);
            return;
        }
        this.textChangedListener = textWatcher;
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangedListener != null)
                    textChangedListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null)
                    textChangedListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangedListener != null)
                    textChangedListener.afterTextChanged(s);
                //内部才根据文本长度才动态设置clearButton
                if (hasFoucs) {
                    // While unfocused, an edit leaves the icon as it is; focusChange has already
                    // hidden it on blur.
                    setClearIconVisible(s.length() > 0);
                }
            }
        });
    }

    //重写该方法,不可输入，可设置不可见
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling again does not bring the icon back; it reappears on the next focus or text
        // change.
        if (!enabled) {
            setClearIconVisible(false);
        }
    }

    private void init() {
        keyListener = getKeyListener();
        onFocusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        };
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.clear_icon);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置不可见
        setClearIconVisible(false);
        // Goes through the overridden setter, so the no-op listener is wrapped and every focus
        // change reaches focusChange.
        setOnFocusChangeListener(onFocusChangeListener);
        // A null argument takes the path that installs the internal watcher that drives the icon.
        addTextChangedListener(null);
    }

    /*
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在  EditText的宽度 - 图标到控件右边的间距 - 图标的宽度  和
     * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，一般上图标绘制在EditText的center_vertical,
     * 所以图标就算点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any right drawable counts, so this also holds for a right drawable set by other
            // code.
            if (getCompoundDrawables()[2] != null) {

                // Total right padding includes the drawable and its padding. For example, width
                // 400, padding 20, a 40 px icon and 10 px drawable padding give a total of 70, so
                // a tap counts when x lies between 330 and 380.
                int paddingRightPos = getWidth() - getTotalPaddingRight();
                int visualRightPos = getWidth() - getPaddingRight();

                boolean rightBtnRange = (event.getX() > paddingRightPos) && ((event.getX() < visualRightPos));
                if (rightBtnRange && isEnabled()) {
                    if (itemClickListener != null) {
                        // The listener is always called with null, 0 and null; it is told that a
                        // clear happened, not what was cleared.
                        itemClickListener.onItemClick(null, 0, null);
                    }
                    // Emptying the text fires the internal watcher, which hides the icon while
                    // focused; the event still goes on to super below.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /*
     * 焦点改变，这里包括了两种状态
     * 有焦点的时候并且文本长度大于零，
     * 没有焦点的时候clearButton一定不显示
     */
    public void focusChange(final boolean hasFocus) {
        this.hasFoucs = hasFocus;
        // The check runs 300 ms later and reads the text at that moment, while the focus value is
        // the one passed in.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasFocus) {
                    setClearIconVisible(getText().length() > 0);
                } else {
                    setClearIconVisible(false);
                }
            }
        }, 300);//延时0.3s
    }

    /*
     * 设置清除图标的显示与隐藏,调用setCompoundDrawables
     * 为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? mClearDrawable : null;
        // The 10 px padding is set on every call and widens the touch range that onTouchEvent
        // computes.
        setCompoundDrawablePadding(10);
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    /**
     * 错误时，晃动EditText
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /*
     * 晃动动画
     * counts 1秒钟晃动多少个来回
     *
     * return TranslateAnimation
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 10 px along x; CycleInterpolator(counts) runs counts sine cycles over the 1000 ms,
        // so 5 gives five swings each way between -10 and +10 px.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /*
     * 设置不可编辑
     */
    public void setKeyListenerNull() {
        // Clearing the stored copy too means a later disableEdit(false) cannot restore typing.
        keyListener = null;
        super.setKeyListener(null);
    }

    /**
     *禁用编辑：禁止光标，长按事件
     */
    public void disableEdit(boolean isAble){
        // Both branches leave the view enabled. true keeps the text selectable but removes the key
        // listener and the focus wrapper and hides the icon, and false reinstalls the stored focus
        // listener and key listener.
        if (isAble){
            setTextIsSelectable(isAble);
            setEnabled(true);
            setKeyListener(null);
            setOnFocusChangeListener(null);
            setClearIconVisible(false);
        }else {
            setEnabled(true);
            setOnFocusChangeListener(onFocusChangeListener);
            setKeyListener(keyListener);
        }
    }
}

/*
 * A FrameLayout that stacks a row of N box TextViews under a full-size, transparent EditText. All
 * typing goes into that EditText. Its watcher redraws every box through showCode and calls the
 * listener once the text length reaches N. The box count is read once in the constructor. The
 * listener can be set at any time, because it is looked up on each change.
 */
package com.xy.sijiabox.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Code input of N boxes (N = android:maxLength in the layout, 6 when not given). Digits typed go
 * into the boxes left to right; the box to be filled next is outlined in orange. When the last box
 * is filled the whole code goes to OnCodeFinishListener.onComplete.
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * The android namespace, used to read maxLength from the layout's own attributes.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Stroke colours: grey for the other boxes, orange for the box to be filled next.
     */
    private static final int COLOR_EMPTY = Color.parseColor("#CCCCCC");
    private static final int COLOR_CURRENT = Color.parseColor("#FF7A15");

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }

    private final int mCount;
    private final TextView[] mBoxes;
    private final EditText mInput;
    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // maxLength is read with a default of 6, and a value of 0 or less also falls back to 6.
        int count = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        mCount = count > 0 ? count : 6;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mBoxes = new TextView[mCount];
        for (int i = 0; i < mCount; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            // A width of 0 with weight 1 shares the row equally among the boxes. Each box is 46 dp
            // tall, with 4 dp on each side, so gaps are 8 dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (46 * density), 1);
            int margin = (int) (4 * density);
            lp.setMargins(margin, 0, margin, 0);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The real input lies over the boxes, invisible, and takes the taps and keystrokes.
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at mCount characters. That keeps showCode and the
        // completion check within the box array.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        // The text, background and cursor are hidden and long press is off, so only the boxes show
        // the digits and no selection or paste menu appears.
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setBackgroundColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setLongClickable(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // Fires on every change that leaves exactly mCount characters. Deleting the last
                // digit and typing it again calls onComplete again.
                if (s.length() == mCount && mListener != null) {
                    mListener.onComplete(s.toString());
                }
            }
        });
        // Added after the row so it lies on top and takes the taps.
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Draws the empty state, with the first box outlined.
        showCode("");
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.mListener = listener;
    }

    private void showCode(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mCount; i++) {
            // Box i shows character i, or stays blank past the end of the code.
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(4 * density);
            // The outlined box is the first empty one, held at the last box once all are filled.
            // With 6 boxes, "123" outlines box index 3, and "123456" outlines index 5. The stroke
            // is at least 1 px, even at density 0.75.
            bg.setStroke((int) Math.max(1, density), i == Math.min(code.length(), mCount - 1) ? COLOR_CURRENT : COLOR_EMPTY);
            mBoxes[i].setBackground(bg);
        }
    }
}

// Stand-in for Android-PickerView (not served here): only the members this app calls.
// Wheels for the fields setType switched on (year, month, day, hour, minute, second), limited to
// the set range; returnData gives the chosen moment to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Calendar mStart;
    private Calendar mEnd;
    private Calendar mInitial;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void fillWheels() {
        mStart = mOptions.startDate != null ? (Calendar) mOptions.startDate.clone() : yearStart(1900);
        mEnd = mOptions.endDate != null ? (Calendar) mOptions.endDate.clone() : yearStart(2101);
        mInitial = mOptions.date != null ? (Calendar) mOptions.date.clone() : Calendar.getInstance();
        clamp(mInitial);
        int[][] ranges = {{mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (mOptions.type != null && i < mOptions.type.length && mOptions.type[i]) {
                int value = mInitial.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                mPickers[i] = addWheel(ranges[i][0], ranges[i][1], value, LABELS[i]);
            }
        }
        NumberPicker.OnValueChangeListener days = (p, oldVal, newVal) -> updateDays();
        if (mPickers[0] != null) {
            mPickers[0].setOnValueChangedListener(days);
        }
        if (mPickers[1] != null) {
            mPickers[1].setOnValueChangedListener(days);
        }
        updateDays();
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(mStart)) {
            c.setTimeInMillis(mStart.getTimeInMillis());
        } else if (c.after(mEnd)) {
            c.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private void updateDays() {
        if (mPickers[2] == null) {
            return;
        }
        Calendar c = (Calendar) mInitial.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (mPickers[0] != null) {
            c.set(Calendar.YEAR, mPickers[0].getValue());
        }
        if (mPickers[1] != null) {
            c.set(Calendar.MONTH, mPickers[1].getValue() - 1);
        }
        mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The chosen moment: wheel values, the initial date's fields for hidden wheels, kept in range. */
    private Calendar chosen() {
        Calendar c = (Calendar) mInitial.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mPickers[i] != null && i != 2) {
                c.set(FIELDS[i], mPickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = mPickers[2] != null ? mPickers[2].getValue() : mInitial.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp(c);
        return c;
    }

    @Override
    public void returnData() {
        if (mOptions.timeSelectListener != null && mWheels != null) {
            mOptions.timeSelectListener.onTimeSelect(chosen().getTime(), getRoot());
        }
    }
}

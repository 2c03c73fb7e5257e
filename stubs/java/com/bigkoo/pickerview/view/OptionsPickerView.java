// Stand-in for Android-PickerView (not served here): only the members this app calls.
// One wheel over the items given to setPicker; returnData gives the chosen index to
// OnOptionsSelectListener (options2 and options3 are 0).
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final List<T> mItems = new ArrayList<>();
    private NumberPicker mPicker;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mWheels != null) {
            mWheels.removeAllViews();
            fillWheels();
        }
    }

    @Override
    protected void fillWheels() {
        mPicker = null;
        if (mItems.isEmpty()) {
            return;
        }
        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(mItems.get(i));
        }
        mPicker = addWheel(0, names.length - 1, 0, null);
        mPicker.setDisplayedValues(names);
    }

    @Override
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mPicker != null ? mPicker.getValue() : 0, 0, 0, getRoot());
        }
    }
}

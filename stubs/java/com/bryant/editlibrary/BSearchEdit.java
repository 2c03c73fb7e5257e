// Stand-in for BSearchEdit (not served here): only the members this app calls.
// While the user types in the EditText, a drop-down under it lists the search list the app hands in
// (the app does the matching); tapping an entry puts it in the field and reports it to the listener.
package com.bryant.editlibrary;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BSearchEdit {

    public interface TextClickListener {
        void onTextClick(int position, String value);
    }

    private final Activity mActivity;
    private final EditText mEditText;
    private final int mWidth;
    private ArrayList<String> mSearchList = new ArrayList<>();
    private final List<String> mShown = new ArrayList<>();
    private TextClickListener mListener;
    private ListPopupWindow mPopup;
    private ArrayAdapter<String> mAdapter;
    private boolean mFilling;

    /** width: the drop-down's width in pixels. */
    public BSearchEdit(Activity activity, EditText editText, int width) {
        mActivity = activity;
        mEditText = editText;
        mWidth = width;
    }

    public BSearchEdit build() {
        mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mShown);
        mPopup = new ListPopupWindow(mActivity);
        mPopup.setAnchorView(mEditText);
        mPopup.setWidth(mWidth);
        mPopup.setAdapter(mAdapter);
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            String value = mShown.get(position);
            mFilling = true;
            mEditText.setText(value);
            mEditText.setSelection(value.length());
            mFilling = false;
            mPopup.dismiss();
            if (mListener != null) {
                mListener.onTextClick(position, value);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mFilling) {
                    show(s.toString());
                }
            }
        });
        return this;
    }

    /** The list is kept by reference, so later changes to it show too. */
    public void setSearchList(ArrayList<String> searchList) {
        mSearchList = searchList == null ? new ArrayList<>() : searchList;
    }

    public void setTextClickListener(TextClickListener listener) {
        mListener = listener;
    }

    private void show(String text) {
        mShown.clear();
        if (!TextUtils.isEmpty(text)) {
            mShown.addAll(mSearchList);
        }
        mAdapter.notifyDataSetChanged();
        if (mShown.isEmpty()) {
            mPopup.dismiss();
        } else if (!mActivity.isFinishing() && mEditText.getWindowToken() != null) {
            mPopup.show();
        }
    }
}

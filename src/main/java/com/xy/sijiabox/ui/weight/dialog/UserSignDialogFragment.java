/*
 * Shows a centered, full-width dialog that reports how many points the user gained, with a close
 * icon that dismisses it. The points text comes from the fragment's arguments under the key "num".
 * Those arguments must be set before the dialog is created, because they are read while the views
 * are being set up.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xy.sijiabox.R;

public class UserSignDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private TextView mTvNum;
    private ImageView mImgClose;

    public UserSignDialogFragment() {
    }

    public UserSignDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.usersign_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置弹出动画
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // 设置出现位置
        localLayoutParams.gravity = Gravity.CENTER;
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(localLayoutParams);
        return dialog;
    }

    private void initWeight(View view) {
        mTvNum = (TextView) view.findViewById(R.id.mTvNum);
        mImgClose = (ImageView) view.findViewById(R.id.mImgClose);
        mImgClose.setOnClickListener(this);
        // getArguments() returns null when no bundle was set, and this line then fails; a bundle
        // without "num" yields null, which shows as the text "null". For example, num "5" gives
        // "获取5积分".
        String points = getArguments().getString("num");
        mTvNum.setText("获取"+points+"积分");
    }

    @Override
    public void onClick(View v) {
        // Only the close icon has this listener, so any other id falls through and does nothing.
        int viewId = v.getId();
        if (viewId == R.id.mImgClose) {
            dismiss();
        }
    }
}

/*
 * Shows a centered dialog with the phone number taken from the "phone" argument. Tapping the
 * number dials it through IntentUtils and closes the dialog, and the close icon just closes it.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.IntentUtils;

public class GridMsgSendDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private ImageView mImgClose;
    private TextView mTvPhone;

    /**
     * The context given here is used only to inflate the layout; without it the activity is used.
     */
    public GridMsgSendDialogFragment(Context context) {
        mContext = context;
    }

    /**
     * No-arg constructor for when the framework recreates the fragment; inflation then falls back
     * to getActivity().
     */
    public GridMsgSendDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.sendgrid_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        //点击外部可关闭
        dialog.setCanceledOnTouchOutside(true);
        //改变dialog弹出的位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);//添加动画
        // Center gravity with full width and wrapped height places the dialog in the middle of the
        // screen.
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    private void initWeight(View view) {
        mImgClose = (ImageView) view.findViewById(R.id.mImgClose);
        mTvPhone = (TextView) view.findViewById(R.id.mTvPhone);

        // The caller must set an arguments bundle with "phone" before showing; onClick reads the
        // same key again when dialing.
        mTvPhone.setText(getArguments().getString("phone"));
        mImgClose.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mImgClose:
                dismiss();
                break;

            case R.id.mTvPhone:
                // Dials first, then closes the dialog.
                IntentUtils.callPhone(getActivity(),getArguments().getString("phone"));
                dismiss();
                break;

            default:
                break;
        }
    }
}

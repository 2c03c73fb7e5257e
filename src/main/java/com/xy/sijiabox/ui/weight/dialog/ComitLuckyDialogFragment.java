/*
 * Shows a centered, full-width dialog announcing points won. The amount comes from the fragment
 * arguments, and a confirm button closes the dialog. onCreateDialog inflates the layout with the
 * supplied context when there is one, otherwise with the activity. initWeight then sets which
 * views are visible and fills in the texts.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;

public class ComitLuckyDialogFragment extends DialogFragment implements View.OnClickListener, OnHttpListener {

    private Context mContext;
    private TextView mTitleTextView;
    private ImageView mImgIcon;
    private ImageView mImgGet;
    private TextView mNumTextView;
    private TextView mComitTextView;
    private LinearLayout mNumLinear;

    public ComitLuckyDialogFragment() {
    }

    public ComitLuckyDialogFragment(Context context) {
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // Falls back to the activity because the no-argument constructor, which the framework uses
        // on re-creation, leaves mContext null.
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.getintfrl_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }


    private void initWeight(View view) {
        mNumTextView = view.findViewById(R.id.tv_num);
        mComitTextView = view.findViewById(R.id.tv_comit);
        mNumLinear = view.findViewById(R.id.ll_num);
        mImgIcon = view.findViewById(R.id.img_icon);
        mTitleTextView = view.findViewById(R.id.tv_title);
        mImgGet=view.findViewById(R.id.mImgIcon);
        mNumLinear.setVisibility(View.VISIBLE);
        mImgIcon.setVisibility(View.GONE);
        mImgGet.setImageResource(R.mipmap.luck_jf);
        // Requires arguments holding a num string, set before the dialog is shown. With no
        // arguments bundle, getArguments returns null and this line throws. With the key missing,
        // the view gets null text, which TextView shows as empty.
        mNumTextView.setText(getArguments().getString("num"));
        mTitleTextView.setText("恭喜您获得积分");
        mComitTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_comit) {
            dismiss();
        }

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}

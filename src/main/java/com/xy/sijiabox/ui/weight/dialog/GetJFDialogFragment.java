/*
 * Shows a centered, full-width dialog with a title and a number, both read as strings from the
 * "title" and "num" arguments when the view is built. Only the close image is wired up, and a
 * touch outside also closes the dialog. It has no result callback.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xy.sijiabox.R;

public class GetJFDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    private TextView mTitle;
    private TextView mNum;
    private TextView mInfo;

    public GetJFDialogFragment() {
    }

    /**
     * The context is used only to inflate the layout. The activity is the fallback when the
     * framework recreates the fragment through the empty constructor.
     */
    public GetJFDialogFragment(Context context) {
        this.mContext=context;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.CustomDatePickerDialog);
        View view= LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.getjf_dialogfragment_layout,null);
        initWeight(view);
        dialog.setContentView(view);
        //设置点击外部是否消失
        dialog.setCanceledOnTouchOutside(true);
        //拿到dialog的窗口window，并将宽度设置为屏幕宽带
        Window window = dialog.getWindow();
        //拿到布局参数，控制dialog的属性
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        //设置dialog的位置（居中设置为gravity）
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给window
        window.setAttributes(params);
        return dialog;
    }

    private void initWeight(View view) {
        mTitle = view.findViewById(R.id.tv_title);
        mNum = view.findViewById(R.id.tv_num);
        view.findViewById(R.id.img_close).setOnClickListener(this);
        // Arguments are read inside onCreateDialog, so they must be set before the fragment is
        // shown. A missing key yields null, which appears as empty text.
        mTitle.setText(getArguments().getString("title"));
        mNum.setText(getArguments().getString("num"));

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
        }
    }
}

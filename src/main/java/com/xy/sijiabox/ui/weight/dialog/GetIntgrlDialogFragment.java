/*
 * Shows the result of a draw, choosing its title and images from the integer "type" argument. Type
 * 2 shows the points row with the "num" string; type 1 shows one set of try-again images, and any
 * other value shows another set. The confirm button closes this dialog and also the instance held
 * in LuckStartDialogFragment's static luckStartDialogFragment field, when that field is set. The
 * window is set up like the other dialog fragments: full width, centered and closable by an
 * outside touch.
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

import com.xy.sijiabox.R;

public class GetIntgrlDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView mNumTextView;
    private TextView mComitTextView;
    private Context mContext;
    private LinearLayout mNumLinear;
    private TextView mTitleTextView;
    private ImageView mImgIcon;
    private ImageView mImgGet;

    public GetIntgrlDialogFragment() {
    }

    /**
     * The context is used only for inflation. It is null when the framework builds the fragment,
     * and the activity is used instead.
     */
    public GetIntgrlDialogFragment(Context context) {
        this.mContext = context;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.CustomDatePickerDialog);
        View view= LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.getintfrl_dialogfragment_layout,null);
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
        mNumTextView = view.findViewById(R.id.tv_num);
        mComitTextView = view.findViewById(R.id.tv_comit);
        mNumLinear = view.findViewById(R.id.ll_num);
        mImgIcon = view.findViewById(R.id.img_icon);
        mTitleTextView = view.findViewById(R.id.tv_title);
        // mImgGet is bound to the view id mImgIcon, while the field mImgIcon is bound to img_icon,
        // so the names cross over.
        mImgGet = view.findViewById(R.id.mImgIcon);
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" falls to the last
        // branch. Each branch sets the visibility of both the number row and the icon explicitly,
        // so layout defaults never decide what is shown.
        if(getArguments().getInt("type")==2) {
            // VISIBLE shows the number row with the points won; GONE in
            // the other branches collapses it.
            mNumLinear.setVisibility(View.VISIBLE);
            mImgIcon.setVisibility(View.GONE);
            mImgGet.setImageResource(R.mipmap.luck_jf);
            mNumTextView.setText(getArguments().getString("num"));
            mTitleTextView.setText("恭喜您获得积分");
        } else if(getArguments().getInt("type")==1){
            mNumLinear.setVisibility(View.GONE);
            mImgIcon.setVisibility(View.VISIBLE);
            mImgIcon.setImageResource(R.mipmap.luck_un);
            mImgGet.setImageResource(R.mipmap.luck_thank);
            mTitleTextView.setText("好可惜，再来一次吧");

        } else {
            mNumLinear.setVisibility(View.GONE);
            mImgIcon.setVisibility(View.VISIBLE);
            mImgIcon.setImageResource(R.mipmap.luck_agin);
            mImgGet.setImageResource(R.mipmap.luck_once);
            mTitleTextView.setText("相信自己，再来一次吧");

        }

        mComitTextView.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comit:
                // The draw dialog is dismissed first so that closing the result does not leave it
                // on screen. The null check covers the case where no instance is held.
                if(LuckStartDialogFragment.luckStartDialogFragment!=null) {
                    LuckStartDialogFragment.luckStartDialogFragment.dismiss();
                }
                dismiss();
                break;
        }
    }
}

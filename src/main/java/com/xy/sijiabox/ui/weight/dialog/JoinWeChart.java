/*
 * Shows a centred, full-width contact dialog holding an image and a customer-service phone line,
 * both taken from the fragment's arguments. onCreateDialog inflates the layout and hands it to
 * initWeight. initWeight binds the views, picks the image source from the "imgUrl" argument and
 * labels the phone line from "phone", so the arguments must be set before the dialog is shown.
 * Both buttons only dismiss the dialog. Tapping the phone line goes through onCallPhone, which
 * asks for the call permission and then opens the dialer.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.xy.sijiabox.R;
import com.xy.sijiabox.util.GlideRoundTransform;

import java.util.List;

public class JoinWeChart extends DialogFragment implements View.OnClickListener {

    /**
     * Optional Context from the second constructor. onCreateDialog falls back to the hosting
     * activity when it is null, as after creation through the no-argument constructor.
     */
    private Context mContext;

    private TextView mTvDismiss,mTvComit,mTvPhone;
    private ImageView mImgQRCode;




    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // Inflates with the Context given to the constructor, or with getActivity() when none was given.
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.joinwechat_dialogfragment_layout, null);
        initWeight(view);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕中间
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.CENTER;
        //设置dialog宽度为屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog高度为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        return dialog;

    }


    @SuppressLint("CheckResult")
    private void initWeight(View view) {

        mTvPhone = view.findViewById(R.id.mTvPhone);
        mTvDismiss = view.findViewById(R.id.mTvDissmiss);
        mTvComit = view.findViewById(R.id.mTvComit);
        mImgQRCode = view.findViewById(R.id.mImgQRCode);

        mTvDismiss.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);

        // Rounded-corner transform built from GlideRoundTransform with 10. It is applied only to
        // images loaded by Glide, not to the bundled resource.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(getActivity(), 10));

        // A literal marker value in "imgUrl" selects the bundled mipmap image; any other value is
        // handed to Glide as the source to load.
        if(getArguments().getString("imgUrl").equals("二维码")){
            mImgQRCode.setImageResource(R.mipmap.dqrcode);
        }else{
            // Skipping the memory cache means each showing does not reuse a decoded copy already
            // held in memory.
            Glide.with(getActivity()).load(getArguments().getString("imgUrl"))
                    .skipMemoryCache(true)//跳过内存缓存
                    .dontAnimate().apply(requestOptions).into(mImgQRCode);
        }

        // The phone number is shown after a fixed label, so an absent "phone" still leaves the
        // label visible.
        mTvPhone.setText("客服电话："+getArguments().getString("phone"));
    }

    /**
     * No-argument constructor. With it, mContext stays null until onCreateDialog fills it from
     * getActivity().
     */
    public JoinWeChart() {
    }

    public JoinWeChart(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        // The dismiss and commit buttons both just close the dialog; only the phone line does
        // further work.
        switch (v.getId()) {
            case R.id.mTvDissmiss:
                dismiss();
                break;
            case R.id.mTvComit:
                dismiss();
                break;
            case R.id.mTvPhone:
                onCallPhone();
                break;
        }
    }

    private void onCallPhone(){
        // Returns early when "phone" is null or empty, so no permission prompt appears and no
        // dialer opens with a bare "tel:" address.
        if(TextUtils.isEmpty(getArguments().getString("phone"))){
            return;
        }
        XXPermissions.with(getActivity())
                .permission(Permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still places the call. On denial the dialer is opened as well.
                        Intent intent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+getArguments().getString("phone")));
                        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        Intent intent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+getArguments().getString("phone")));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

    }
}

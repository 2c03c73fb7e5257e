/*
 * Confirms a completed phone change by showing the given number and a confirm button. The number
 * is stored at construction but only written to mTvPhone in onCreate, which runs on the first
 * show. Confirming notifies the optional ClickListener with an empty string and then dismisses.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;

public class ChangePhoneSuccessDialog  extends Dialog implements View.OnClickListener {

    private Context context;
    private String phone = "";
    private ClickListener mClickListener;
    private TextView mTvPhone;

    public ChangePhoneSuccessDialog(@NonNull Context context,String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_phone_success);
        initListener();
    }

    private void initListener() {
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvPhone.setText(phone);
        // Only the confirm view gets this dialog as its click handler, so onClick handles just
        // that id.
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    mClickListener.onClick("");
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String str);
    }
}

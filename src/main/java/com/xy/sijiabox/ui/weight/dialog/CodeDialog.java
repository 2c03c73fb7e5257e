/*
 * Collects a verification code for a masked phone number, with a resend button locked behind a
 * 60-second countdown. onCreate binds the views and starts the first countdown. Completing the
 * code in VerificationCodeView passes it to ClickListener while the dialog stays open. Tapping
 * resend only calls SendClickListener, so the caller restarts the countdown by calling showTime.
 * onStop cancels a running timer and onStart starts a fresh one, which resets the count to a full
 * 60 seconds instead of resuming.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.StringUtils;
import com.xy.sijiabox.util.VerificationCodeView;

public class CodeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String phone = "";
    private ClickListener mClickListener;
    private TextView mTvPhone;
    private TextView mTvSend;
    private VerificationCodeView codeView;
    private SendClickListener mSendClickListener;
    private CountDownTimer mTimer;
    /**
     * True only when onStop cancelled a timer that was still running. onStart restarts the
     * countdown just in that case, so the first show, where onCreate already started one, does not
     * start a second.
     */
    private boolean mTimerPaused;

    public CodeDialog(@NonNull Context context,String phone) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.phone = phone;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setSendClickListener(SendClickListener sendClickListener) {
        mSendClickListener = sendClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mTimerPaused) {
            mTimerPaused = false;
            showTime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerPaused = true;
        }
    }

    private void initListener() {
        mTvPhone = findViewById(R.id.mTvPhone);
        mTvSend = findViewById(R.id.mTvSend);
        codeView = findViewById(R.id.codeView);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String code) {
                if (mClickListener != null) {
                    mClickListener.onClick(code);
                }
            }
        });
        mTvPhone.setText("已发送至"+ StringUtils.changPhoneNumber(phone));
        mTvSend.setOnClickListener(this);
        showTime();
    }

    public void showTime() {
        mTvSend.setBackgroundResource(R.drawable.button_white_line_bg);
        mTvSend.setTextColor(Color.parseColor("#aaaaaa"));
        //开启倒计时
        mTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTvSend.setText((millisUntilFinished / 1000)+"s重发");
                mTvSend.setClickable(false);
            }

            public void onFinish() {
                // Clearing the reference stops onStop from marking an already finished countdown
                // as paused.
                mTimer = null;
                mTvSend.setText("再次发送");
                mTvSend.setClickable(true);
                mTvSend.setBackgroundResource(R.drawable.button_text_line_bg);
                mTvSend.setTextColor(Color.parseColor("#ff7a15"));
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvSend:
                if (mSendClickListener != null) {
                    mSendClickListener.onClick();
                }
                break;
            case R.id.mIvClose:
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String str);
    }

    public interface SendClickListener {
        void onClick();
    }
}

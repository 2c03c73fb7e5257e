/*
 * Reports a failed check with its reason and a confirm button. The button notifies an optional
 * listener and then closes the dialog. The reason passed in at construction is rendered in
 * onCreate on the first show, so it is fixed by the constructor.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;

public class CheckFailDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String cause = "";
    private ClickListener mClickListener;
    private TextView mTvCause;

    public CheckFailDialog(@NonNull Context context, String cause) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.cause = cause;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_fail);
        initListener();
    }

    private void initListener() {
        mTvCause = findViewById(R.id.mTvCause);
        // The reason is prefixed with a label: cause "expired" shows 原因：expired, and a null cause
        // shows the text null after the label.
        mTvCause.setText("原因：" + cause);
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

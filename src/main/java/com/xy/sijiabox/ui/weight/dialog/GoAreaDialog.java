package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;

/**
 * Tells a dispatcher that no delivery area is set yet. Confirm notifies the listener, which opens
 * the area screen, and then closes; the close image only closes.
 */
public class GoAreaDialog extends Dialog implements View.OnClickListener {

    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public GoAreaDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_area);
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    mClickListener.onClick("");
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String text);
    }
}

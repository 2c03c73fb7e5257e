package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;

/**
 * Confirms that the real-name details were submitted for review. Its only button notifies the
 * listener, which closes the dialog and the submitting screen.
 */
public class SubSuccessDialog extends Dialog {

    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public SubSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sub_success);
        findViewById(R.id.mTvConfirm).setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick("");
            } else {
                dismiss();
            }
        });
    }

    public interface ClickListener {
        void onClick(String text);
    }
}

/*
 * Small dialog for editing a number as text. The field is prefilled with the value given to the
 * constructor, and confirming hands the trimmed, non-empty text to an optional ClickListener
 * before closing. The close icon dismisses without calling the listener.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.ToastUtil;

public class EditNumDialog extends Dialog implements View.OnClickListener {

    private ClickListener mClickListener;
    private Context context;
    private EditText mEtNum;
    private String num = "";

    public EditNumDialog(@NonNull Context context,String num) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.num = num ;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_num);
        initListener();
    }

    /**
     * Runs from onCreate after setContentView, so the views exist when the field is prefilled.
     */
    private void initListener() {
        mEtNum = findViewById(R.id.mEtNum);
        mEtNum.setText(num);

        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // This local num shadows the field. Because whitespace is trimmed, input of only
                // spaces counts as empty: it shows a toast, returns early and keeps the dialog
                // open.
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.showShortToast("条码不能为空");
                    return;
                }
                if (mClickListener != null) {
                    mClickListener.onClick(num);
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String text);
    }
}

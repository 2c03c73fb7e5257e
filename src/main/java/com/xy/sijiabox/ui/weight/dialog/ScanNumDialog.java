/*
 * Dialog reporting a scan count and whether scanning is finished. The constructor stores the count
 * and the is_over flag. onCreate inflates the layout, and initListener shows the count and styles
 * the confirm button from the flag. Confirm reports the flag to the optional ClickListener before
 * closing, while the close icon just dismisses.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xy.sijiabox.R;

import io.reactivex.annotations.NonNull;

public class ScanNumDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView mTvNum;
    private TextView mTvConfirm;

    private ClickListener mClickListener;

    private String num = "";
    private String is_over = "";//'0未扫完1已扫完',
    public ScanNumDialog(@NonNull Context context,String num ,String is_over) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.num = num;
        this.is_over = is_over;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_num);
        initListener();
    }

    private void initListener() {
        mTvNum = findViewById(R.id.mTvNum);
        mTvConfirm = findViewById(R.id.mTvConfirm);

        mTvNum.setText(num);

        // Only the exact value "1" counts as finished. Any other string, including "0" and the
        // empty default, shows the continue-scanning button.
        if (is_over.equals("1")){
            mTvConfirm.setText("扫码完成");
            mTvConfirm.setBackgroundResource(R.drawable.button_details_bg);
            mTvConfirm.setTextColor(Color.parseColor("#666666"));
        }else {
            mTvConfirm.setText("继续扫码");
            mTvConfirm.setBackgroundResource(R.drawable.button_bg);
            mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
        }

        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvConfirm:
                // The listener is optional and runs before dismiss; without one, confirm only
                // closes the dialog.
                if(mClickListener != null){
                    mClickListener.onClick(is_over);
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener{
        void onClick(String is_over);
    }
}

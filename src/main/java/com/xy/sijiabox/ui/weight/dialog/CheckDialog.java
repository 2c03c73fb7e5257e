/*
 * Displays the dialog_check layout in a dialog themed with dialogStyle. The content is set in
 * onCreate, which the platform runs when the dialog is first shown.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.xy.sijiabox.R;

public class CheckDialog  extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;



    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public CheckDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initListener so that any findViewById there can
        // resolve the layout's views.
        setContentView(R.layout.dialog_check);
        initListener();
    }

    private void initListener() {

    }

    @Override
    public void onClick(View view) {
    }

    public interface ClickListener {
        void onClick(String str);
    }
}

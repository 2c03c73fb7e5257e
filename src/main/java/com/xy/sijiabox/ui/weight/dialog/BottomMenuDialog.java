/*
 * Builds a bottom menu with two selectable text rows and a cancel row, but the window it shows is
 * a separate inner Dialog created in initView, not this Dialog itself, so callers show the menu
 * through showDialog. Every constructor runs initView, which inflates the layout, positions the
 * inner window and routes all three rows to one shared listener. That listener dismisses the inner
 * dialog and then reports 1 or 2 to the registered onBottomMenuClick.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xy.sijiabox.R;

/**
 * 弹出底部from表单
 */

public class BottomMenuDialog extends Dialog {
    /**
     * The window that is actually displayed: showDialog shows it and dialogListener dismisses it.
     */
    private Dialog myDialog;
    private View view;
    private onBottomMenuClick onBottomMenuClick;
    private TextView selectTv1;
    private TextView selectTv2;
    private TextView cancel;
    /**
     * Dismisses before dispatching, so a callback that opens another dialog runs after this one is
     * gone. A tap on the cancel row matches no case and only closes the menu.
     */
    private View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            myDialog.dismiss();
            switch (view.getId()) {
                case R.id.bottom_select_tv1:
                    if (onBottomMenuClick != null) {
                        onBottomMenuClick.onClick(1);
                    }
                    break;
                case R.id.bottom_select_tv2:
                    if (onBottomMenuClick != null) {
                        onBottomMenuClick.onClick(2);
                    }
                    break;
            }
        }
    };

    public BottomMenuDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public BottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected BottomMenuDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public void setOnClickListener(onBottomMenuClick listener) {
        onBottomMenuClick = listener;
    }

    /**
     * A null or empty argument leaves that row's text as the layout defines it, so either row can
     * be relabelled on its own.
     */
    public void setTextData(String str1, String str2) {
        if (!TextUtils.isEmpty(str1)) {
            selectTv1.setText(str1);
        }
        if (!TextUtils.isEmpty(str2)) {
            selectTv2.setText(str2);
        }
    }

    private void initView() {
        myDialog = new Dialog(getContext(), R.style.BottomDialogStyle);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_navigation, null);
        selectTv1 = view.findViewById(R.id.bottom_select_tv1);
        selectTv2 = view.findViewById(R.id.bottom_select_tv2);
        cancel = view.findViewById(R.id.tv_cancel);
        myDialog.setContentView(view);
        Window window = myDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 95% of the display width, truncated to int: a 1080-pixel display gives 1026.
        // With bottom gravity, y lifts the window 20 pixels off the bottom edge.
        lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
        lp.y = 20;
        window.setAttributes(lp);
        // Wires the default routing. A later call to the public setOnclick replaces it on all
        // three rows, which drops both the auto-dismiss and the onBottomMenuClick callback.
        setOnclick(dialogListener);
    }

    public void showDialog() {
        if (myDialog != null) myDialog.show();
    }

    /**
     * dialog的点击事件，
     *
     * @param listener
     */
    public void setOnclick(View.OnClickListener listener) {
        this.cancel.setOnClickListener(listener);
        this.selectTv1.setOnClickListener(listener);
        this.selectTv2.setOnClickListener(listener);
    }

    public interface onBottomMenuClick {
        void onClick(int i);
    }
}

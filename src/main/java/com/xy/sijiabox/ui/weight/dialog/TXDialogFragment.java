/*
 * Builds a centered, full-width dialog from a layout that holds a call button and a close image.
 * The close image dismisses the fragment, and the call button opens the phone dialer with a fixed
 * number already filled in. Window animation, gravity and size are set on the dialog's window
 * after its content is set.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.xy.sijiabox.R;

public class TXDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set only by the one-argument constructor; stays null when the no-argument constructor is
     * used, and then the hosting activity is used for inflation.
     */
    private Context mContext;

    public TXDialogFragment() {
    }

    public TXDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is always built on the hosting activity with the custom style, whichever
        // constructor was used.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // The view is inflated with the constructor's context when one was given (else the hosting
        // activity), while the dialog itself is built on the hosting activity.
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(
                R.layout.tx_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置弹出动画
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // 设置出现位置
        localLayoutParams.gravity = Gravity.CENTER;
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The attribute object read above is changed in place, so it must be written back here for
        // the gravity, width and height to take effect.
        window.setAttributes(localLayoutParams);
        return dialog;
    }

    private void initWeight(View view) {
        view.findViewById(R.id.tv_call).setOnClickListener(this);
        view.findViewById(R.id.img_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_call:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so it needs no call permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;

        }
    }
}

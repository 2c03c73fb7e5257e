/*
 * Shows a bottom-anchored, full-width dialog that offers to dial the number shown in its tv_phone
 * view or to close. onCreateDialog builds the window from the activity and hands the inflated view
 * to initWeight, which binds both buttons. The number is read from the view only when the call
 * button is tapped, so its text at that moment is what gets dialled.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xy.sijiabox.R;

public class CallPhoneDialogFragment extends DialogFragment {
    TextView tv_phone;
    TextView   mCall;
    TextView   mDismiss;
    private Context mContext;
    /**
     * The fragment framework uses the no-argument constructor when it re-creates the fragment, so
     * a context passed to the other constructor does not survive that.
     */
    public CallPhoneDialogFragment(){
    }
    public CallPhoneDialogFragment(Context context){
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.callphone_dialogfragment_layout, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }


    private void initWeight(View view) {
        mCall = view.findViewById(R.id.tv_call);
        mDismiss = view.findViewById(R.id.tv_dismiss);
        tv_phone=view.findViewById(R.id.tv_phone);
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number prefilled instead of placing the
                // call. For example, the text 12345 becomes tel:12345. The dialog stays open
                // afterwards.
                startActivity(new Intent( Intent.ACTION_DIAL, Uri.parse("tel:"+tv_phone.getText().toString())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        mDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}

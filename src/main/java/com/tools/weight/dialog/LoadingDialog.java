/*
 * Shows the dialog_loading layout with an optional message, and cannot be dismissed by touching
 * outside it.
 */
package com.tools.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tools.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        initLoadingDialog(context, null);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initLoadingDialog(context, null);

    }

    public LoadingDialog(Context context, int themeResId, String tip) {
        super(context, themeResId);
        initLoadingDialog(context, tip);
    }

    public void initLoadingDialog(Context context, String tip) {
        View dialogView = View.inflate(context, R.layout.dialog_loading, null);

        TextView tvMessage = dialogView.findViewById(R.id.tv_message);
        // A null or empty tip leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(tip)) {
            tvMessage.setText(tip);
        }
        setContentView(dialogView);

        // Cancelable is left unchanged, so the back key can still cancel it.
        setCanceledOnTouchOutside(false);

    }
}

/*
 * Shows a centered dialog with two option rows. One row launches a fixed third-party app package
 * when BoxFragment reports it installed, or else opens that package's app-store detail page; the
 * dialog is then dismissed. The other row asks the WeChat Open SDK to open a released mini program
 * by its id and leaves the dialog open. Both rows get this fragment as their click listener in
 * onCreateDialog.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.fragment.BoxFragment;

public class ZNGDialogFragment extends DialogFragment implements View.OnClickListener {
    private Context mContext;
    /**
     * The two option rows; they are assigned and wired to this listener in onCreateDialog and stay
     * null until then.
     */
    LinearLayout mPrivate;
    LinearLayout mFc;


    public ZNGDialogFragment() {
    }

    public ZNGDialogFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        // A window feature has to be requested before setContentView below; requesting it after
        // content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(
                R.layout.dialog_znglayout, null);
        mPrivate = (LinearLayout) view.findViewById(R.id.ll_private);
        mFc = (LinearLayout) view.findViewById(R.id.ll_fc);
        mPrivate.setOnClickListener(this);
        mFc.setOnClickListener(this);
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
        window.setAttributes(localLayoutParams);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fc:
                // If the package is installed but has no launcher activity,
                // getLaunchIntentForPackage returns null, so nothing starts, yet the dialog is
                // still dismissed below.
                if (BoxFragment.isApkInstalled(getActivity(), "com.fcbox.hivebox")) {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.fcbox.hivebox");
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    launchAppDetail("com.fcbox.hivebox");
                }
                // Runs on both branches, so the dialog closes whether the app was launched or its
                // store page was shown.
                dismiss();
                break;
            case R.id.ll_private:
                // Unlike the other row, this path does not dismiss the dialog.
                JumpMiniPro("YOUR_MINI_PROGRAM_ID");
                break;
        }

    }

    /**
     * Opens the store detail page through a market URI, for example id=com.example.app. A null or
     * empty package returns at once. If no installed app handles the market scheme, startActivity
     * throws, and the catch below only prints the stack trace.
     */
    public void launchAppDetail(String appPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void JumpMiniPro(String id) {
        // A new API object is made on every click, bound to the activity and to the app id string.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        // Only the released build of the mini program is requested.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


}

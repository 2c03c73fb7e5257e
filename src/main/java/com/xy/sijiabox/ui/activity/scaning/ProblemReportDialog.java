/*
 * Collects a problem report for one parcel in a dialog anchored to the bottom of the screen. The
 * Builder can set a model at any time, and showModel fills the views only once onCreate has bound
 * them. Picking a row in ReasonAdapter sets mReasonCode. The right button refuses to send until a
 * reason is picked, then writes the code, remark and photos into the same model object, dismisses
 * and passes that model to the listener.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.weight.imageload.ImageLoad;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bottom dialog for reporting a problem parcel: shows the parcel, lets the user pick a reason
 * (problem codes 601-607), write a remark and add photos. The left button reports a null model
 * (cancel); the right one reports the filled model. The owning activity answers the photo picker
 * (request ImageLoad.REQUEST_CODE) by calling mImageLoad.uploadImage.
 */
public class ProblemReportDialog extends Dialog {
    /**
     * Problem codes and their labels, as ScanBusiBean shows them.
     */
    private static final int[] REASON_CODES = {601, 602, 603, 604, 605, 606, 607};
    /**
     * Index i of REASON_NAMES labels index i of REASON_CODES, so both arrays must keep the same
     * order. The row count comes from the codes' length.
     */
    private static final String[] REASON_NAMES = {"其它原因", "投错柜子/输入信息有误", "拒收件/长时间滞留件",
            "收件人要求送货上门", "包装破损", "发错件", "地址错误"};

    private final Context mContext;
    /**
     * When no listener is set, both buttons still dismiss but nobody is told.
     */
    private OnBtnClickListener mOnBtnClickListener;
    private ProblemReportModel mModel;
    /**
     * Null or empty keeps the layout's own text, because showModel overwrites the button text only
     * when this is non-empty.
     */
    private String mLeftText;
    /**
     * Reason code picked for the current model, 0 while none is picked.
     */
    private int mReasonCode;

    /**
     * ButterKnife.bind in onCreate fills these fields, and they are null before that. showModel
     * checks this through tvBtnLeft.
     */
    @BindView(R.id.iv_express_icon)
    ImageView ivExpressIcon;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_express_phone)
    TextView tvExpressPhone;
    @BindView(R.id.tv_take_code)
    TextView tvTakeCode;
    @BindView(R.id.tv_report_reason)
    TextView tvReportReason;
    @BindView(R.id.rl_report_reason)
    RelativeLayout rlReportReason;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_btn_right)
    TextView tvBtnRight;
    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.ll_problem_reason)
    LinearLayout llProblemReason;
    @BindView(R.id.tag_view)
    LinearLayout tag_view;
    @BindView(R.id.rv_cancel)
    TextView rv_cancel;

    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    public ImageLoad mImageLoad;

    public ProblemReportDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_problem_report);
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        // Full width at the bottom, with height following the content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The context is cast to Activity, so building the dialog with any other context throws
        // ClassCastException. The callback hands url and isAdd to updateUrls on this same
        // ImageLoad. The lambda reads mImageLoad when it runs, which is after this assignment.
        mImageLoad = new ImageLoad((Activity) mContext, (url, isAdd) -> mImageLoad.updateUrls(url, isAdd),
                findViewById(R.id.layout_photo));
        initView();
        // Views and mImageLoad now exist, so this call fills in any model set earlier through the
        // Builder.
        showModel();
    }

    private void initView() {
        rvReason.setLayoutManager(new MyLinearLayoutManager(mContext));
        rvReason.setAdapter(new ReasonAdapter());
        // Tapping the reason row toggles the list of reasons, while rv_cancel only closes it.
        rlReportReason.setOnClickListener(v -> llProblemReason.setVisibility(
                llProblemReason.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        rv_cancel.setOnClickListener(v -> llProblemReason.setVisibility(View.GONE));
        // Whatever was entered, the left button dismisses first and then reports a null model.
        tvBtnLeft.setOnClickListener(v -> {
            dismiss();
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onBtnClick(this, tvBtnLeft, null);
            }
        });
        tvBtnRight.setOnClickListener(v -> {
            // Without a model, the right button does nothing and does not even dismiss.
            if (mModel == null) {
                return;
            }
            // 0 means no reason has been picked, since every real code is 601 or higher.
            if (mReasonCode == 0) {
                ToastUtils.showToast("请选择问题原因");
                return;
            }
            mModel.setDataType(mReasonCode);
            mModel.setRemarks(etRemark.getText().toString());
            mModel.setPics(mImageLoad.utlsToString(null, true));
            // The dialog is dismissed before the callback, so the listener always gets a dialog
            // that is already closed.
            dismiss();
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onBtnClick(this, tvBtnRight, mModel);
            }
        });
    }

    /**
     * Fills the views from the current model and clears what was entered for the previous one.
     * Before the first show the views are not bound yet; onCreate calls this again.
     */
    private void showModel() {
        if (tvBtnLeft == null || mModel == null) {
            return;
        }
        Glide.with(mContext).load(mModel.getImage()).into(ivExpressIcon);
        tvExpressNumber.setText(mModel.getOrderNo());
        tvExpressPhone.setText(mModel.getPhone());
        tvTakeCode.setText(mModel.getTakeCode());
        Map<String, Integer> tagInfo = new HashMap<>();
        // If df or ds is null on the model, 0 goes into the map instead, so the tag map never
        // holds null.
        tagInfo.put("df", mModel.getDf() == null ? 0 : mModel.getDf());
        tagInfo.put("ds", mModel.getDs() == null ? 0 : mModel.getDs());
        tagInfo.put("dataType", mModel.getDataType());
        PostManage.shareInstance().setParceTag(tag_view, tagInfo);
        if (!TextUtils.isEmpty(mLeftText)) {
            tvBtnLeft.setText(mLeftText);
        }
        // Resets the reason, remark, reason list and photos so a reused dialog starts empty. For
        // example, after code 602 was sent for one parcel, calling setProblemReportModel for the
        // next parcel shows a blank reason and sets mReasonCode back to 0.
        mReasonCode = 0;
        tvReportReason.setText("");
        llProblemReason.setVisibility(View.GONE);
        etRemark.setText("");
        mImageLoad.resetUrls(null);
    }

    /**
     * Rows are plain TextViews built in code, with no layout file. Tapping one stores the matching
     * code and label and closes the list.
     */
    private class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(mContext);
            // Converts 12 dp to pixels for the screen density. At density 3.0 this gives 36 px of
            // padding on each side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(REASON_NAMES[position]);
            // Each bind sets a new listener, replacing the one the recycled row had for its
            // earlier position.
            textView.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind time, so the
                // code matches where the row is now.
                int index = holder.getAdapterPosition();
                mReasonCode = REASON_CODES[index];
                tvReportReason.setText(REASON_NAMES[index]);
                llProblemReason.setVisibility(View.GONE);
            });
        }

        @Override
        public int getItemCount() {
            return REASON_CODES.length;
        }
    }

    /**
     * The dialog is created in the constructor, so create() returns that same instance every time.
     */
    public static class Builder {
        ProblemReportDialog mDialog;

        /**
         * The dialog object is created here. Its onCreate, which binds the views, runs only later,
         * when the dialog is shown.
         */
        public Builder(Context context) {
            mDialog = new ProblemReportDialog(context);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            mDialog.setCancelable(cancel);
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            mDialog.mOnBtnClickListener = onBtnClickListener;
            return this;
        }

        /**
         * The parcel to report, and the left button's text (null keeps "取消").
         */
        public Builder setProblemReportModel(ProblemReportModel model, String leftText) {
            // Can be called before show, because showModel then returns early. Calling it after
            // show refills the views and clears anything entered.
            mDialog.mModel = model;
            mDialog.mLeftText = leftText;
            mDialog.showModel();
            return this;
        }

        public ProblemReportDialog create() {
            return mDialog;
        }
    }

    public interface OnBtnClickListener {
        /**
         * model is null from the left button and the filled report from the right one. btn is the
         * button view that was tapped.
         */
        void onBtnClick(Dialog dialog, View btn, ProblemReportModel model);
    }
}

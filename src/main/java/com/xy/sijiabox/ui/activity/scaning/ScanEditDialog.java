/*
 * A full-width dialog anchored to the bottom of the screen, where the user checks a scanned
 * parcel's number, phone and take code and edits them. Each button press goes to one listener with
 * a code: 1 for the left button, 2 for the right button after the edited text is written back into
 * selectBean, 3 for a tap on the express layout. The Builder creates the dialog at once and sets
 * its listener and cancel flags. setInfo and hideView write into views that exist only after
 * onCreate has bound them, and onCreate runs the first time the dialog is shown.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;

public class ScanEditDialog extends Dialog {
    /**
     * The context is kept for the window manager lookup and for Glide image loading.
     */
    private final Context mContext;
    private OnBtnClickListener mOnBtnClickListener;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_btn_right)
    TextView tvBtnRight;
    @BindView(R.id.iv_express_layout)
    RelativeLayout ivExpressLayout;
    @BindView(R.id.iv_express_input1)
    EditText iv_express_input1;
    @BindView(R.id.iv_phone_input1)
    EditText iv_phone_input1;
    @BindView(R.id.iv_position_input1)
    EditText iv_position_input1;
    @BindView(R.id.iv_express_icon)
    ImageView iv_express_icon;
    @BindView(R.id.iv_express_name)
    TextView iv_express_name;
    @BindView(R.id.mobile_rl)
    RelativeLayout mobile_rl;
    @BindView(R.id.posttion_rl)
    RelativeLayout posttion_rl;

    /**
     * This is the same object last passed to setInfo, not a copy, so the edits made by the right
     * button show up in the caller's bean.
     */
    public ExpressBean selectBean;

    public ScanEditDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_layout_scan_edit);
        // Binding has to follow setContentView so that the layout ids can be found in the window.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // With bottom gravity, a width equal to the display width and a wrapped height, the dialog
        // appears as a full-width panel at the bottom of the screen.
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.BOTTOM;
        lp.width = display.getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // initView attaches listeners to bound views, so it has to come after ButterKnife.bind.
        initView();
    }


    public void setInfo( ExpressBean expressBean){
        // A null bean is ignored, which leaves both the fields and selectBean as they were.
        if (expressBean!=null){
            selectBean = expressBean;
            iv_express_input1.setText(expressBean.getNumber());
            iv_phone_input1.setText(expressBean.getPhone());
            iv_position_input1.setText(expressBean.getTakeCode());
            Glide.with(mContext).load(expressBean.getImage()).into(iv_express_icon);
            iv_express_name.setText(expressBean.getName());
        }
    }
    public void hideView(boolean isHide){
        // GONE, unlike INVISIBLE, removes both rows from the layout so the dialog shrinks.
        mobile_rl.setVisibility(isHide ? View.GONE : View.VISIBLE);
        posttion_rl.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        // Code 1 passes selectBean unchanged, without reading the edited fields.
        tvBtnLeft.setOnClickListener(v->mOnBtnClickListener.onBtnClick(this, tvBtnLeft,1,selectBean));
        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three text fields are copied into selectBean before the listener is told
                // with code 2.
                selectBean.setNumber(iv_express_input1.getText().toString());
                selectBean.setPhone(iv_phone_input1.getText().toString());
                selectBean.setTakeCode(iv_position_input1.getText().toString());
                mOnBtnClickListener.onBtnClick(ScanEditDialog.this, tvBtnRight,2,selectBean);
            }
        });
        ivExpressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This passes tvBtnRight as the view although the tap was on the layout, so
                // listeners must tell the cases apart by the number, not the view.
                mOnBtnClickListener.onBtnClick(ScanEditDialog.this, tvBtnRight,3,selectBean);
            }
        });
        RecyclerView.LayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        ((MyLinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Each setter changes the same dialog instance made in the constructor, and create returns it,
     * so calling create twice gives the same dialog.
     */
    public static class Builder {
        ScanEditDialog mDialog;

        public Builder(Context context) {
            mDialog = new ScanEditDialog(context);
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            mDialog.setCancelable(cancel);
            return this;
        }

        public Builder setTitle(String text) {
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
            mDialog.mOnBtnClickListener = onBtnClickListener;
            return this;
        }

        public ScanEditDialog create() {
            return mDialog;
        }
    }

    /**
     * number is 1, 2 or 3 as set in initView, and bean is the dialog's selectBean.
     */
    public interface OnBtnClickListener {
        void onBtnClick(Dialog dialog, View btn,  int number,ExpressBean bean);
    }
}

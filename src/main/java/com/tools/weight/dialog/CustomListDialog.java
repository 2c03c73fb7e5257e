/*
 * Shows a bottom-anchored dialog with a title, a vertical RecyclerView list and a cancel button.
 * The constructor is private, so instances come from Builder, whose setters write straight into
 * the dialog's fields. Those fields are read only in onCreate, which runs on the first show, so
 * title, cancel text, adapter and cancel listener must be set before showing.
 */
package com.tools.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.R;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.weight.MyLinearLayoutManager;

public class CustomListDialog extends Dialog {

    private final Context mContext;
    private String mTitle;
    /**
     * Default cancel-button text; Builder.setCancel overrides it.
     */
    private String mCancel = "取消";
    private BaseRecyclerAdapter mAdapter;
    private TextView mTitleView;
    private RecyclerView mListView;
    private TextView mCancelView;
    private View mView;
    public String phone;
    public View.OnClickListener mCancelLinstener;


    private CustomListDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout_list, null);
        setContentView(mView);

        // Anchors the window to the bottom edge at full screen width and two thirds of the screen
        // height; example: height 1920 gives 1920 * 2 / 3 = 1280, with integer division
        // truncating.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        lp.width = (int) d.getWidth(); // 宽度
        lp.height = (int) (d.getHeight() * 2 / 3); // 高度
        dialogWindow.setAttributes(lp);

        // initView must follow setContentView, since it looks up views inside mView.
        initView();
    }

    /**
     * Resizes the window to 2/z of the screen height, lifted y pixels from the bottom; z = 4 gives
     * half the screen, and z must not be zero because integer division by it throws
     * ArithmeticException.
     */
    public void changeFrame(int z, int y) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        lp.x = 0; // 新位置X坐标
        lp.y = y; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        lp.width = (int) d.getWidth(); // 宽度
        lp.height = (int) (d.getHeight() * 2 / z); // 高度
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        mTitleView = mView.findViewById(R.id.tv_title);
        mListView = mView.findViewById(R.id.rv_list);
        mCancelView = mView.findViewById(R.id.tv_cancel);


        mTitleView.setText(mTitle);
        mCancelView.setText(mCancel);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mAdapter);

        // A listener assigned before the first show is kept; otherwise cancel just dismisses.
        if (mCancelLinstener == null) {
            mCancelLinstener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            };
        }


        mCancelView.setOnClickListener(mCancelLinstener);
    }

    @Override
    public void show() {
        super.show();
    }


    public static class Builder {
        CustomListDialog mDialog;

        /**
         * The dialog is created at once, so setCanceledOnTouchOutside and setCancelable apply
         * immediately while the other setters only stage fields.
         */
        public Builder(Context c) {
            mDialog = new CustomListDialog(c);
        }

        public Builder setTitle(String title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setCancel(String s) {
            mDialog.mCancel = s;
            return this;
        }

        public Builder setAdapter(BaseRecyclerAdapter mAdapter) {
            mDialog.mAdapter = mAdapter;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mDialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            mDialog.setCancelable(cancel);
            return this;
        }


        /**
         * Returns the same instance on every call; no further setup happens here.
         */
        public CustomListDialog create() {


            return mDialog;
        }

    }


}

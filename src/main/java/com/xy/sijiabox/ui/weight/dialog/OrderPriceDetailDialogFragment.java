/*
 * Shows a bottom-aligned, full-width price breakdown for an order, built entirely from the
 * fragment's arguments. initWeight reads the string amounts "allprice", "addprice", "price" and
 * "dj" plus the int "problemCount". It shows some of them directly and derives the order total and
 * a deduction line from them. The string values must parse as numbers, since Double.valueOf throws
 * otherwise. The close icon only dismisses the dialog.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.xy.sijiabox.R;

public class OrderPriceDetailDialogFragment extends DialogFragment {

    private TextView mOrderPrice,mPrice,mAddPrice,mInPrice,mFwPrice;
    private ImageView ImgClose;

    private Context mContext;

    public OrderPriceDetailDialogFragment() {
    }

    public OrderPriceDetailDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_orderdetailprice, null);
        initWeight(view);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.BOTTOM;
        //设置dialog宽度为屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置dialog高度为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        return dialog;

    }

    private void initWeight(View view){

        mPrice = view.findViewById(R.id.tv_allprice);
        mAddPrice = view.findViewById(R.id.tv_addprice);
        mOrderPrice = view.findViewById(R.id.tv_orderallprice);
        mFwPrice = view.findViewById(R.id.tv_fwprice);
        mInPrice = view.findViewById(R.id.tv_toprice);
        ImgClose = view.findViewById(R.id.img_close);

        mPrice.setText("  "+getArguments().getString("allprice"));//问题总价格
        mAddPrice.setText("  "+getArguments().getString("addprice"));//补充费总价格

        // The order total is allprice plus addprice to two decimals, so "10" and "2.5" give
        // "12.50".
        mOrderPrice.setText("  "+String.format("%.2f",Double.valueOf(Double.valueOf(getArguments().getString("allprice"))+Double.valueOf(getArguments().getString("addprice")))));

        mInPrice.setText("  "+getArguments().getString("price"));//实际支付问题总价格

        // The deduction is allprice minus (price minus addprice) minus dj times problemCount. With
        // allprice 10, price 8, addprice 2, dj 1.5 and problemCount 2 it is 10 - 6 - 3 = 1, shown
        // as "- 1.00".
        mFwPrice.setText("- "+String.format("%.2f",Double.valueOf(Double.valueOf(getArguments().getString("allprice")) - (Double.valueOf(getArguments().getString("price"))-Double.valueOf(getArguments().getString("addprice"))) - Double.valueOf(getArguments().getString("dj")) * getArguments().getInt("problemCount"))));


        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

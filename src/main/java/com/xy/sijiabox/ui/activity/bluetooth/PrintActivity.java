/*
 * Shows the printer settings screen: the connected printer name, the chosen template and paper
 * size, and a switch for printing on scan. Its values are read from the shared print model in the
 * PostManage singleton when the screen resumes and after child screens return. Picking a brand in
 * the brand dialog stores it and opens BlueToothActivity for pairing, the template row opens
 * PrintTempActivity, and the size dialog stores the picked size directly. Result code 2 from
 * pairing refreshes the printer name, and result code 3 from the template screen refreshes the
 * template label.
 */
package com.xy.sijiabox.ui.activity.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.suke.widget.SwitchButton;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.adapter.print.PrintSizeAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.PostManage;

import java.util.List;

public class PrintActivity extends BaseActivity {
    @BindView(R.id.print_layout_list)
    RelativeLayout print_layout_list;
    @BindView(R.id.print_layout_temp)
    RelativeLayout print_layout_temp;
    @BindView(R.id.print_layout_size)
    RelativeLayout print_layout_size;
    @BindView(R.id.scan_print)
    SwitchButton scan_print;

    @BindView(R.id.iv_print_list)
    TextView iv_print_list;
    @BindView(R.id.iv_print_temp)
    TextView iv_print_temp;
    @BindView(R.id.iv_print_size)
    TextView iv_print_size;

    @BindView(R.id.iv_current_temp_one)
    LinearLayout iv_current_temp_one;
    @BindView(R.id.iv_current_temp_two)
    LinearLayout iv_current_temp_two;

    /**
     * Both dialogs are built on the first click and then reused, so their item lists are read from
     * the print model only once.
     */
    CustomListDialog mSizeDialog;
    CustomListDialog brandDialog;


    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, PrintActivity.class));
    }

    @Override
    protected void initResume() {
        super.initResume();
        // A missing or empty name shows the placeholder text instead.
        String connectName = PostManage.shareInstance().getPrintModel().getCurrentName();
        if (connectName == null || connectName.isEmpty())
            connectName = "暂无连接";
        iv_print_list.setText(connectName);
        iv_print_temp.setText(PostManage.shareInstance().getPrintModel().getCurrentTemplate().getType());
        iv_print_size.setText(PostManage.shareInstance().getPrintModel().getCurrentSize());
        // Index 0 shows the first template block; any other index shows the second one.
        if(PostManage.shareInstance().getPrintModel().getCurrentTemplateIndex() == 0){
            iv_current_temp_one.setVisibility(View.VISIBLE);
            iv_current_temp_two.setVisibility(View.GONE);
        }else {
            iv_current_temp_one.setVisibility(View.GONE);
            iv_current_temp_two.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        initTitle(R.string.print_setting);
        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The switch state is kept in app preferences under SCAN_PRINT, defaulting to off, and
        // each toggle writes it back at once.
        scan_print.setChecked(PostApplication.getApp().getAppPreferencesUtil().getValue("SCAN_PRINT", false));
        scan_print.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final SwitchButton view, boolean isChecked) {
                PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_PRINT", isChecked);
            }
        });
    }

    @Override
    public void initEvents() {
        print_layout_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showBrandDialog both builds and shows the dialog, so on the first click the
                // isShowing check below finds it already shown and does not show it again.
                if (brandDialog == null) {
                    showBrandDialog();
                }
                if (!brandDialog.isShowing()) {
                    brandDialog.show();
                }
            }
        });
        print_layout_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for result with request code 3; the template choice comes back through
                // onActivityResult.
                PrintTempActivity.startActivity(PrintActivity.this);
            }
        });
        print_layout_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the brand dialog, showSizeDialog only builds the dialog, so the first
                // click reaches show below.
                if (mSizeDialog == null) {
                    showSizeDialog();
                }
                if (!mSizeDialog.isShowing()) {
                    mSizeDialog.show();
                }
            }
        });
    }

    /**
     * 显示品牌Dialog
     */
    public void showBrandDialog() {
        CustomListDialog.Builder mall = new CustomListDialog.Builder(this);
        mall.setTitle("选择品牌");
        mall.setCanceledOnTouchOutside(false);
        mall.setCancelable(false);
        final List<String> sizeArr = PostManage.shareInstance().getPrintModel().getPrintBrandArr();
        PrintSizeAdapter mallAdapter = new PrintSizeAdapter(this, sizeArr);
        mallAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The brand is stored before BlueToothActivity opens, because that screen lists
                // found devices only for known brand values.
                PostManage.shareInstance().getPrintModel().setCurrentBrand(sizeArr.get(position));
                brandDialog.dismiss();
                BlueToothActivity.startActivity(PrintActivity.this);
            }
        });
        mall.setAdapter(mallAdapter);
        brandDialog = mall.create();
        brandDialog.changeFrame(6, 0);
        brandDialog.show();
    }

    /**
     * 显示纸张Dialog
     */
    public void showSizeDialog() {
        CustomListDialog.Builder mall = new CustomListDialog.Builder(this);
        mall.setTitle("选择纸张");
        mall.setCanceledOnTouchOutside(false);
        mall.setCancelable(false);
        final List<String> sizeArr = PostManage.shareInstance().getPrintModel().getPrintSizeArr();
        PrintSizeAdapter mallAdapter = new PrintSizeAdapter(this, sizeArr);
        mallAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Writes the size to the model and updates the label directly, since no child
                // screen is involved.
                PostManage.shareInstance().getPrintModel().setCurrentSize(sizeArr.get(position));
                iv_print_size.setText(sizeArr.get(position));
                mSizeDialog.dismiss();
            }
        });
        mall.setAdapter(mallAdapter);
        mSizeDialog = mall.create();
        mSizeDialog.changeFrame(6, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code: 2 comes from BlueToothActivity and 3 from
        // PrintTempActivity.
        if (resultCode == 2) {
            String connectName = PostManage.shareInstance().getPrintModel().getCurrentName();
            if (connectName == null || connectName.isEmpty())
                connectName = "暂无连接";
            iv_print_list.setText(connectName);
        } else if (resultCode == 3) {
            iv_print_temp.setText(PostManage.shareInstance().getPrintModel().getCurrentTemplate().getType());
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_print;
    }
}

/*
 * Shows the wallet balance and a list of purchasable packages, and leads to the payment,
 * withdrawal and record screens. The balance comes from the wallet info held by PostApplication,
 * both when the screen is built and when the mask toggle reveals it again; nothing on this screen
 * requests a fresh balance. getProductList fills the package adapter once with page 1, size 20,
 * and tapping a package passes it to ToPayActivity. Five buttons share one handler bound through
 * ButterKnife's OnClick.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.WalletProductBean;
import com.xy.sijiabox.ui.activity.MyAccountActivity;
import com.xy.sijiabox.ui.activity.WithdrawActivity;
import com.xy.sijiabox.ui.activity.order.ToPayActivity;
import com.xy.sijiabox.ui.activity.withdraw.WithDrawListActivity;
import com.xy.sijiabox.ui.adapter.wallet.WalletPackageAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.listener.ItemClickListener;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.wallet_balance_tv)
    TextView balanceTv;

    @BindView(R.id.wallet_recyclerView)
    LRecyclerView recyclerView;
    private WalletPackageAdapter walletPackageAdapter;
    @BindView(R.id.img_show)
    ImageView img_show;
    public static void launch(Context fc) {
        fc.startActivity(new Intent(fc, MyWalletActivity.class));
    }

    @Override
    protected void initResume() {
        super.initResume();
    }

    @Override
    public void initEvents() {

    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        initTitle("短信套餐");
        // Sets a white status bar with dark status bar content, so the status bar icons stay
        // readable against the white background.
        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true,0.2f)
                .init();
        // Shows the cached balance text; no network call updates it on this screen.
        if (balanceTv!=null)
        balanceTv.setText(PostApplication.getApp().getWalletInfo().getBalance());

        walletPackageAdapter = new WalletPackageAdapter(mActivity);
        walletPackageAdapter.setOnClick(itemClickListener);

        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(walletPackageAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity).setHeight(1f).setColorResource(R.color.main_bg).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity, recyclerView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        getProductList();

        // Toggles between showing and masking the balance
        img_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the current state. With 0 the balance is visible, so a tap masks
                // it with *** and stores 1. With 1 a tap restores the cached balance and stores 0.
                // The layout must give img_show an initial tag, because equals is called on it.
                if(img_show.getTag().equals("0")){
                    balanceTv.setText("***");
                    img_show.setImageResource(R.mipmap.new_pwd_h);
                    img_show.setTag("1");
                }else{
                    balanceTv.setText(PostApplication.getApp().getWalletInfo().getBalance());
                    img_show.setImageResource(R.mipmap.new_pwd_s);
                    img_show.setTag("0");
                }
            }
        });
    }

    /**
     * Items arrive untyped. A non-null item is cast to WalletProductBean.ProductInfo and handed on
     * to the payment screen under the pay_data extra.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object item) {
            if (item == null)
                return;
            WalletProductBean.ProductInfo model = (WalletProductBean.ProductInfo)item;
                Intent intent = new Intent(MyWalletActivity.this,ToPayActivity.class);
                intent.putExtra("pay_data",model);
                startActivity(intent);
        }
    };

    @OnClick({R.id.wallet_get, R.id.wallet_withdraw,R.id.wallet_buy_list,R.id.wallet_bug_record_tv,R.id.wallet_detail})
    public void onClickView(View view) {
        // wallet_get only shows a toast. Each other id opens a screen, and wallet_withdraw first
        // checks the balance.
        switch (view.getId()) {
            case R.id.wallet_get:
                ToastUtils.showToast("敬请期待");


                break;
            case R.id.wallet_withdraw:

                // The balance is turned into a string and parsed as a double, so it must be
                // numeric text. For example, 0.00 parses to 0.0 and is refused with a toast, while
                // 12.5 opens WithdrawActivity.
                if (Double.parseDouble(String.valueOf(PostApplication.getApp().getWalletInfo().getBalance()))<=0.0){
                    ToastUtil.showShortToast("余额不足，无法提现");
                    return;
                }

                startActivity(new Intent(this,WithdrawActivity.class));
                break;

            case R.id.wallet_detail:
                Intent intent1 = new Intent(this, MyAccountActivity.class);
                startActivity(intent1);

                break;

            // This id opens WithDrawListActivity, while wallet_buy_list below opens
            // BuyRecordActivity.
            case R.id.wallet_bug_record_tv:
                WithDrawListActivity.launch(mActivity);
                break;

            case R.id.wallet_buy_list:
                BuyRecordActivity.launch(mActivity);
                break;

            default:
                break;
        }
    }

    /**
     * Asks once for page 1 with size 20 and replaces the adapter items on success; a failure only
     * shows a toast and leaves the list as it was.
     */
    private void getProductList(){
        mApiImpl.getProductListPage(1,20, new ApiCallback<MiddleResponse<WalletProductBean>>() {
            @Override
            public void onSuccess(MiddleResponse<WalletProductBean> response) {
                if(response.isSucceed()){
                    walletPackageAdapter.setItems(response.getData().getRecords());
                }else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

}

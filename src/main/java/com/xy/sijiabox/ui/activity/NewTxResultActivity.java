/*
 * Shows the outcome of a withdrawal using Intent extras: amount, bank, time and number. A toolbar
 * button opens a rules dialog. Setup runs through initImmersionBar for the toolbar and initData
 * for the fields. Leaving by the toolbar arrow posts a "close" event on EventBus before finishing,
 * for subscribers elsewhere to react.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.ui.weight.dialog.TXDialogFragment;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class NewTxResultActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_bank)
    TextView mTvBank;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posted before finish, so subscribers receive it while this screen is still
                // alive.
                EventBus.getDefault().post(new EventMessageEntity("close"));
                finish();
            }
        });
        mTvTitle.setText("提现进度");

        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("提现规则");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_tx_result;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initData() {
        // The "money" extra must be a numeric string in hundredths, or Double.valueOf throws. For
        // example, "12345" gives 123.45 and "￥123.45", while "100" prints as "￥1.0" because the
        // result is a double.
        mTvMoney.setText("￥" + formatDouble2(Double.valueOf(getIntent().getStringExtra("money")) / 100));
        mTvBank.setText(getIntent().getStringExtra("bank"));
        mTvTime.setText(getIntent().getStringExtra("time"));
        mTvNum.setText(getIntent().getStringExtra("num"));

    }

    @Override
    public void initListeners() {
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvConfirm:
                new TXDialogFragment(this).show(getSupportFragmentManager(), "tx");
                break;
        }
    }

    /**
     * Rounds half up to two decimals from the exact binary value of d. For example, 0.125 is exact
     * and becomes 0.13, but 1.005 is stored slightly below itself and becomes 1.0.
     */
    private double formatDouble2(double d) {
        // 四舍五入
        BigDecimal bg = new BigDecimal(d);
        double num = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return num;
    }
}

/*
 * Shows the user's points total and opens the points-detail screen. initViews styles the toolbar
 * and header. initData starts one UserScoreApi request, and its callback writes the score into
 * mTvNum. onClick switches the highlight between two tab rows and starts IntegralDetailActivity
 * with the current mTvNum text. Errors from the request reach this activity's onFail, which shows
 * them as a toast.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UserScoreApi;
import com.xy.sijiabox.bean.UserScoreEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

public class IntegralActivity extends BaseActivity implements View.OnClickListener , OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    @BindView(R.id.ll_all)
    LinearLayout mLLAll;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.line_all)
    View line_all;

    @BindView(R.id.ll_quan)
    LinearLayout mLLQuan;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.line_quan)
    View line_quan;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initViews() {
        // Passing false to statusBarDarkFont keeps status-bar icons light, to match the cleared
        // toolbar background on the next line.
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init();
        // A null background makes the toolbar transparent, so the layout's own header shows behind
        // the back icon and title.
        mToolbar.setBackground(null);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setText("积分兑换");
        // The confirm text is used as a link to the points-detail screen, so it is made visible
        // and restyled here.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
        mTvConfirm.setText("积分明细");
        mTvConfirm.setTextSize(15);

    }

    @Override
    public void initData() {
        InitData();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        // The two tab branches mirror each other: the tapped tab gets the accent colour and a
        // visible underline. The other tab goes back to black with an INVISIBLE underline, which
        // keeps its space so the row does not shift.
        switch (v.getId()){
            case R.id.ll_all:
                mTvAll.setTextColor(Color.parseColor("#FF7A15"));
                line_all.setVisibility(View.VISIBLE);

                mTvQuan.setTextColor(Color.parseColor("#000000"));
                line_quan.setVisibility(View.INVISIBLE);
                break;

            case R.id.ll_quan:
                mTvQuan.setTextColor(Color.parseColor("#FF7A15"));
                line_quan.setVisibility(View.VISIBLE);

                mTvAll.setTextColor(Color.parseColor("#000000"));
                line_all.setVisibility(View.INVISIBLE);
                break;

            case R.id.mTvConfirm:
                // The "num" extra carries whatever mTvNum shows when tapped. Before the score
                // request returns, that is the layout's initial text.
                startActivity(new Intent(IntegralActivity.this, IntegralDetailActivity.class).putExtra("num",mTvNum.getText().toString()));
                break;
        }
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
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Reached through HttpCallback.super.onFail in InitData as well as directly, so request
        // errors show their exception message as a short toast.
        ToastUtil.showShortToast(e.getMessage());
    }


    /**
     * Loads the points total into mTvNum. The response data is the score object the other
     * screens read from the same endpoint.
     */
    private void InitData() {
        EasyHttp.get(this).api(new UserScoreApi()).request(new HttpCallback<HttpData<UserScoreEntity>>(this) {
            @Override
            public void onSucceed(HttpData<UserScoreEntity> result) {
                // Appending "" turns the score into a string for setText, whatever its numeric
                // type.
                mTvNum.setText(result.getData().getScore()+"");
            }

            @Override
            public void onFail(Exception e) {
                // HttpCallback hands the error on to the listener given to its constructor, here
                // this activity, so the toast in onFail is shown.
                super.onFail(e);
            }
        });
    }

}

/*
 * Shows summary figures and section counts for the area named by the "aoiId" extra, filled by two
 * GET requests, GetStatisticsDataApi and ServiceCountApi, both started once while the views are
 * set up. The two requests are not chained and may finish in either order; each writes its own set
 * of TextViews, so neither overwrites the other. Tapping a section opens
 * GridMsgUpdateDialogFragment, whose arguments carry the aoiId and a fixed type string naming that
 * section, and the top-right text opens GridMsgDetailActivity for the same area. There is no
 * onRestart reload, so the figures stay as first fetched while the activity lives.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetStatisticsDataApi;
import com.xy.sijiabox.api.ServiceCountApi;
import com.xy.sijiabox.bean.ServiceCountEntity;
import com.xy.sijiabox.bean.StationDataEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.MyStatusBarUtil;
import com.xy.sijiabox.ui.weight.dialog.GridMsgUpdateDialogFragment;
import com.xy.sijiabox.util.ToastUtil;

public class GridMsgUpdateActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    /**
     * The LinearLayouts wrap the tappable sections, except mLLMain, the content root that is
     * pushed below the status bar, and mLLFourCode, which gets no listener.
     */
    private LinearLayout mLLMain, mLLStoreUpdate, mLLDisUserUpdate, mLLMoreUserUpdate, mLLMoreToolUpdate, mLLFourCode, mLLGuiUpdate;
    private ImageView imgBack;
    /**
     * Most of these TextViews are filled by GetInfo; mTvZYNum, mTvJZNum, mTvWaterNum and
     * mTvHelpNum are filled by NumData, and mTvTopUpdate acts as a button.
     */
    private TextView tvRight, mTvFourCode, mTvTopUpdate, mTvTopUserNum, mTvTopDisMoney, mTvTopExpressOrderNum, mTvTopBackOrderNum, mTvGuiNum, mTvGeNum, mTvDianNum, mTvCAddress, mTvStoreStationNum, mTvStoreCunNum, mTvStoreNum, mTvZYNum, mTvJZNum, mTvWaterNum, mTvHelpNum, mTvStopCarNum, mTvPileNum, mTvUserT, mTvBoxT, mTvBackNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_msg_update);

        // With a transparent status bar the content would draw under it; the top margin set
        // further down makes up for that.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false, 0.2f).init();
        InitWeight();
    }

    private void InitWeight() {
        mLLMain = findViewById(R.id.mLLMain);

        imgBack = findViewById(R.id.img_back);
        tvRight = findViewById(R.id.tv_right);//查看详情

        mLLFourCode = findViewById(R.id.mLLFourCode);
        mTvFourCode = findViewById(R.id.mTvFourCode);

        mTvTopUpdate = findViewById(R.id.mTvTopUpdate);
        mTvTopUserNum = findViewById(R.id.mTvTopUserNum);
        mTvTopDisMoney = findViewById(R.id.mTvTopDisMoney);
        mTvTopExpressOrderNum = findViewById(R.id.mTvTopExpressOrderNum);
        mTvTopBackOrderNum = findViewById(R.id.mTvTopBackOrderNum);

        mLLGuiUpdate = findViewById(R.id.mLLGuiUpdate);
        mTvGuiNum = findViewById(R.id.mTvGuiNum);
        mTvGeNum = findViewById(R.id.mTvGeNum);
        mTvDianNum = findViewById(R.id.mTvDianNum);
        mTvCAddress = findViewById(R.id.mTvCAddress);

        mLLStoreUpdate = findViewById(R.id.mLLStoreUpdate);
        mTvStoreStationNum = findViewById(R.id.mTvStoreStationNum);
        mTvStoreCunNum = findViewById(R.id.mTvStoreCunNum);
        mTvStoreNum = findViewById(R.id.mTvStoreNum);

        mLLDisUserUpdate = findViewById(R.id.mLLDisUserUpdate);
        mTvZYNum = findViewById(R.id.mTvZYNum);
        mTvJZNum = findViewById(R.id.mTvJZNum);

        mLLMoreUserUpdate = findViewById(R.id.mLLMoreUserUpdate);
        mTvWaterNum = findViewById(R.id.mTvWaterNum);
        mTvHelpNum = findViewById(R.id.mTvHelpNum);

        mLLMoreToolUpdate = findViewById(R.id.mLLMoreToolUpdate);
        mTvStopCarNum = findViewById(R.id.mTvStopCarNum);
        mTvPileNum = findViewById(R.id.mTvPileNum);
        mTvBackNum = findViewById(R.id.mTvBackNum);
        mTvUserT = findViewById(R.id.mTvUserT);
        mTvBoxT = findViewById(R.id.mTvBoxT);

        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Only these section views, plus back and the top-right text, react to taps; the figures
        // themselves do not.
        mTvTopUpdate.setOnClickListener(this);
        mLLGuiUpdate.setOnClickListener(this);
        mLLStoreUpdate.setOnClickListener(this);
        mLLDisUserUpdate.setOnClickListener(this);
        mLLMoreUserUpdate.setOnClickListener(this);
        mLLMoreToolUpdate.setOnClickListener(this);

        // The cast requires mLLMain's parent in the layout to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mLLMain.getLayoutParams();
        // The top margin equals the status bar height, so content starts just below the
        // transparent bar; setLayoutParams applies the changed margin.
        linearParams.topMargin = MyStatusBarUtil.getStatusBarHeight(this);
        mLLMain.setLayoutParams(linearParams);

        // Both requests start back to back without waiting for each other.
        GetInfo();

        NumData();
    }

    @Override
    public void onClick(View view) {
        // Each section case builds a new dialog fragment and a Bundle that differs only in its
        // type string, then sets the arguments before show so the fragment has them when it is
        // created.
        switch (view.getId()) {
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putString("aoiId", getIntent().getStringExtra("aoiId"));
                startActivity(new Intent(this, GridMsgDetailActivity.class).putExtras(bundle));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.mTvTopUpdate://修改基本信息
                GridMsgUpdateDialogFragment gridMsgUpdateDialogFragment = new GridMsgUpdateDialogFragment(this);
                Bundle bundle1 = new Bundle();
                bundle1.putString("aoiId", getIntent().getStringExtra("aoiId"));
                bundle1.putString("type", "\u57fa\u7840\u4fe1\u606f");
                gridMsgUpdateDialogFragment.setArguments(bundle1);
                // All six dialogs share the tag "update", so the tag alone does not tell which
                // section is open.
                gridMsgUpdateDialogFragment.show(getSupportFragmentManager(), "update");
                break;
            case R.id.mLLGuiUpdate://智能柜
                GridMsgUpdateDialogFragment gridMsgUpdateDialogFragment2 = new GridMsgUpdateDialogFragment(this);
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "\u667a\u80fd\u67dc");
                bundle2.putString("aoiId", getIntent().getStringExtra("aoiId"));
                gridMsgUpdateDialogFragment2.setArguments(bundle2);
                gridMsgUpdateDialogFragment2.show(getSupportFragmentManager(), "update");
                break;
            case R.id.mLLStoreUpdate://门店
                GridMsgUpdateDialogFragment gridMsgUpdateDialogFragment3 = new GridMsgUpdateDialogFragment(this);
                Bundle bundle3 = new Bundle();
                bundle3.putString("aoiId", getIntent().getStringExtra("aoiId"));
                bundle3.putString("type", "\u95e8\u5e97");
                gridMsgUpdateDialogFragment3.setArguments(bundle3);
                gridMsgUpdateDialogFragment3.show(getSupportFragmentManager(), "update");
                break;
            case R.id.mLLDisUserUpdate://配送员
                GridMsgUpdateDialogFragment gridMsgUpdateDialogFragment4 = new GridMsgUpdateDialogFragment(this);
                Bundle bundle4 = new Bundle();
                bundle4.putString("aoiId", getIntent().getStringExtra("aoiId"));
                bundle4.putString("type", "\u914d\u9001\u5458");
                gridMsgUpdateDialogFragment4.setArguments(bundle4);
                gridMsgUpdateDialogFragment4.show(getSupportFragmentManager(), "update");
                break;
            case R.id.mLLMoreUserUpdate://更多人员
                GridMsgUpdateDialogFragment gridMsgUpdateDialogFragment5 = new GridMsgUpdateDialogFragment(this);
                Bundle bundle5 = new Bundle();
                bundle5.putString("aoiId", getIntent().getStringExtra("aoiId"));
                bundle5.putString("type", "\u5176\u4ed6\u4eba\u5458");
                gridMsgUpdateDialogFragment5.setArguments(bundle5);
                gridMsgUpdateDialogFragment5.show(getSupportFragmentManager(), "update");
                break;
            case R.id.mLLMoreToolUpdate://更多设施
                GridMsgUpdateDialogFragment gridMsgUpdateDialogFragment6 = new GridMsgUpdateDialogFragment(this);
                Bundle bundle6 = new Bundle();
                bundle6.putString("aoiId", getIntent().getStringExtra("aoiId"));
                bundle6.putString("type", "\u5176\u4ed6\u8bbe\u65bd");
                gridMsgUpdateDialogFragment6.setArguments(bundle6);
                gridMsgUpdateDialogFragment6.show(getSupportFragmentManager(), "update");
                break;
        }
    }

    /**
     * Fills the summary and facility figures; any code other than 200 is ignored without a toast,
     * and the views keep their layout text.
     */
    private void GetInfo() {
        EasyHttp.get(this)
                .api(new GetStatisticsDataApi().setAoiId(getIntent().getStringExtra("aoiId")))
                .request(new HttpCallback<HttpData<StationDataEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<StationDataEntity> data) {
                        if (data.getCode() == 200) {
                            // Concatenating with "" passes a CharSequence; if a getter returns an
                            // int, handing it bare to setText would make Android read it as a
                            // string resource id.
                            mTvFourCode.setText(data.getData().getFourYards() + "");
                            mTvTopUserNum.setText(data.getData().getPopulation() + "");
                            mTvTopDisMoney.setText(data.getData().getDeliveryCost() + "");
                            mTvTopExpressOrderNum.setText(data.getData().getOrderCount() + "");
                            mTvTopBackOrderNum.setText(data.getData().getRecycleCount() + "");
                            mTvGuiNum.setText(data.getData().getBoxCount() + "");
                            mTvGeNum.setText(data.getData().getCabinetCount() + "");
                            mTvDianNum.setText(data.getData().getFocusCount() + "");
                            mTvStoreStationNum.setText(data.getData().getAgentCount() + "");
                            // A fixed label is prepended to the address text.
                            mTvCAddress.setText("\u5b58\u653e\u5730\u5740\uff1a" + data.getData().getAddress());
                            mTvStoreCunNum.setText(data.getData().getStorageCount() + "");
                            mTvStoreNum.setText(data.getData().getMerchantCount() + "");
                            mTvStopCarNum.setText(data.getData().getCarPark() + "");
                            mTvPileNum.setText(data.getData().getCharging() + "");
                            mTvBackNum.setText(data.getData().getRecyclePoint() + "");

                            // A value of 0 selects one fixed label and any other value, such as 1
                            // or 2, selects the other; the goods-lift flag below follows the same
                            // rule.
                            if (data.getData().getHasElevator() == 0) {
                                mTvUserT.setText("\u65e0");
                            } else
                                mTvUserT.setText("\u6709");

                            if (data.getData().getHasGoodslift() == 0)
                                mTvBoxT.setText("\u65e0");
                            else
                                mTvBoxT.setText("\u6709");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Defers to HttpCallback, which was built with this activity as its
                        // listener.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 服务人员信息
     */
    private void NumData() {
        // Fills the four staff counts; a code other than 200 leaves them as they are, with no
        // toast.
        EasyHttp.get(this)
                .api(new ServiceCountApi().setAoiId(getIntent().getStringExtra("aoiId")))
                .request(new HttpCallback<HttpData<ServiceCountEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<ServiceCountEntity> data) {
                        if (data.getCode() == 200) {
                            mTvZYNum.setText(data.getData().getProfessionCount() + "");
                            mTvJZNum.setText(data.getData().getPartCount() + "");
                            mTvHelpNum.setText(data.getData().getEmergencyCount() + "");
                            mTvWaterNum.setText(data.getData().getPlumberCount() + "");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Both requests report failures here through super.onFail, and the toast does not say which
     * request failed.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}

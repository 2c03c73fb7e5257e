/*
 * Home dashboard screen that shows five parcel counters, a reservation-count badge and three SMS
 * account figures, and routes taps on its tiles to other activities. The data comes from
 * callbacks: getUserInfo fires four requests through mApiImpl, and each callback writes straight
 * into the bound views. The fragment itself is the callback for the parcel counters. That refresh
 * runs from initView, from onStart and whenever the fragment is shown again, so the numbers are
 * fetched anew on each return to the screen. The search box opens the parcel search either from
 * the keyboard's search action or from the search icon, passing the trimmed text under the same
 * extra key.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.WalletSmsBean;
import com.xy.sijiabox.net.entity.HomeStatistics;
import com.xy.sijiabox.ui.activity.BindingActivity;
import com.xy.sijiabox.ui.activity.ParcelCenterActivity;
import com.xy.sijiabox.ui.activity.ParcelSearchActivity;
import com.xy.sijiabox.ui.activity.ProblemExpressActivity;
import com.xy.sijiabox.ui.activity.ScanBarCodeActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.activity.bluetooth.PrintActivity;
import com.xy.sijiabox.ui.activity.expatriate.ExpatriateActivity;
import com.xy.sijiabox.ui.activity.parcelstatices.ParcelStaticesActivity;
import com.xy.sijiabox.ui.activity.reservation.ReservationActivity;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportActivity;
import com.xy.sijiabox.ui.activity.scaning.SignScanActivity;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.ui.activity.wallet.MyWalletActivity;
import com.xy.sijiabox.ui.activity.wallet.SendFailDetailActivity;
import com.xy.sijiabox.ui.activity.wallet.SendMonthActivity;
import com.xy.sijiabox.ui.base.BaseFragment;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ApiCallback for the home statistics request so getHomeStatusCount can be handed this;
 * onSuccess and onError further down are that request's callbacks.
 */
public class HomeFragment extends BaseFragment implements ApiCallback<MiddleResponse<HomeStatistics>> {

    /**
     * Reservation badge; getReservatonCount sets its text and hides it when the count is not above
     * zero.
     */
    @BindView(R.id.tv_reservation_tip)
    TextView tv_reservation_tip;
   /**
    * Spacer sized to the status bar in initView; its layout params are cast to
    * LinearLayout.LayoutParams, so it must sit inside a LinearLayout.
    */
   @BindView(R.id.view_status_height)
    View viewStatusHeight;
    /**
     * The five counters, filled by onSuccess from HomeStatistics and reset to "0" by onError.
     */
    @BindView(R.id.tv_today_storage_num)
    TextView tvTodayStorageNum;
    @BindView(R.id.tv_today_receipt_num)
    TextView tvTodayReceiptNum;
    @BindView(R.id.tv_not_receipt_num)
    TextView tvNotReceiptNum;
    @BindView(R.id.tv_delayed_express_num)
    TextView tvDelayedExpressNum;
    @BindView(R.id.tv_problem_express_num)
    TextView tvProblemExpressNum;

    @BindView(R.id.mTvPaySms)
    TextView mTvPaySms;
    /**
     * SMS figures written by setShowSms, each with the unit 条 appended, so a value of 12 shows as
     * "12条".
     */
    @BindView(R.id.wallet_send_tv)
    TextView sendTv;

    @BindView(R.id.wallet_fail_tv)
    TextView failTv;
 @BindView(R.id.wallet_surplus_tv)
    TextView surplusTv;



    /**
     * Left empty; data loading happens in initView and the lifecycle hooks instead.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * A null bean leaves whatever text the three views already show, rather than clearing them.
     */
    private void setShowSms(WalletSmsBean data){
        if(data!=null){
            sendTv.setText(data.getMnu()+"条");
            failTv.setText(data.getDnue()+"条");
            surplusTv.setText(data.getCnu()+"条");
        }
    }

    @Override
    public void initView() {
        // The same status bar settings are applied again in onHiddenChanged when the fragment is
        // shown again.
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#FFFF7A15"))
                .statusBarDarkFont(false,0.2f)
                .init();

        // Pushes the content below the status bar by matching the spacer height to the bar height
        // reported for this activity.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatusHeight.getLayoutParams();
        layoutParams.height = StatusNavBarUtils.getStatusHeight(mActivity);
        viewStatusHeight.setLayoutParams(layoutParams);

        // The express company request is skipped when PostManage already holds the full list.
        if (PostManage.shareInstance().getExpressAllList() == null) {
            PostManage.shareInstance().allExpressCodes(new ApiCallback() {

                @Override
                public void onSuccess(Object data) {
                    // After the full list loads, user express codes are requested only if no
                    // delivery array is cached yet; a null payload ends the chain. Errors are
                    // ignored, so a failure leaves the list null and a later initView requests it
                    // again.
                    if (data == null || PostManage.shareInstance().getExpressDeliveryArr() != null)
                        return;

                    PostManage.shareInstance().userExpressCodes(null);
                }

                @Override
                public void onError(int ErrorCode, String msg) {

                }
            });
        }

        getUserInfo();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes all dashboard data each time the fragment starts.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide/show switches do not restart the fragment, so onStart does not run for them; the
        // refresh and status bar colour are repeated here for that case.
        if (!hidden) {//重新显示到最前端
            getUserInfo();
            ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#FFFF7A15"))
                    .statusBarDarkFont(false,0.2f)
                    .init();
        }
    }

    @Override
    public void initEvents() {
    // The keyboard search action opens ParcelSearchActivity with the trimmed text under
    // "searchStr", the same path as the iv_search click. Returning true consumes the action; any
    // other action returns false so default handling continues.
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String etSearchStr = etSearch.getText().toString().trim();
                Intent intent = new Intent(mActivity, ParcelSearchActivity.class);
                intent.putExtra("searchStr", etSearchStr);
                mActivity.startActivity(intent);
                return true;
            }
            return false;
        }
    });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field has text; clearing it from
                // onClick fires this watcher again and hides the icon.
                if (s.length() == 0) {
                    ivSearchClear.setVisibility(View.GONE);
                } else {
                    ivSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_temperature_link)
    ImageView ivTemperatureLink;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;

    @BindView(R.id.cv_receipt_scan)
    LinearLayout cvReceiptScan;
    @BindView(R.id.cv_storage_scan)
    LinearLayout cvStorageScan;

    @BindView(R.id.tv_parcel_search)
    TextView tvParcelSearch;
    /**
     * Search input read by both the keyboard action and the iv_search click.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_parcel_center)
    TextView tvParcelCenter;
    @BindView(R.id.tv_parce_statices)
    TextView tv_parce_statices;


    @BindView(R.id.ll_today_storage)
    LinearLayout llTodayStorage;
    @BindView(R.id.ll_today_receipt)
    LinearLayout llTodayReceipt;

    @BindView(R.id.ll_storage_receipt)
    LinearLayout llStorageReceipt;

    @BindView(R.id.ll_not_receipt)
    LinearLayout llNotReceipt;
    @BindView(R.id.ll_delayed_express)
    LinearLayout llDelayedExpress;
    @BindView(R.id.ll_problem_express)
    LinearLayout llProblemExpress;

    @BindView(R.id.ll_express_info)
    LinearLayout llExpressInfo;
    @BindView(R.id.tv_problem_reporting)
    TextView tvProblemReporting;

    /**
     * Refreshes the whole dashboard, not just the user: home counters (answered by this fragment's
     * onSuccess/onError), the user profile cached in PostApplication, the reservation badge and
     * the SMS figures. Each request has its own callback and none waits for another here.
     */
    public void getUserInfo() {
        mApiImpl.getHomeStatusCount(this);

        mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(MiddleResponse<UserInfoBean> data) {
                if (data.isSucceed()) {
                    // Only a successful response replaces the cached user; failures leave the
                    // previous one in place.
                    PostApplication.getApp().putUserInfo(data.getData());
                }
            }

            @Override
            public void onError(int ErrorCode, String msg) {

            }
        });

        getReservatonCount();
        getSmsData();
    }

    private void getSmsData(){
        mApiImpl.getSmsAccountCount(new ApiCallback<MiddleResponse<WalletSmsBean>>() {
            @Override
            public void onSuccess(MiddleResponse<WalletSmsBean> appResponse) {
                // Failures surface as a toast, both for a non-success response and for an error
                // callback; the other dashboard requests show no toast.
                if(appResponse.isSucceed()){
                    setShowSms(appResponse.getData());
                }else{
                    ToastUtils.showToast(appResponse.message());
                }
            }

            @Override
            public void onError(int ErrorCode, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    public int getContentViewResId() {
        return R.layout.fragment_home;
    }

    @OnClick({R.id.cv_receipt_scan, R.id.cv_storage_scan, R.id.iv_scan, R.id.ll_today_storage,R.id.ll_today_receipt, R.id.ll_not_receipt,
            R.id.ll_delayed_express, R.id.ll_problem_express, R.id.iv_search, R.id.tv_parcel_search, R.id.iv_search_clear,
            R.id.tv_parcel_center, R.id.tv_parce_statices, R.id.tv_problem_reporting, R.id.tv_study, R.id.tv_reservation, R.id.tv_waipai, R.id.img_back,R.id.cv_computer_setting,R.id.mTvPaySms,
            R.id.month_send_layout,R.id.wallet_fail_layout, 2131296716})
    public void onClick(View view) {
        // Taps on ids without a case here do nothing.
        switch (view.getId()) {
            case R.id.month_send_layout:
                //点击账户信息
                SendMonthActivity.launch(mActivity);
                break;
            case R.id.wallet_fail_layout:
                SendFailDetailActivity.launch(mActivity);
                break;
            // A null or empty stored phone number sends the user to BindingActivity first; only an
            // account with a stored phone reaches the wallet.
            case R.id.mTvPaySms:
                //点击充值短信
                if (PreferencesManager.getInstance().getUserPhone() == null
                        || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    MyWalletActivity.launch(getActivity());
                }
                break;
            case R.id.cv_computer_setting:
                PrintActivity.startActivity(getActivity());
                break;
            case R.id.img_back:
                // Only posts an event on the default EventBus; whichever subscriber handles this
                // message decides what closes.
                EventBus.getDefault().post(new EventMessageEntity("关闭工具箱"));
                break;
            case R.id.iv_scan:
                //扫一扫
                ScanBarCodeActivity.startActivity(mActivity);
                break;
            case R.id.tv_waipai:
                //外派单
                ExpatriateActivity.startActivity(mActivity);
                break;
            case R.id.tv_reservation:
                //预约
                ReservationActivity.startActivity(mActivity);
                break;
            case R.id.cv_receipt_scan:
                //收件
                SignScanActivity.startActivity(mActivity);
                break;
            case R.id.cv_storage_scan:
                //扫描入库
                WareExpressActivity.startActivity(mActivity);
                break;
            // The five counter tiles all open ProblemExpressActivity and differ only in the
            // jump_type0 to jump_type4 string, in counter order: today's storage, today's
            // receipts, not received, delayed, problem.
            case R.id.ll_today_storage:
                //今日入库
                ProblemExpressActivity.startActivity(mActivity, "jump_type0");
                break;
                case R.id.ll_today_receipt:
                //今日签收
                ProblemExpressActivity.startActivity(mActivity, "jump_type1");
                break;
            case R.id.ll_not_receipt:
                //未领件
                ProblemExpressActivity.startActivity(mActivity, "jump_type2");
                break;
            case R.id.ll_delayed_express:
                //滞留件
                ProblemExpressActivity.startActivity(mActivity, "jump_type3");
                break;
            case R.id.ll_problem_express:
                //问题件
                ProblemExpressActivity.startActivity(mActivity, "jump_type4");
                break;
            // Matches the keyboard search action; an empty field still opens the search with an
            // empty string.
            case R.id.iv_search:
                String etSearchStr = etSearch.getText().toString().trim();
                Intent intent = new Intent(mActivity, ParcelSearchActivity.class);
                intent.putExtra("searchStr", etSearchStr);
                mActivity.startActivity(intent);
                break;
            case R.id.iv_search_clear:
                etSearch.setText("");
                break;
            // Uses the activity's own starter with argument 2 instead of the searchStr extra used
            // by iv_search.
            case R.id.tv_parcel_search:
                //包裹查询
                ParcelSearchActivity.startActivity(mActivity, 2);
                break;
            case R.id.tv_parcel_center:
                //包裹中心
                ParcelCenterActivity.startActivity(mActivity);
                break;
            case R.id.tv_parce_statices:
                //包裹统计
                ParcelStaticesActivity.startActivity(mActivity);
                break;
            case R.id.tv_problem_reporting:
                //问题件上报
                ProblemReportActivity.startActivity(mActivity);
                break;
            case R.id.tv_study:
                //学习
                Intent webIntent = new Intent(mActivity, MyWebViewActivity.class);
                webIntent.putExtra("url", "https://app.example/training.html");
                webIntent.putExtra("title", "小驿微课堂");
                startActivity(webIntent);
                break;
        }
    }

    /**
     * 首页数据
     *
     * @param result
     */
    @Override
    public void onSuccess(MiddleResponse<HomeStatistics> result) {
        // Counts are written as returned; a non-success response keeps the previous values,
        // whereas onError resets them.
        if (result.isSucceed()) {
            HomeStatistics data = result.getData();
            tvTodayStorageNum.setText(data.getRk());
            tvTodayReceiptNum.setText(data.getQs());
            tvNotReceiptNum.setText(data.getWqs());
            tvDelayedExpressNum.setText(data.getZlj());
            tvProblemExpressNum.setText(data.getWtj());
        }
    }

    @Override
    public void onError(int ErrorCode, String msg) {
        // Any error callback shows zeros instead of stale counts.
        tvTodayStorageNum.setText("0");
        tvTodayReceiptNum.setText("0");
        tvNotReceiptNum.setText("0");
        tvDelayedExpressNum.setText("0");
        tvProblemExpressNum.setText("0");
    }


    public void getReservatonCount() {
        mApiImpl.requestsMessageYyqjSize(new ApiCallback<MiddleResponse<Integer>>() {
            @Override
            public void onSuccess(MiddleResponse<Integer> result) {
                // A null payload is skipped along with failures, so the badge keeps its last text
                // and visibility.
                if (result.isSucceed() && result.getData() != null) {
                    Integer data = result.getData();

                    // Caps the shown text at two digits: 150 becomes "99+", 7 stays "7"; zero or
                    // less hides the badge on the next line.
                    String count = data > 99 ? "99+" : "" + data;
                    tv_reservation_tip.setText(count);
                    tv_reservation_tip.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
                    // The launcher badge gets the uncapped count, so 150 is passed as 150 even
                    // though the tip shows "99+".
                    JPushInterface.setBadgeNumber(mActivity, data);
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}

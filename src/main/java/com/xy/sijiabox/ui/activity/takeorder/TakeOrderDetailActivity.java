/*
 * Shows a courier's detail screen for one dispatch batch. It loads the order by dispatch number,
 * fills one of two detail panels depending on the order's status, and shows the bottom button
 * group for that status. requset is the central reload: taking the order, confirming, problem
 * reports, deletions and pull-to-refresh all call it on success, so panels and buttons follow the
 * server's status. Five TaskOrderRecordFragment pages list the batch's items by category and
 * report back through IFragmentCallback to reload details, open a problem report, and update the
 * tab counts and the total. dispatchNo and status come from the intent before the pages are built,
 * because each page receives them when it is created.
 */
package com.xy.sijiabox.ui.activity.takeorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lm.quickdrawable.QuickDrawable;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.AppLog;
import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.takeorder.TakeOrderExpressBean.TakeOrderExpressSonBean;
import com.xy.sijiabox.bean.takeorder.TakeOrderListBean;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportActivity;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportDialog;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportModel;
import com.xy.sijiabox.ui.activity.scaning.SignScanActivity;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.ui.adapter.vp.VpFragmentPagerAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.TaskOrderRecordFragment;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.FileUntil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.dialog.PostDialog;
import com.zhihu.matisse.Matisse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 接单详情界面
 *
 */
public class TakeOrderDetailActivity extends BaseActivity {

    /**
     * Each tab title is a count, a newline and a label. The array itself is never changed;
     * onGetCurrentTotal only rewrites the text of the matching title view, so every update starts
     * again from the "0" placeholder.
     */
    private String[] mIndicatorTitle = {"0\n全部", "0\n派送中", "0\n已签收", "0\n问题件", "0\n已入柜"};
    /**
     * Created lazily in getTitleView and filled in the order the title views are built.
     * onGetCurrentTotal reads it by tab index, so list position is taken to equal tab index.
     */
    private List<SimplePagerTitleView> mIndicatorView;

    @BindView(R.id.vp_magic_indicator)
    MagicIndicator vpMagicIndicator;
    @BindView(R.id.view_pager)
    public CustomViewPager viewPager;
    private List<Fragment> mFragmentList;

    /**
     * Null until the first successful requset. Both detail panels and the call button read from
     * it.
     */
    public TakeOrderListBean detailModel;
    public String dispatchNo;
    /**
     * Starts from the intent extra, then is replaced by the server's status on every successful
     * requset. It selects the detail panel, the bottom buttons and what one_confirm does.
     */
    public Integer status;

    @BindView(R.id.mainView)
    LinearLayout mainView;
    //底部按钮操作组件
    @BindView(R.id.oneView)
    LinearLayout oneView;
    @BindView(R.id.twoView)
    LinearLayout twoView;
    @BindView(R.id.threeView)
    LinearLayout threeView;

    /**
     * The extra keys "dispatchNo" and "status" must match what initView reads back.
     */
    public static void startActivity(Activity activity, String dispatchNo, Integer status) {
        Intent intent = new Intent(activity, TakeOrderDetailActivity.class);
        intent.putExtra("dispatchNo", dispatchNo);
        intent.putExtra("status", status);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_takeorder_detail;
    }

    @Override
    protected void initResume() {
        // Reloads the order details every time the base class runs initResume.
        requset();
    }

    @Override
    public void initView() {
        initTitle("接单详情");
        // A missing extra becomes "", so the request and the fragments never receive a null
        // dispatch number.
        dispatchNo = getIntent().getStringExtra("dispatchNo");
        if (dispatchNo == null)
            dispatchNo = "";
        // Defaults to 1 when the extra is absent. This is only the starting value; the server's
        // status overrides it after the first load.
        status = getIntent().getIntExtra("status", 1);

        // Must run after dispatchNo and status are set, since initPageFragment passes both into
        // each fragment. The pager must also exist before initMagicIndicator binds the indicator
        // to it.
        initViewPager();
        initMagicIndicator();

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh reuses requset. Both requset callbacks call finishRefresh, so the header
        // stops whether the load succeeds or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requset();
            }
        });
    }

    //问题件上报
    private void itemProblemAction(TakeOrderExpressSonBean itemModel) {
        // Fragments may pass a null item; the report dialog is then not opened.
        if (itemModel == null) {
            return;
        }
        // A new dialog and builder are created on every call, replacing the previous pair, so each
        // report starts from a fresh form.
        initReportDialog();
        ProblemReportModel reportModel = new ProblemReportModel();
        // The report image is a fixed prefix followed by the item's express code. The order number
        // is copied so the report targets this item.
        reportModel.setImage("http://staticimg.parcelhub.example/" + itemModel.getExpressCode());
        reportModel.setOrderNo(itemModel.getOrderNo());
        mProblemReportDialogBuilder.setProblemReportModel(reportModel, "取消");
        // Guards against calling show on a dialog that is already visible.
        if (!mProblemReportDialog.isShowing()) {
            mProblemReportDialog.show();
        }
    }

    private ProblemReportDialog mProblemReportDialog;
    private ProblemReportDialog.Builder mProblemReportDialogBuilder;

    /**
     * 初始化问题件上报dialog
     */
    private void initReportDialog() {
        // The dialog cannot be dismissed by touching outside it or by back. It closes only through
        // its own buttons, which all lead to updateProblem.
        mProblemReportDialogBuilder = new ProblemReportDialog.Builder(this);
        mProblemReportDialogBuilder.setCanceledOnTouchOutside(false);
        mProblemReportDialogBuilder.setCancelable(false);
        // The option and second model arguments are ignored; only the filled-in report model is
        // forwarded.
        mProblemReportDialogBuilder.setOnBtnClickListener((option, model1, problemReportModel) -> updateProblem(problemReportModel));
        mProblemReportDialog = mProblemReportDialogBuilder.create();
    }

    private void updateProblem(ProblemReportModel reportModel) {
        // A null model reaches here when the dialog closes without a report. The screen is then
        // just reloaded through initResume.
        if (reportModel == null) {
            initResume();
            return;
        }
        // Stamps the report with the current local time in "yyyy-MM-dd HH:mm:ss" form, plus this
        // batch's number and the user's first station id when they exist, before sending it as
        // JSON.
        reportModel.setScanTime(DateUtil.dateStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if (dispatchNo != null) {
            reportModel.setDispatchNo(dispatchNo);
        }
        String stationId = PostApplication.getApp().getUserInfo().getStationIdFist();
        if (stationId != null) {
            reportModel.setStationId(stationId);
        }

        mApiImpl.scan(new Gson().toJson(reportModel), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                // On success the user gets a toast and a spoken "操作成功", then the details reload.
                // On failure the server message is shown, or "操作失败" when it is empty.
                if (response.isSucceed()) {
                    ToastUtils.showToast("操作成功");
                    PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                    requset();
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(response.message()) ? "操作失败" : response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    //请求数据
    public void requset() {
        // The loading indicator shown here is dismissed on every path below, including a success
        // with no data and a failed response.
        showLoading();
        mApiImpl.requestDispatcherOrderInfo(dispatchNo, new ApiCallback<MiddleResponse<TakeOrderListBean>>() {
            @Override
            public void onSuccess(MiddleResponse<TakeOrderListBean> response) {
                RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
                refreshLayout.finishRefresh();
                if (response.isSucceed()) {
                    // The server's status replaces the intent's. Both waiting statuses use the
                    // first panel; every other status uses the settlement panel. setUpbottomView
                    // then picks the button group for the same status.
                    detailModel = response.getData();
                    if (detailModel != null) {
                        status = detailModel.getStatus();
                        // For statuses other than the two waiting ones, loading is dismissed
                        // before the settlement panel is filled. For the waiting ones it is
                        // dismissed after PostTakeOrderWaitUI.
                        if (status == PostManage.PostTakeOrderWaitOrder || status == PostManage.PostTakeOrderWaitConfirm) {
                        } else {
                            dismissLoading();
                        }
                        if (status == PostManage.PostTakeOrderWaitOrder || status == PostManage.PostTakeOrderWaitConfirm) {
                            PostTakeOrderWaitUI();
                            dismissLoading();
                        } else {
                            PostTakeOrderWaitSettlementUI();
                        }
                        setUpbottomView();
                    } else {
                        dismissLoading();
                    }
                } else {
                    ToastUtils.showToast(response.message());
                    dismissLoading();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Stops the pull-to-refresh header here too, so a failed load does not leave it
                // spinning.
                RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
                refreshLayout.finishRefresh();
                ToastUtils.showToast(message);
                dismissLoading();
            }
        });
    }

    @Override
    public void initEvents() {
        findViewById(R.id.callbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailModel is null until the first successful request, so a tap before then
                // does nothing.
                if (detailModel == null) {
                    return;
                }
                // Dials the taker phone. Once PostTakeOrderWaitUI has run, this listener is
                // replaced by one that dials detailModel.getPhone() instead.
                PostManage.shareInstance().onCallPhone(detailModel.getTakeUserPhone(), mActivity);
            }
        });

        findViewById(R.id.one_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the waiting-for-order status takes the order, after a confirmation dialog.
                if (status == PostManage.PostTakeOrderWaitOrder) {
                    PostDialog.shareInstance(mActivity).showDialog("确认接单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the shared confirmation dialog before the request, so a slow
                            // response cannot leave it open for a second tap.
                            PostDialog.getDlg().cancel();
                            // The current user becomes the taker: their system id, nickname and
                            // mobile are sent with the dispatch number.
                            Map<String, Object> params = new HashMap<>();
                            params.put("dispatchNo", dispatchNo);
                            params.put("takeUserId", PostApplication.getApp().getUserInfo().getUserSystemId());
                            params.put("takeUserName", PostApplication.getApp().getUserInfo().getNickName());
                            params.put("takeUserPhone", PostApplication.getApp().getUserInfo().getMobile());
                            showLoading();
                            mApiImpl.requestDispatcherTakerSave(new Gson().toJson(params), new ApiCallback<MiddleResponse<Object>>() {
                                @Override
                                public void onSuccess(MiddleResponse<Object> response) {
                                    dismissLoading();
                                    if (response.isSucceed()) {
                                        ToastUtils.showToast("接单成功");
                                        // Reloading after a successful take fetches the new
                                        // status, and with it the matching panel and bottom
                                        // buttons.
                                        requset();
                                    } else {
                                        ToastUtils.showToast(response.message());
                                    }
                                }

                                @Override
                                public void onError(int code, String message) {
                                    dismissLoading();
                                    ToastUtils.showToast(message);
                                }
                            });
                        }
                    });
                } else {
                    // 2 / 5 / 8 show "等待派单人确认(结算)": the tap re-reads the order to see whether the dispatcher has confirmed
                    requset();
                }
            }
        });

        findViewById(R.id.two_ware).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms completion of the batch by dispatch number and reloads on success.
                // Unlike taking an order, no loading indicator is shown during this request.
                PostDialog.shareInstance(mActivity).showDialog("确认完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDialog.getDlg().cancel();

                        mApiImpl.requestDispatcherOrderConfirm(dispatchNo, new ApiCallback<MiddleResponse<Object>>() {
                            @Override
                            public void onSuccess(MiddleResponse<Object> response) {
                                if (response.isSucceed()) {
                                    ToastUtils.showToast("确认成功");
                                    requset();
                                } else {
                                    ToastUtils.showToast(response.message());
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showToast(message);
                            }
                        });
                    }
                });
            }
        });

        //退件
        findViewById(R.id.two_rg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TakeOrderRGActivity for this batch.
                TakeOrderRGActivity.startActivity(mActivity, dispatchNo);
            }
        });

        findViewById(R.id.two_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SignScanActivity to sign items of this batch.
                SignScanActivity.startActivity(mActivity, dispatchNo);
            }
        });

        //问题件上报
        findViewById(R.id.two_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full ProblemReportActivity for the batch. Per-item reports from the
                // list go through itemProblemAction instead.
                ProblemReportActivity.startActivity(mActivity, dispatchNo);
            }
        });


        findViewById(R.id.three_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WareExpressActivity for scanning this batch's items.
                WareExpressActivity.startActivity(mActivity, dispatchNo);
            }
        });

        findViewById(R.id.three_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostDialog.shareInstance(mActivity).showDialog("确认完成入库", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDialog.getDlg().cancel();
                        // Sends this batch's number with a fixed status value "8" as a JSON
                        // update. The dispatch number is put only when it is non-null.
                        Map<String, String> params = new HashMap<>();
                        if (dispatchNo != null) {
                            params.put("dispatchNo", dispatchNo);
                        }
                        params.put("status", "8");
                        mApiImpl.requestDispatcherOrderUpdate(new Gson().toJson(params), new ApiCallback<MiddleResponse<Object>>() {
                            @Override
                            public void onSuccess(MiddleResponse<Object> response) {
                                if (response.isSucceed()) {
                                    ToastUtils.showToast("确认成功");
                                    requset();
                                } else {
                                    ToastUtils.showToast(response.message());
                                }
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showToast(message);
                            }
                        });
                    }
                });
            }
        });

        //搜索
        findViewById(R.id.iv_search).setOnClickListener(v -> {
            // Only the page visible now is filtered. Each pager item is cast to
            // TaskOrderRecordFragment, which holds for all five pages built in initPageFragment.
            String orderNo = mSearchEdit.getText().toString();
            ((TaskOrderRecordFragment) mFragmentList.get(viewPager.getCurrentItem())).refreshByOrderNo(orderNo);
        });
        //清空搜索
        findViewById(R.id.iv_search_clear).setOnClickListener(v -> {
            // Clearing passes null, which the fragment takes as a request to list without an
            // order-number filter.
            mSearchEdit.setText("");
            ((TaskOrderRecordFragment) mFragmentList.get(viewPager.getCurrentItem())).refreshByOrderNo(null);
        });
    }

    @BindView(R.id.et_search)
    EditText mSearchEdit;

    /**
     * 全部件内，删除单子
     */
    public void deleteAction(TakeOrderExpressSonBean itemModel) {
        // Builds a scan payload with the current time, fixed type codes "5" and "0", and the
        // item's mobile and order number, then reloads the details on success. itemModel must be
        // non-null.
        Map<String, String> params = new HashMap<>();
        params.put("scanTime", DateUtil.dateStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.put("scanDataType", "5");
        params.put("datatype", "0");
        params.put("mobile", itemModel.getMobile());
        params.put("orderNo", itemModel.getOrderNo());
        mApiImpl.scan(new Gson().toJson(params), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("操作成功");
                    requset();
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 待接单和待确认UI
     */
    public void PostTakeOrderWaitUI() {
        // Shows the waiting panel and hides the settlement panel. This is only reached with a
        // non-null detailModel from requset.
        findViewById(R.id.detailOne).setVisibility(View.VISIBLE);
        findViewById(R.id.detailTwo).setVisibility(View.GONE);
        // Money fields arrive as integer hundredths and are shown in yuan by dividing by 100.
        // Division by 100 always terminates, so divide needs no rounding mode. Example: 1250
        // becomes "12.5元".
        BigDecimal bg1 = new BigDecimal("100");//除以100

        TextView amountPrice = findViewById(R.id.amountPrice);
        BigDecimal strShu1 = BigDecimal.valueOf(detailModel.getAmountPrice());
        BigDecimal aftercost = strShu1.divide(bg1);
        amountPrice.setText(aftercost + "元");

        TextView dispatchAddress = findViewById(R.id.dispatchAddress);
        dispatchAddress.setText(detailModel.getDispatchAddress());

        TextView pickupTime = findViewById(R.id.pickupTime);
        // The view with id pickupTime shows the take address, not a time.
        pickupTime.setText(detailModel.getTakeAddress());

        TextView takeTime = findViewById(R.id.takeTime);
        takeTime.setText(detailModel.getTakeTime());

        TextView latestTakeTime = findViewById(R.id.latestTakeTime);
        latestTakeTime.setText(detailModel.getLatestTakeTime());

        TextView takeUserPhone = findViewById(R.id.takeUserPhone);
        takeUserPhone.setText(detailModel.getPhone());

        TextView effectivity = findViewById(R.id.effectivity);
        effectivity.setText(detailModel.getEffectivity());

        TextView expressName = findViewById(R.id.expressName);
        expressName.setText(detailModel.getExpressName());

        //单价
        TextView unitPrice = findViewById(R.id.unitPrice);
        BigDecimal semi = BigDecimal.valueOf(detailModel.getUnitPrice());
        semi = semi.divide(bg1);
        unitPrice.setText(semi + "元");

        TextView orderTotal = findViewById(R.id.orderTotal);
        // Appending "" turns the order total into text. A null total would show as "null".
        orderTotal.setText(detailModel.getOrderTotal() + "");
        //奖励费
        TextView addPrice = findViewById(R.id.addPrice);
        BigDecimal semi2 = BigDecimal.valueOf(detailModel.getAddPrice());
        semi2 = semi2.divide(bg1);
        addPrice.setText(semi2 + "元");

        TextView remark = findViewById(R.id.remark);
        remark.setText(detailModel.getRemark());

        TextView callbtn = findViewById(R.id.callbtn);
        // Replaces the call button listener set in initEvents, so on the waiting panel the button
        // dials getPhone rather than getTakeUserPhone.
        callbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostManage.shareInstance().onCallPhone(detailModel.getPhone(), mActivity);
            }
        });
    }

    /**
     * 待结算UI
     */
    public void PostTakeOrderWaitSettlementUI() {
        // Shows the settlement panel, the one used for every status except the two waiting ones,
        // and hides the waiting panel.
        findViewById(R.id.detailOne).setVisibility(View.GONE);
        findViewById(R.id.detailTwo).setVisibility(View.VISIBLE);
        BigDecimal bg1 = new BigDecimal("100");//除以100
        TextView takeOrderNoLa = findViewById(R.id.takeOrderNoLa);
        // The batch number is prefixed with a label. The listener added at the end copies only the
        // bare number.
        takeOrderNoLa.setText("派单批次号:" + detailModel.getDispatchNo());

        TextView orderTimeLa = findViewById(R.id.orderTimeLa);
        orderTimeLa.setText(detailModel.getLatestTakeTime());

        TextView rewardLa = findViewById(R.id.rewardLa);
        BigDecimal pondall = BigDecimal.valueOf(detailModel.getAddPrice());
        pondall = pondall.divide(bg1);
        rewardLa.setText(pondall + "元");

        TextView singleLa = findViewById(R.id.singleLa);
        BigDecimal pondunit = BigDecimal.valueOf(detailModel.getUnitPrice());
        pondunit = pondunit.divide(bg1);
        // The unit price is shown per item ("元/票"). The other amounts below follow the same
        // hundredths-to-yuan conversion.
        singleLa.setText(pondunit + "元/票");

        TextView orderPrice = findViewById(R.id.orderPrice);
        BigDecimal pondorder = BigDecimal.valueOf(detailModel.getOrderPrice());
        pondorder = pondorder.divide(bg1);
        orderPrice.setText(pondorder + "元");

        TextView totalPrice = findViewById(R.id.totalPrice);
        BigDecimal before = BigDecimal.valueOf(detailModel.getSettPrice());
        before = before.divide(bg1);
        totalPrice.setText(before + "元");

        TextView cityLa = findViewById(R.id.cityLa);
        cityLa.setText(detailModel.getDispatchAddress());

        TextView addressLa = findViewById(R.id.addressLa);
        addressLa.setText(detailModel.getTakeAddress());

        TextView amountLa = findViewById(R.id.amountLa);
        // The order total is converted with String.valueOf, so a null total shows as "null" here
        // too.
        amountLa.setText(String.valueOf(detailModel.getOrderTotal()));

        // takeOrderNoLa is looked up a second time to attach a tap-to-copy of the dispatch number.
        TextView clap = findViewById(R.id.takeOrderNoLa);
        clap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostManage.shareInstance().copyAction(mActivity, detailModel.getDispatchNo());
            }
        });
    }

    //初始化ViewPager
    private void initViewPager() {
        initPageFragment();
        VpFragmentPagerAdapter mAdapter = new VpFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mAdapter);
        // Passes false so the user moves between pages only by tapping the indicator titles.
        viewPager.setScanScroll(false);//是否滑动
        // A limit of 5 keeps all five pages alive, so pages that are not shown keep their lists
        // and can still report counts through their callbacks.
        viewPager.setOffscreenPageLimit(5);// 限制页面左右保持数目为5个
    }

    private void initMagicIndicator() {
        vpMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);//自适应
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mIndicatorTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.f6));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.font4));
                simplePagerTitleView.setTextSize(12);
                // Multi-line text is required because each title holds a count and a label
                // separated by a newline.
                simplePagerTitleView.setSingleLine(false);
                simplePagerTitleView.setText(mIndicatorTitle[index]);
                // Tapping a tab switches the page, clears the search box and reloads that page
                // without an order-number filter, so a search never carries over between tabs.
                simplePagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                    AppLog.i("Pager-click:" + index);
                    mSearchEdit.setText("");
                    TaskOrderRecordFragment fragment = (TaskOrderRecordFragment) mFragmentList.get(index);
                    fragment.refreshByOrderNo(null);
                });
                if (mIndicatorView == null) {
                    mIndicatorView = new ArrayList<>();
                }
                // Keeps the list free of duplicates when the same view instance is offered again.
                if (!mIndicatorView.contains(simplePagerTitleView)) {
                    mIndicatorView.add(simplePagerTitleView);
                }
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.font4));
                return indicator;
            }
        });
        vpMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected title and line in step with the pager's current page.
        ViewPagerHelper.bind(vpMagicIndicator, viewPager);
    }

    //初始化pager
    private void initPageFragment() {
        // Each page gets its position 0 to 4, the current status, the dispatch number and its own
        // type code (0, 1, 2, 6, 7). The list order must match mIndicatorTitle, because tab index
        // and page index are used interchangeably.
        TaskOrderRecordFragment fragment1 = TaskOrderRecordFragment.getInstance(0, status, dispatchNo, 0);
        // Each fragment gets its own callback instance. All of them drive the same activity state.
        fragment1.setFragmentCallback(onFragmentCallback());
        TaskOrderRecordFragment fragment2 = TaskOrderRecordFragment.getInstance(1, status, dispatchNo, 1);
        fragment2.setFragmentCallback(onFragmentCallback());
        TaskOrderRecordFragment fragment3 = TaskOrderRecordFragment.getInstance(2, status, dispatchNo, 2);
        fragment3.setFragmentCallback(onFragmentCallback());
        TaskOrderRecordFragment fragment4 = TaskOrderRecordFragment.getInstance(3, status, dispatchNo, 6);
        fragment4.setFragmentCallback(onFragmentCallback());
        TaskOrderRecordFragment fragment5 = TaskOrderRecordFragment.getInstance(4, status, dispatchNo, 7);
        fragment5.setFragmentCallback(onFragmentCallback());
        mFragmentList = new ArrayList<>();
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mFragmentList.add(fragment3);
        mFragmentList.add(fragment4);
        mFragmentList.add(fragment5);
    }

    /**
     * Fragment回调，1、刷新详情，2、修改tab标题
     */
    private IFragmentCallback onFragmentCallback() {
        // Links the pages back to this screen. Pages can trigger a details reload, start a
        // per-item problem report, set the batch total label, and rewrite their tab's count.
        return new IFragmentCallback() {
            @Override
            public void onRequestDetails() {
                requset();
            }

            @Override
            public void onProblemAction(TakeOrderExpressSonBean itemModel) {
                itemProblemAction(itemModel);
            }

            @Override
            public void onGetTotalOrder(Integer orderTotal) {
                ((TextView) findViewById(R.id.totalText)).setText("总数量：" + orderTotal + "票");
            }

            @Override
            public void onGetCurrentTotal(int index, int total) {
                // Removes every non-digit to find the placeholder count, then puts the new total
                // in its place. Example: "0\n全部" gives "0", and with total 12 the title becomes
                // "12\n全部".
                String item = mIndicatorTitle[index];
                Pattern pattern = Pattern.compile("[^0-9]");
                Matcher matcher = pattern.matcher(item);
                String removeNum = matcher.replaceAll("");
                String newNum = removeNum.trim();
                String newStr = item.replace(newNum, "" + total);
                // Only the view's text changes; mIndicatorTitle keeps "0", so the next update
                // again replaces the placeholder.
                SimplePagerTitleView titleView = mIndicatorView.get(index);
                titleView.setText(newStr);
            }
        };
    }

    public void setUpbottomView() {
        // PostManage keeps a per-status map with the button text under "detailTitle" and an
        // Integer colour under "color". status must be a key of that table.
        Map<String, Object> map = (Map<String, Object>) PostManage.shareInstance().getTakeOrderInfo().get(status);
        String detailTitle = (String) map.get("detailTitle");
        int color = (Integer) map.get("color");
        // These three statuses get an outlined one_confirm button. The else branch, which
        // waiting-for-order falls into, gets a filled button. The click handler on one_confirm
        // takes the order when status is waiting-for-order, and otherwise reloads the details.
        if (Objects.equals(status, PostManage.PostTakeOrderWaitConfirm) || Objects.equals(status, PostManage.PostTakeOrderWaitSettlement) || Objects.equals(status, PostManage.PostTakeOrderWaitScanfirm)) {
            oneView.setVisibility(View.VISIBLE);
            twoView.setVisibility(View.GONE);
            threeView.setVisibility(View.GONE);
            TextView confirm = findViewById(R.id.one_confirm);
            confirm.setText(detailTitle);
            new QuickDrawable().border(1).borderColor(color).textColor(color, color).color(Color.WHITE).corner(15).into(confirm);
        } else if (Objects.equals(status, PostManage.PostTakeOrderFinish) || Objects.equals(status, PostManage.PostTakeOrderCancel)) {
            // Finished and cancelled batches show no bottom buttons.
            oneView.setVisibility(View.GONE);
            twoView.setVisibility(View.GONE);
            threeView.setVisibility(View.GONE);
        } else if (Objects.equals(status, PostManage.PostTakeOrderWaitPick)) {
            oneView.setVisibility(View.GONE);
            twoView.setVisibility(View.GONE);
            threeView.setVisibility(View.VISIBLE);
            // Styles the three_* buttons with the status color while the threeView group is shown.
            new QuickDrawable().color(color).textColor(Color.WHITE, Color.WHITE).corner(15).into(findViewById(R.id.three_sign));
            new QuickDrawable().color(color).textColor(Color.WHITE, Color.WHITE).corner(15).into(findViewById(R.id.three_scan));

        } else if (Objects.equals(status, PostManage.PostTakeOrderDelivery)) {
            oneView.setVisibility(View.GONE);
            twoView.setVisibility(View.VISIBLE);
            threeView.setVisibility(View.GONE);
            // Styles the two_* buttons with the status color while the twoView group is shown.
            new QuickDrawable().textColor(Color.WHITE, Color.WHITE).color(color).corner(15).into(findViewById(R.id.two_problem));
            new QuickDrawable().color(color).textColor(Color.WHITE, Color.WHITE).corner(15).into(findViewById(R.id.two_sign));
            new QuickDrawable().color(color).textColor(Color.WHITE, Color.WHITE).corner(15).into(findViewById(R.id.two_ware));
            new QuickDrawable().color(color).textColor(Color.WHITE, Color.WHITE).corner(15).into(findViewById(R.id.two_rg));
        } else {
            // Every other status gets the filled single button with the status text. The click
            // handler on one_confirm then decides what the tap does.
            TextView confirm = findViewById(R.id.one_confirm);
            confirm.setText(detailTitle);
            new QuickDrawable().color(color).textColor(Color.WHITE, Color.WHITE).corner(15).into(confirm);
            oneView.setVisibility(View.VISIBLE);
            twoView.setVisibility(View.GONE);
            threeView.setVisibility(View.GONE);
        }
    }

    //重写onActivityResult,接收Image图片.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The inner null check repeats the outer condition. Only results from request code 188 are
        // handled.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 188:
                    if (data == null) {
                        break;
                    }
                    // API 29 and above read paths through FileUntil; older versions use Matisse's
                    // path result. Only the first path is uploaded.
                    List<String> result = Build.VERSION.SDK_INT >= 29 ? FileUntil.getAndroidQToPath(mActivity, data) : Matisse.obtainPathResult(data);
                    if (result != null && !result.isEmpty() && result.size() >= 1) {
                        String path = result.get(0);
                        // Sends the image to the problem report dialog's image loader.
                        // mProblemReportDialog must already exist, which means initReportDialog
                        // has run.
                        mProblemReportDialog.mImageLoad.uploadImage(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented once per page in onFragmentCallback; each TaskOrderRecordFragment is given one
     * through setFragmentCallback.
     */
    public interface IFragmentCallback {
        void onRequestDetails();

        void onProblemAction(TakeOrderExpressSonBean itemModel);

        void onGetTotalOrder(Integer orderTotal);

        void onGetCurrentTotal(int index, int total);
    }
}

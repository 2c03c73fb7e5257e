/*
 * Shows one parcel's detail and lets the operator act on it. The launcher passes a parcel id and
 * an optional type. initView sets up two record lists and the photo strip, then loadInfo fetches
 * the detail, and initDataView fills the views and picks the status badge from the type, deriving
 * the type from the scan type when none was passed. The page's actions (sign, return, resend
 * notice, reprint, problem report, phone, remark and photo edits) read the loaded
 * mParcelDetailBean and the phone and remark text views, and send requests through one shared
 * ApiImpl. ParcelUpdate events and photo picker results feed changes back into the same views.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;
import com.xy.sijiabox.bean.parce.ParcelUpdate;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.personal.soundtip.SoundTipActivity;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportDialog;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportModel;
import com.xy.sijiabox.ui.adapter.OperationMdfPhoneAdapter;
import com.xy.sijiabox.ui.adapter.OperationRecordsAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.tool.print.HanYinPrint;
import com.xy.sijiabox.ui.tool.print.ZhiKePrirnt;
import com.xy.sijiabox.ui.weight.imageload.ImageLoad;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.FileUntil;
import com.xy.sijiabox.util.IntentUtils;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.dialog.PostDialog;
import com.zhihu.matisse.Matisse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParcelDetailActivity extends BaseActivity implements ImageLoad.ChangeImageCallBack {
    /**
     * Intent extra keys shared by startActivity, which writes them, and initView, which reads them
     * back.
     */
    private static final String ID = "id";
    private static final String TYPE = "type";
    /**
     * Parses the stored-in time returned by getRkDate inside getDateNumer. A string that does not
     * match this pattern makes getDateNumer return -1.
     */
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    /**
     * The type may be null or empty. In that case initDataView derives it from the parcel's scan
     * type once the detail has loaded. An empty id makes initView show a toast and close the page.
     */
    public static void startActivity(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, ParcelDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @BindView(R.id.iv_express_mark)
    ImageView ivExpressMark;

    @BindView(R.id.tag_view)
    LinearLayout tag_view;

    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_take_code)
    TextView tvTakeCode;
    @BindView(R.id.tv_warehousing_time)
    TextView tvWarehousingTime;
    @BindView(R.id.tv_warehousing_duration)
    TextView tvWarehousingDuration;
    @BindView(R.id.tv_notify_state)
    TextView tvNotifyState;
    @BindView(R.id.tv_view_sms_records)
    TextView tvViewSmsRecords;
    @BindView(R.id.tv_reprint)
    TextView tvReprint;
    @BindView(R.id.tv_refund_warehouse)
    TextView tvRefundWarehouse;
    @BindView(R.id.tv_problem_reporting)
    TextView tvProblemReporting;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.et_remark)
    TextView etRemark;
    @BindView(R.id.rv_operation_modify_phone)
    LRecyclerView rvOperationModifyPhone;
    @BindView(R.id.rv_operation_records)
    LRecyclerView rvOperationRecords;
    @BindView(R.id.tv_replacement_notice)
    TextView tvReplacementNotice;

    @BindView(R.id.tl_operation)
    TabLayout tabLayoutOperation;

    @BindView(R.id.iv_input_phone)
    ImageView ivInputPhone;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;

    /**
     * Parcel id from the intent. It is sent with every ParcelUpdate built by initParcelUpdate.
     */
    private String mId;
    /**
     * Status key that setSingType maps to a badge. It comes from the intent, or from initDataView
     * when the intent had none.
     */
    private String mType;
    private ApiImpl mApiImpl = new ApiImpl();
    private ImageLoad mImageLoad;
    /**
     * Null until loadInfo succeeds. Most click actions read it directly, so they depend on the
     * detail having loaded.
     */
    private ParcelDetailBean mParcelDetailBean;

    private OperationRecordsAdapter mAdapter;
    private OperationMdfPhoneAdapter mMdfPhoneAdapter;
    @BindView(R.id.iv_file)
    ImageView ivFile;

    /**
     * Registers one handler: a ParcelUpdate event rewrites only the phone and remark text views,
     * not mParcelDetailBean. Signing and initParcelUpdate read those views, so they pick up the
     * new values, while the return action still sends the phone held in the bean.
     */
    @Override
    public EventHandler[] genEventHandlers() {
        return new EventHandler[]{
                new EventHandler<ParcelUpdate>() {
                    @Override
                    @Subscribe
                    public void onEvent(ParcelUpdate parcelUpdate) {
                        tvPhoneNumber.setText(parcelUpdate.getMobile());
                        etRemark.setText(parcelUpdate.getRemarks());
                    }
                }
        };
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_parcel_detail;
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), Color.WHITE);
        initTitle(R.string.parcel_detail);

        // Both list adapters are created before loadInfo runs, because initDataView hands them the
        // scan log and the phone-change log. Pull-to-refresh and load-more are turned off since
        // each list is filled once from the detail.
        mAdapter = new OperationRecordsAdapter(mActivity);
        LRecyclerViewAdapter mLAdapter = new LRecyclerViewAdapter(mAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(1f)
                .setColorResource(R.color.main_bg)
                .build();
        rvOperationRecords.addItemDecoration(divider);
        rvOperationRecords.setAdapter(mLAdapter);
        setRecyclerBasicParam(mActivity, rvOperationRecords);
        rvOperationRecords.setPullRefreshEnabled(false);
        rvOperationRecords.setLoadMoreEnabled(false);

        mMdfPhoneAdapter = new OperationMdfPhoneAdapter(mActivity);
        LRecyclerViewAdapter mLAdapter1 = new LRecyclerViewAdapter(mMdfPhoneAdapter);
        DividerDecoration divider1 = new DividerDecoration.Builder(mActivity)
                .setHeight(1f)
                .setColorResource(R.color.main_bg)
                .build();
        rvOperationModifyPhone.addItemDecoration(divider1);
        rvOperationModifyPhone.setAdapter(mLAdapter1);
        setRecyclerBasicParam(mActivity, rvOperationModifyPhone);
        rvOperationModifyPhone.setPullRefreshEnabled(false);
        rvOperationModifyPhone.setLoadMoreEnabled(false);

        // Without an id there is nothing to fetch, so the page closes before any request or photo
        // loader is set up.
        mId = getIntent().getStringExtra(ID);
        if (TextUtils.isEmpty(mId)) {
            ToastUtils.showLongToast("包裹信息错误");
            finish();
            return;
        }
        mType = getIntent().getStringExtra(TYPE);
        loadInfo();
        // initDataView calls resetUrls on this loader, so it must exist by the time the detail
        // response is handled.
        mImageLoad = new ImageLoad(this, this, findViewById(R.id.layout_photo));

        // Tab 0 shows the operation records and tab 1 shows the phone-change log. Any other
        // position leaves the visibility unchanged.
        tabLayoutOperation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        rvOperationRecords.setVisibility(View.VISIBLE);
                        rvOperationModifyPhone.setVisibility(View.GONE);
                        break;
                    case 1:
                        rvOperationRecords.setVisibility(View.GONE);
                        rvOperationModifyPhone.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initEvents() {

    }

    /**
     * Opens PictureActivity for the given picture path.
     */
    public void load(String path) {
        PictureActivity.startActivity(mActivity, path);
    }

    /**
     * Fetches the parcel detail by mId and, on success, stores it and fills the page. On error it
     * shows the server message, or a fallback text when the message is empty, and closes the page.
     * This also applies when showReportDialog calls it to retry a missing detail.
     */
    private void loadInfo() {
        showLoading();
        mApiImpl.simpleInfoById(mId, new ApiCallback<MiddleResponse<ParcelDetailBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ParcelDetailBean> response) {
                dismissLoading();
                mParcelDetailBean = response.getData();
                initDataView();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? "获取详情失败" : msg);
                finish();
            }
        });
    }

    /**
     * Handles photo picker results under request code 188. Other codes and cancelled results are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 188:
                    if (data == null) return;
                    List<String> results = null;
                    // From API level 29 the result is turned into paths by FileUntil. Older levels
                    // read Matisse's path result directly.
                    if (Build.VERSION.SDK_INT >= 29) {
                        results = FileUntil.getAndroidQToPath(mActivity, data);
                    } else {
                        results = Matisse.obtainPathResult(data);
                    }
                    // Only the first picked path is uploaded. An empty or null result does
                    // nothing.
                    if (results == null || results.isEmpty()) return;
                    String path = results.get(0);
                    // While the problem-report dialog is open, the photo belongs to that dialog's
                    // own loader. Otherwise it goes to the page's photo strip.
                    if (mProblemReportDialog != null && mProblemReportDialog.isShowing()) {
                        mProblemReportDialog.mImageLoad.uploadImage(path);
                    } else {
                        mImageLoad.uploadImage(path);
                    }
                    break;
            }
        }
    }

    /**
     * Implements the ImageLoad.ChangeImageCallBack method. It saves the parcel with the picture
     * list changed by url. The loader's local list is updated only after the server accepts, so a
     * failed add or delete leaves the shown photos as they were and shows an error toast.
     */
    @Override
    public void updateParcel(String url, boolean isAdd) {
        final ParcelUpdate parcelUpdate = initParcelUpdate(url, isAdd);
        showLoading();
        mApiImpl.updateParcel(parcelUpdate, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                dismissLoading();
                mImageLoad.updateUrls(url, isAdd);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                String result = isAdd ? "添加图片失败" : "删除图片失败";
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? result : msg);
            }
        });
    }

    /**
     * Fills every view from mParcelDetailBean. The take-code row is hidden when the code is empty.
     */
    private void initDataView() {
        mParcelDetailBean.getExpressCode();

        Glide.with(this).load(mParcelDetailBean.getExpressImage()).into(ivExpressMark);
        PostManage.shareInstance().setParceTag(tag_view, mParcelDetailBean.getTagInfo());

        tvExpressName.setText(mParcelDetailBean.getExpressName());
        tvExpressNumber.setText(mParcelDetailBean.getOrderNo());
        tvPhoneNumber.setText(mParcelDetailBean.getMobile());
        String takeCode = mParcelDetailBean.getBooksNo();
        if (TextUtils.isEmpty(takeCode)) {
            tvTakeCode.setVisibility(View.GONE);
        } else {
            tvTakeCode.setVisibility(View.VISIBLE);
            tvTakeCode.setText(takeCode);
        }

        tvWarehousingTime.setText(mParcelDetailBean.getRkDate());
        // Stay duration: 0 shows the "today" text and a positive count shows the number of days.
        // -1 (missing or unparseable date) or a negative count (date in the future) leaves the
        // view's existing text untouched.
        int days = getDateNumer(mParcelDetailBean.getRkDate());
        if (days == 0) {
            tvWarehousingDuration.setText("今天入库");
        } else if (days > 0) {
            tvWarehousingDuration.setText(String.format("已入库%d天", days));
        }

        // Notice status "1" and "2" map to the sent and failed labels. Any other value, including
        // null, shows the not-notified label.
        String noticeState = mParcelDetailBean.getNoticeStatu();
        if ("1".equals(noticeState)) {
            tvViewSmsRecords.setText("发送成功");
        } else if ("2".equals(noticeState)) {
            tvViewSmsRecords.setText("发送失败");
        } else {
            tvViewSmsRecords.setText("未通知");
        }

        etRemark.setText(mParcelDetailBean.getRemarks());

        // Photos and both logs are replaced wholesale with the lists in the detail, so a reload
        // shows no stale entries.
        mImageLoad.resetUrls(mParcelDetailBean.getPicsList());
        mAdapter.setItems(mParcelDetailBean.getScanBusiLog());
        mMdfPhoneAdapter.setItems(mParcelDetailBean.getOrderUpdateLogList());

        // No type passed in: derive it from the parcel's scan type
        if (mType == null || mType.length() == 0) {
            // The derived keys feed setSingType. For example, scan type 2 gives
            // jump_type_center_1, the green signed badge. Scan type 6 gives jump_type_center_2,
            // which no case handles, so it falls to the red problem-parcel badge. Any other scan
            // type leaves mType empty, which also lands in that default.
            if (mParcelDetailBean.getScanType() == 1) {
                mType = "jump_type_center_0";
            } else if (mParcelDetailBean.getScanType() == 2) {
                mType = "jump_type_center_1";
            } else if (mParcelDetailBean.getScanType() == 6) {
                mType = "jump_type_center_2";
            } else if (mParcelDetailBean.getScanType() == 5) {
                mType = "jump_type_center_3";
            }
        }
        setSingType();
    }

    /**
     * Returns the number of whole local calendar days between the stored-in time and now, or -1
     * when the string is empty or does not parse. Each instant is shifted by the zone and DST
     * offsets before being cut into days. In a UTC+8 zone, stored at 23:30 and viewed at 00:10 the
     * next local day, both instants fall in the same UTC day, but the shifted values fall on
     * consecutive day numbers, giving 1.
     */
    private int getDateNumer(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return -1;
        }
        int rkDay = 0;
        int nowDay = 0;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(SDF.parse(dateStr));
            // Local day numbers, so the count also holds across a year end.
            rkDay = (int) TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
            calendar.setTime(new Date());
            nowDay = (int) TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        } catch (ParseException e) {
            return -1;
        }
        return nowDay - rkDay;
    }

    /**
     * Maps mType to the badge colour and text. A null type is treated as empty and lands in the
     * default problem-parcel style. Any unknown key does the same.
     */
    private void setSingType() {
        switch (mType == null ? "" : mType) {
            case "jump_type_center_0":
            case "jump_type0":
            case "jump_type2":
            case "jump_type3":
                tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_orange);
                tvExpressStatus.setTextColor(getResources().getColor(R.color.color_orange));
                tvExpressStatus.setText("待签收");
                break;
            case "jump_type_center_1":
            case "jump_type1":
                tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_green);
                tvExpressStatus.setTextColor(getResources().getColor(R.color.color_green));
                tvExpressStatus.setText("已签收");
                break;
            case "jump_type_center_3":
                tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_red);
                tvExpressStatus.setTextColor(getResources().getColor(R.color.color_red));
                tvExpressStatus.setText("已退件");
                break;
            default:
                tvExpressStatus.setBackgroundResource(R.drawable.shape_bg_express_status_red);
                tvExpressStatus.setTextColor(getResources().getColor(R.color.color_red));
                tvExpressStatus.setText("问题件");
                break;
        }
    }

    /**
     * One handler for all action views, dispatched by view id. The signing, return and notice
     * actions ask for confirmation first, and their requests are built only inside the confirm
     * callback.
     */
    @OnClick({R.id.tv_view_sms_records, R.id.tv_sign, R.id.tv_reprint, R.id.tv_refund_warehouse, R.id.tv_replacement_notice, R.id.tv_problem_reporting, R.id.iv_call_phone, R.id.et_remark, R.id.iv_input_phone, R.id.iv_file, R.id.tv_express_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view_sms_records:
                // The detail page for notices receives the phone as currently shown, which may
                // have been edited through a ParcelUpdate event since loading.
                if (mParcelDetailBean != null) {
                    mParcelDetailBean.setMobile(tvPhoneNumber.getText().toString());
                    NoticeDetailActivity.startActivity(mActivity, mParcelDetailBean);
                }
                break;
            case R.id.tv_sign:
                PostDialog.shareInstance(mActivity).showDialog("确认签收", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sign payload: scanDataType "2", stamped with the current time, with
                        // phone and remark taken from the text views so that edits are included.
                        // The dialog is cancelled right after the request is sent, without waiting
                        // for the reply.
                        Map<String, Object> scanData = new HashMap<>();
                        scanData.put("scanTime", DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
                        scanData.put("scanDataType", "2");
                        scanData.put("datatype", mParcelDetailBean.getDataType());
                        scanData.put("expressCode", mParcelDetailBean.getExpressCode());
                        scanData.put("mobile", tvPhoneNumber.getText().toString());
                        scanData.put("orderNo", mParcelDetailBean.getOrderNo());  /*物流单号*/
                        scanData.put("remarks", etRemark.getText().toString());/*备注*/
                        requestScan(new Gson().toJson(scanData), view.getId());
                        PostDialog.getDlg().cancel();
                    }
                });
                break;
            case R.id.tv_reprint:
                dealResultTakeOrder(mParcelDetailBean.getOrderNo());
                break;
            case R.id.tv_refund_warehouse:
                PostDialog.shareInstance(mActivity).showDialog("确认退件出库", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Return payload: scanDataType "5", datatype "0". Unlike signing, it takes
                        // the phone from the loaded bean and sends no remarks.
                        Map<String, Object> scanData = new HashMap<>();
                        scanData.put("scanTime", DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
                        scanData.put("scanDataType", "5");
                        scanData.put("datatype", "0");
                        scanData.put("expressCode", mParcelDetailBean.getExpressCode());
                        scanData.put("mobile", mParcelDetailBean.getMobile());
                        scanData.put("orderNo", mParcelDetailBean.getOrderNo());  /*物流单号*/
                        requestScan(new Gson().toJson(scanData), view.getId());
                        PostDialog.getDlg().cancel();
                    }
                });
                break;
            case R.id.tv_replacement_notice:
                //补发通知接口
                PostDialog.shareInstance(mActivity).showDialog("确认补发通知", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The notice endpoint takes a list of order numbers. Here it carries just
                        // this parcel's one number, together with dataType "1" and rknt "1".
                        List<String> orders = new ArrayList<>();
                        orders.add(mParcelDetailBean.getOrderNo());
                        Map<String, Object> reqDataCon = new HashMap<>();
                        reqDataCon.put("dataType", "1");
                        reqDataCon.put("orderNos", orders);//单号
                        reqDataCon.put("rknt", "1");
                        requestNofitation(reqDataCon);
                        PostDialog.getDlg().cancel();
                    }
                });
                break;
            case R.id.tv_problem_reporting:
                showReportDialog();
                break;
            case R.id.iv_call_phone: {
                IntentUtils.callPhoneDIAL(mActivity, tvPhoneNumber.getText().toString());
            }
            break;
            case R.id.iv_input_phone: {
                // Mode 1 edits the phone and mode 2 edits the remark. Both pass a ParcelUpdate
                // built from the current views, with no picture change (null url, not adding).
                ModifyContentActivity.startActivity(mActivity, 1
                        , initParcelUpdate(null, false));
            }
            break;
            case R.id.et_remark: {
                ModifyContentActivity.startActivity(mActivity, 2
                        , initParcelUpdate(null, false));
            }
            break;
            case R.id.iv_file:
            case R.id.tv_express_number:
                // Tapping the file icon or the tracking number copies the number as shown.
                PostManage.shareInstance().copyAction(this, tvExpressNumber.getText().toString());
                break;
        }
    }


    /**
     * Builds a label from the loaded detail, with the scan time set to now, and sends it to the
     * printer matching the current brand name. A brand that matches neither name prints nothing.
     */
    public void dealResultTakeOrder(String orderNo) {
        ExpressBean express = new ExpressBean();
        express.setDf(mParcelDetailBean.getDf());
        express.setDs(mParcelDetailBean.getDs());
        express.setNumber(orderNo);
        express.setPhone(mParcelDetailBean.getMobile());
        express.setTakeCode(mParcelDetailBean.getBooksNo());
        express.setName(mParcelDetailBean.getName());
        express.setCode(mParcelDetailBean.getExpressCode());
        express.setImage(mParcelDetailBean.getExpressCode());
        express.setIndex(1);
        express.setStar(false);
        express.setScanTime(DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));

        List<String> soundTypes = new ArrayList<>();
        List<String> company = new ArrayList<>();
        soundTypes.add(SoundTipActivity.WareExpress);
        company.add(express.getName());

        if (PostManage.shareInstance().printModel.getCurrentBrand().equals("汉印")) {
            HanYinPrint.shareInstance().printAction(this, express);
        } else if (PostManage.shareInstance().printModel.getCurrentBrand().equals("芝珂")) {
            ZhiKePrirnt.shareInstance().printAction(this, express);
        }
    }

    /**
     * Sends a scan payload built by the sign or return action. A reply flagged unsuccessful shows
     * the server's message, and a transport error shows the error text. The page stays open either
     * way.
     */
    private void requestScan(String data, int id) {
        mApiImpl.scan(data, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("操作成功");
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Submits the resend-notice request. Results are reported the same way as in requestScan.
     */
    private void requestNofitation(Map<String, Object> reqDataCon) {
        mApiImpl.submitAfterScan(reqDataCon, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("操作成功");
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * With no detail loaded it starts loadInfo again instead of opening the dialog. The dialog is
     * created once and then reused, but its model is rebuilt on every open from the current detail
     * and the phone shown on screen.
     */
    private void showReportDialog() {
        if (mParcelDetailBean == null) {
            ToastUtils.showToast("获取详情失败，重新获取中");
            loadInfo();
            return;
        }
        if (mProblemReportDialog == null) {
            initReportDialog();
        }
        ProblemReportModel dialogModel = new ProblemReportModel();
        dialogModel.setImage("http://staticimg.courier.example/" + mParcelDetailBean.getExpressCode());
        dialogModel.setOrderNo(mParcelDetailBean.getOrderNo());  /*物流单号*/
        dialogModel.setPhone(tvPhoneNumber.getText().toString());
        dialogModel.setTakeCode(mParcelDetailBean.getTakeNum());
        dialogModel.setDataType(mParcelDetailBean.getDataType());
        dialogModel.setDs(mParcelDetailBean.getDs());
        dialogModel.setDf(mParcelDetailBean.getDf());
        mProblemReportDialogBuilder.setProblemReportModel(dialogModel, "取消");
        // The check avoids calling show on a dialog that is already open when the action fires
        // again.
        if (!mProblemReportDialog.isShowing()) {
            mProblemReportDialog.show();
        }
    }

    /**
     * Created lazily by initReportDialog. onActivityResult checks whether it is open to decide
     * which loader receives a picked photo.
     */
    private ProblemReportDialog mProblemReportDialog;
    private ProblemReportDialog.Builder mProblemReportDialogBuilder;

    /**
     * The dialog cannot be dismissed by touching outside or by back. Its button listener hands the
     * model to updateProblem, which receives null in the case it handles by calling initResume.
     */
    private void initReportDialog() {
        mProblemReportDialogBuilder = new ProblemReportDialog.Builder(this);
        mProblemReportDialogBuilder.setCanceledOnTouchOutside(false);
        mProblemReportDialogBuilder.setCancelable(false);
        mProblemReportDialogBuilder.setOnBtnClickListener(
                (dialog, which, model) -> {
                    updateProblem(model);
                }
        );
        mProblemReportDialog = mProblemReportDialogBuilder.create();
    }

    /**
     * Stamps the report with the current time and sends it as a scan. On success it posts the
     * integer 1 on the default EventBus and closes the page. A rejected reply shows the server
     * message, or a fallback text when that message is empty.
     */
    private void updateProblem(ProblemReportModel model) {
        if (model == null) {
            initResume();
            return;
        }
        model.setScanTime(DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
        mApiImpl.scan(new Gson().toJson(model), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    ToastUtils.showToast("操作成功");
                    EventBus.getDefault().post(1);
                    finish();
                } else {
                    ToastUtils.showToast(TextUtils.isEmpty(response.message()) ? "操作失败" : response.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds the save payload from mId and the phone and remark as currently shown. The url is
     * recorded as a deleted picture only when it is non-empty and not being added. The full
     * picture list is always recomputed by the loader from url and isAdd, so passing null and
     * false keeps the current pictures.
     */
    private ParcelUpdate initParcelUpdate(String delPicsUrl, boolean isAdd) {
        ParcelUpdate parcelUpdate = new ParcelUpdate();
        parcelUpdate.setId(mId);
        parcelUpdate.setMobile(tvPhoneNumber.getText().toString());
        parcelUpdate.setRemarks(etRemark.getText().toString());
        if (!TextUtils.isEmpty(delPicsUrl) && !isAdd) {
            parcelUpdate.setDelpicsUrl(delPicsUrl);
        }
        parcelUpdate.setPicsUrl(mImageLoad.utlsToString(delPicsUrl, isAdd));
        return parcelUpdate;
    }
}

/*
 * Shows a list of scanned parcels passed in through the intent and lets the user toggle two notice
 * switches whose states persist in app preferences. The toolbar submit action sends every parcel
 * in one batch request. startActivity packs the list and an optional dispatchNo, and initView
 * reads them back. Whether dispatchNo is null picks the adapter, the success sound and how
 * clearData ends the screen. The response code picks the outcome: 200 goes to nofitationRequest,
 * 4048 splits the orders into stored and repeated, and any other code shows the server message.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.suke.widget.SwitchButton;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.parce.RepeatRKBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.personal.soundtip.SoundTipActivity;
import com.xy.sijiabox.ui.adapter.ExpressAdapter;
import com.xy.sijiabox.ui.adapter.ExpressTakeOrderAdaper;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 入库通知
 */
public class WarehousingNoticeActivity extends BaseActivity  {
    /**
     * Intent extra key for the parcel list; the list is cast to Serializable before putExtra, so a
     * list implementation that is not Serializable throws at that cast.
     */
    public static final String KEY_EXPRESS_LIST = "key_express_list";



    @BindView(R.id.switch_sms_wx_notice)
    SwitchButton switchSmsWxNotice;
    @BindView(R.id.switch_wx_notice)
    SwitchButton switch_wx_notice;
    @BindView(R.id.tv_notice_content)
    TextView tvNoticeContent;
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.iv_notice_scan)
    ImageView ivNoticeScan;
    @BindView(R.id.rv_express)
    LRecyclerView rvExpress;

    /**
     * Holds either ExpressAdapter or ExpressTakeOrderAdaper, chosen in initView by whether
     * dispatchNo is null.
     */
    private BaseRecyclerAdapter expressAdapter;
    public List<ExpressBean> mExpressBeanList;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_warehousing_notice;
    }

    @Override
    protected int setToolBarMenu() {
        return R.menu.menu_text_submit;
    }

    /**
     * Null when the screen was opened without a dispatch number; commit only sends it in the
     * request when it is non-empty.
     */
    public String dispatchNo;
    /**
     * Opens the screen for a result with request code 2; clearData answers with result code 2 when
     * no dispatch number was given.
     */
    public static void startActivity(Activity activity, List<ExpressBean> list,String dispatchNo) {
        Intent intent = new Intent(activity, WarehousingNoticeActivity.class);
        intent.putExtra(KEY_EXPRESS_LIST, (Serializable) list);
        intent.putExtra("dispatchNo",dispatchNo);
        activity.startActivityForResult(intent, 2);
    }
    @Override
    public void initView() {
        initTitle(R.string.warehousing_notice);
        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Must be read before the adapter is built, because its nullness selects the adapter
        // class.
        dispatchNo = getIntent().getStringExtra("dispatchNo");
        if(dispatchNo==null){
            expressAdapter = new ExpressAdapter(mActivity);
        }else{
            expressAdapter = new ExpressTakeOrderAdaper(mActivity);
        }
        expressAdapter.noEdit = true;
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(expressAdapter);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(1.0f);
        builder.setColorResource(R.color.main_bg);
        rvExpress.addItemDecoration(builder.build());
        rvExpress.setAdapter(adapter);
        setRecyclerBasicParam(mActivity, rvExpress);
        // Refresh and load-more are off because the whole list arrives at once through the intent.
        rvExpress.setPullRefreshEnabled(false);
        rvExpress.setLoadMoreEnabled(false);

        ivNoticeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra becomes an empty list, so the size label and commit's loop never see
            // null.
            mExpressBeanList = (List<ExpressBean>) intent.getSerializableExtra(KEY_EXPRESS_LIST);
            if (mExpressBeanList == null){
                mExpressBeanList=new ArrayList<>() ;
            }
        }
        expressAdapter.setItems(mExpressBeanList);
        // For three parcels the label reads "共3条".
        tvExpressNum.setText("共"+mExpressBeanList.size()+"条");
        // Both switches start from the last saved choice and default to off.
        switchSmsWxNotice.setChecked(PostApplication.getApp().getAppPreferencesUtil().getValue("switchSmsWxNotice",false));
        switch_wx_notice.setChecked(PostApplication.getApp().getAppPreferencesUtil().getValue("switch_wx_notice",false));

    }

    @Override
    public void initEvents() {

        // Each switch writes its state straight to preferences so the next opening restores it;
        // commit reads the switches themselves, not the stored values.
        switchSmsWxNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PostApplication.getApp().getAppPreferencesUtil().setValue("switchSmsWxNotice", isChecked);
            }
        });
        switch_wx_notice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PostApplication.getApp().getAppPreferencesUtil().setValue("switch_wx_notice", isChecked);
            }
        });

    }

    @Override
    protected void onToolBarMenuItemClick(MenuItem item) {
        // Every tapped item's title is recoloured, but only menu_search leads to commit.
        SpannableString spanString = new SpannableString(item.getTitle());
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#024596")), 0, spanString.length(), 0);
        item.setTitle(spanString);
        switch (item.getItemId()) {
            case R.id.menu_search:
                commit();
                break;
        }
    }

    /**
     * Builds one map of string fields per parcel while collecting the order numbers in the same
     * order, then posts everything as JSON together with the switch flags, the station and the
     * dispatch number.
     */
    public void commit(){
        List<Map<String, String>> list = new ArrayList<>();
        List<String> orderList=new ArrayList<>();
        for (ExpressBean bean : mExpressBeanList){
            Map<String, String> map = new HashMap<>();
            map.put("dataType","0");
            map.put("scanTime", bean.getScanTime());
            map.put("expressCode", bean.getCode());
            map.put("scanDataType", "1");
            map.put("mobile", bean.getPhone());
            map.put("orderNo", bean.getNumber());
            map.put("booksNo",bean.getTakeCode());
            // Concatenating with an empty string turns these values into strings to fit the map's
            // String values.
            map.put("df",bean.getDf()+"");
            map.put("ds",bean.getDs()+"");
            map.put("batchOrder",bean.getPl()+"");
            map.put("dispatchPhone",bean.getPdphone());
            orderList.add(bean.getNumber()) ;

            list.add(map);
        }
        Map<String, Object> mapRequest = new HashMap<>();
        mapRequest.put("orderScanVos",list);
        // Each switch becomes "1" when on and "0" when off; a null view counts as off.
        mapRequest.put("noticeflag",switchSmsWxNotice != null && switchSmsWxNotice.isChecked() ? "1" : "0");
        mapRequest.put("noticeWx",switch_wx_notice != null && switch_wx_notice.isChecked() ? "1" : "0");
        // Uses the user's first station id, or an empty string when there is none.
        mapRequest.put("stationId",PostApplication.getApp().getUserInfo().getStationIds().length > 0 ? PostApplication.getApp().getUserInfo().getStationIds()[0] : "");
        if (dispatchNo!=null&&!dispatchNo.isEmpty()){
            mapRequest.put("dispatchNo",dispatchNo);
        }

        // The loading indicator stays until dismissLoading, which clearData, the error callback
        // and the fallback branch call.
        showLoading();
        if(mApiImpl==null){
            mApiImpl = new ApiImpl();
        }
        mApiImpl.scansBatch(new Gson().toJson(mapRequest), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> middleResponse) {
                // On 200 every order counts as stored and no failure text is passed, so
                // nofitationRequest plays the success sound.
                if (middleResponse.code() == 200){
                    nofitationRequest(orderList,null);
                }else if (middleResponse.code() == 4048) {
                    // some of the orders were already stored; data lists the repeated ones
                    List<RepeatRKBean> repeatRKBeans = new Gson().fromJson(String.valueOf(middleResponse.getData()), new TypeToken<List<RepeatRKBean>>() {
                    }.getType());

                    String unlinkOrgerstr = "";
                    // Example: 5 orders sent and 2 reported as repeats; both are removed from
                    // orderList and listed, so the toast shows 3 stored, 2 failed and the two
                    // order numbers on separate lines.
                    if (repeatRKBeans.size() < orderList.size()) {
                        for (RepeatRKBean bean : repeatRKBeans) {
                            if (orderList.contains(bean.getOrderNo())) {
                                orderList.remove(bean.getOrderNo());
                                unlinkOrgerstr=unlinkOrgerstr+String.format("%s\n",bean.getOrderNo());
                            }
                        }
                        String msg = "入库成功%d条\n入库失败(重复入库)%d条\n %s";
                        String toastContent = String.format(msg, orderList.size(), repeatRKBeans.size(),unlinkOrgerstr);
                        nofitationRequest(orderList,toastContent);
                    } else if (repeatRKBeans.size() == orderList.size()) {
                        clearData();
                        ToastUtils.showToast("入库失败,重复入库" + repeatRKBeans.size() + "条");
                    }
                } else {
                    // Concatenation passes the text "null" instead of null when the response has
                    // no message.
                    ToastUtils.showToast(""+middleResponse.message());
                    dismissLoading();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
                dismissLoading();
            }
        });
    }

    /**
     * 入库完成后关闭页面并提示结果,无失败信息时播放提示音
     * @param listOrder
     */
    public void nofitationRequest(List listOrder,String sfcd){
            // clearData runs first, so the result is set and the screen finishes (or the listener
            // is told) before the toast; a non-null sfcd means some orders were repeats and no
            // sound is played.
            clearData();
            if(sfcd!=null){
                ToastUtils.showToast(sfcd);
            }else {
                ToastUtils.showToast("入库成功");
                // With a dispatch number the sound uses the generic text and no SoundTipActivity
                // key.
                if(dispatchNo!=null){
                    PostManage.shareInstance().playSound("操作成功",null, mActivity,true);
                }else{
                    PostManage.shareInstance().playSound("入库成功", SoundTipActivity.WareSuccess, this,true);
                }
            }
    }

    /**
     * Without a dispatch number the caller gets result code 2 and the screen closes; with one, the
     * screen stays open and only a registered listener hears "1" and "success".
     */
    public void clearData(){
        if(dispatchNo==null){
            setResult(2, new Intent());
            finish();
        }else {
            if(listener!=null){
                listener.OnListener("1","success");
            }
        }
        dismissLoading();

    }
    /**
     * Stays null unless setListener is called, in which case clearData in dispatch mode only hides
     * the loading indicator.
     */
    private WarehousingNoticeActivity.onListener listener;

    public void setListener(WarehousingNoticeActivity.onListener listener) {
        this.listener = listener;
    }
    public interface onListener {
        void OnListener(String orderStr,String toastContent);
    }

}

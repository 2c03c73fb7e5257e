/*
 * Shows one parcel's notice details, passed in as an Intent extra, and lists the message records
 * sent for that parcel. startActivity stores a ParcelDetailBean under the key "parcelDetailBean",
 * and initView reads it back. initView then fills the header views, sets up a list that neither
 * refreshes nor loads more, and requests the records by the parcel id. The edit icon opens
 * ModifyContentActivity with a ParcelUpdate. When a ParcelUpdate event arrives, the phone text is
 * replaced, so later copy, call and edit actions use the new number.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parce.MessageBean;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;
import com.xy.sijiabox.bean.parce.ParcelUpdate;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.adapter.MessageRecordsAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.IntentUtils;
import com.xy.sijiabox.util.PostManage;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tag_view)
    LinearLayout tag_view;
    @BindView(R.id.iv_express_mark)
    ImageView ivExpressMark;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.rv_msg_records)
    LRecyclerView rvMsgRecords;
    @BindView(R.id.iv_input_phone)
    ImageView ivInputPhone;

    private MessageRecordsAdapter mAdapter;
    /**
     * Set in initView from the Intent extra. onClick also reads its id, so initView must run
     * before any click is handled.
     */
    private ParcelDetailBean mParcelDetailBean;
    private ApiImpl mApiImpl = new ApiImpl();

    /**
     * The extra key must match the one read in initView. Because initView reads it with
     * getParcelableExtra, the bean travels as a Parcelable.
     */
    public static void startActivity(Activity activity, ParcelDetailBean parcelDetailBean) {
        Intent intent = new Intent(activity, NoticeDetailActivity.class);
        intent.putExtra("parcelDetailBean", parcelDetailBean);
        activity.startActivity(intent);
    }

    @Override
    public EventHandler[] genEventHandlers() {
        // Registers a single handler. Any ParcelUpdate received replaces the shown number: the
        // event's id is not compared with this parcel's, and mParcelDetailBean keeps its old
        // mobile.
        return new EventHandler[]{new EventHandler<ParcelUpdate>() {
            @Subscribe
            @Override
            public void onEvent(ParcelUpdate event) {
                tvPhoneNumber.setText(event.getMobile());
            }
        }};
    }

    @Override
    public void initEvents() {
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), 0xffffffff);
        initTitle(R.string.notice_detail);
        // If the extra is absent, getParcelableExtra returns null and the next line throws
        // NullPointerException.
        mParcelDetailBean = getIntent().getParcelableExtra("parcelDetailBean");
        PostManage.shareInstance().setParceTag(tag_view, mParcelDetailBean.getTagInfo());
        Glide.with(NoticeDetailActivity.this).load(mParcelDetailBean.getExpressImage()).into(ivExpressMark);
        tvExpressName.setText(mParcelDetailBean.getExpressName());
        tvExpressNumber.setText(mParcelDetailBean.getOrderNo());
        tvPhoneNumber.setText(mParcelDetailBean.getMobile());

        mAdapter = new MessageRecordsAdapter(mActivity);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(1f)
                .setColorResource(R.color.main_bg)
                .build();
        rvMsgRecords.addItemDecoration(divider);
        rvMsgRecords.setAdapter(lRecyclerViewAdapter);
        // setRecyclerBasicParam comes from BaseActivity. Pull-refresh and load-more are switched
        // off after it, so the list shows only what the single request below returns.
        setRecyclerBasicParam(mActivity, rvMsgRecords);
        rvMsgRecords.setPullRefreshEnabled(false);
        rvMsgRecords.setLoadMoreEnabled(false);

        // Both callbacks call dismissLoading. A new callback path that skipped it would leave the
        // loading indicator showing.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        // Records are looked up by the parcel's id, sent under the key "bussId".
        map.put("bussId", mParcelDetailBean.getId());
        mApiImpl.operationsmsLog(map, new ApiCallback<MiddleResponse<List<MessageBean>>>() {
            @Override
            public void onSuccess(MiddleResponse<List<MessageBean>> response) {
                dismissLoading();
                // The response data goes to the adapter as is. On error nothing is set, so the
                // list stays as created.
                mAdapter.setItems(response.getData());
            }
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.iv_file, R.id.iv_input_phone, R.id.iv_call_phone, R.id.tv_express_number})
    public void onClick(View view) {
        // The file icon and the number text both copy the displayed express number. The edit and
        // call cases read the displayed phone text rather than the bean, so they pick up a number
        // changed by an earlier ParcelUpdate event.
        switch (view.getId()) {
            case R.id.iv_file:
            case R.id.tv_express_number:
               PostManage.shareInstance().copyAction(NoticeDetailActivity.this, tvExpressNumber.getText().toString());
                break;
            case R.id.iv_input_phone:
                ParcelUpdate parcelUpdate = new ParcelUpdate();
                parcelUpdate.setId(mParcelDetailBean.getId());
                parcelUpdate.setMobile(tvPhoneNumber.getText().toString());
                ModifyContentActivity.startActivity(mActivity, 1, parcelUpdate);
                break;
            case R.id.iv_call_phone:
                IntentUtils.callPhoneDIAL(mActivity, tvPhoneNumber.getText().toString());
                break;
            default:
                break;
        }
    }
}

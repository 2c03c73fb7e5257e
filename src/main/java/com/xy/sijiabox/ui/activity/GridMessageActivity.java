/*
 * Shows a summary of one grid area. It parses the "aoiForm" JSON extra into a SelectCityEntity and
 * uses that aoiId for two independent GET requests. One request fills the basic-info text views
 * and caches their values as strings. The other fills the avatar and service-tag lists. The two
 * requests run asynchronously with no ordering between them. Click handling opens web pages, list
 * screens, an edit screen and a send dialog, and forwards the cached boiId and grid, which stay ""
 * until the basic-info request succeeds with code 200.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.GetRequest;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetGridMsgServiceInfoApi;
import com.xy.sijiabox.api.GridMessageDialogApi;
import com.xy.sijiabox.bean.GridMsgServiceInfoEntity;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.net.entity.GridMessageInfoEntity;
import com.xy.sijiabox.ui.adapter.GridMsgGridHeadAdapter;
import com.xy.sijiabox.ui.adapter.GridMsgListAdapter;
import com.xy.sijiabox.ui.weight.dialog.GridMsgSendDialogFragment;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The activity itself is handed to each HttpCallback constructor as its OnHttpListener. Its own
 * onSucceed and onFail bodies are empty, and the per-request callbacks override their own
 * handlers.
 */
public class GridMessageActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private TextView mTvGridNum;
    private TextView mTvGridUserName;
    private TextView mTvGridPrice;
    private LinearLayout mLLToSend;
    private TextView tvCabinet;
    private LinearLayout llGps;
    private TextView tvAdress;


    private LinearLayout mLLAddGrid;
    private RecyclerView mRecyclerView;
    private TextView mTvGridUserNum;
    private LinearLayout mLLHead;
    private RecyclerView mHeadRecyclerView;
    private TextView mTvGridStationNum;
    private TextView mTvGridMsgStaionSend;
    private TextView mTvGridMsgStaionList;

    private TextView mTvGridMsgUserNum;
    private TextView mTvGridMsgUserSend;
    private TextView mTvGridMsgUserList;

    private ImageView mImgBlackUserAdd;
    private ImageView mImgGridMsgAdd;
    private RelativeLayout mRLServiceUser;

    private GridMsgListAdapter msgListAdapter;
    private GridMsgGridHeadAdapter msgGridHeadAdapter;

    /**
     * Assigned from the "aoiForm" extra near the end of InitWeight. Its aoiId drives both
     * requests, the avatar item click and several click targets.
     */
    SelectCityEntity mGridEntityData;

    private List<GridMsgServiceInfoEntity.ServiceTagDTO> mGridTypeList = new ArrayList<GridMsgServiceInfoEntity.ServiceTagDTO>();

    private List<String> mGridHeadList = new ArrayList<>();

    private TextView tvCost;
    private TextView tvSbstate;

    /**
     * Cached results of the basic-info request. Each starts as "", so a click before a successful
     * response forwards "" for boiId and grid.
     */
    private String boiId="";
    private String grid="";
    private String lat="";
    private String lng="";
    private String mgpsAddress="";
    private String mCB="";
    private String mStatus="";
    private String mPeoCount="";
    private String mKDOrder="";
    private String mHSOrder="";
    private String mGui="";
    private TextView tvCode;
    private TextView tvPopcount;
    private TextView fastorder;
    private TextView tvRecycleorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_message);

        // White status bar with dark icons, so the icons stay visible on the light background.
        ImmersionBar.with(this).statusBarColor("#ffffff").statusBarDarkFont(true, 0.2f).init();

        // InitWeight binds views, but it also builds the adapters, parses aoiForm and starts both
        // network requests.
        InitWeight();
    }

    private void InitWeight() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        mTvGridNum = (TextView) findViewById(R.id.mTvGridNum);
        mTvGridUserName = (TextView) findViewById(R.id.mTvGridUserName);
        mTvGridPrice = (TextView) findViewById(R.id.mTvGridPrice);
        tvCode = (TextView)findViewById(R.id.tv_code);
        tvCost = (TextView)findViewById(R.id.tv_cost);
        tvSbstate = (TextView)findViewById(R.id.tv_sbstate);
        tvPopcount = (TextView)findViewById(R.id.tv_popcount);
        fastorder = (TextView)findViewById(R.id.fastorder);
        tvRecycleorder = (TextView)findViewById(R.id.tv_recycleorder);
        tvCabinet = (TextView)findViewById(R.id.tv_cabinet);
        llGps = (LinearLayout)findViewById(R.id.ll_gps);
        tvAdress = (TextView)findViewById(R.id.tv_adress);

        mLLToSend = (LinearLayout) findViewById(R.id.mLLToSend);
        mLLToSend.setOnClickListener(this);
        mLLAddGrid = (LinearLayout) findViewById(R.id.mLLAddGrid);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mTvGridUserNum = (TextView) findViewById(R.id.mTvGridUserNum);
        mLLHead = (LinearLayout) findViewById(R.id.mLLHead);
        mHeadRecyclerView = (RecyclerView) findViewById(R.id.mHeadRecyclerView);
        mTvGridStationNum = findViewById(R.id.mTvGridStationNum);
        mTvGridMsgStaionSend = findViewById(R.id.mTvGridMsgStaionSend);
        mTvGridMsgStaionList = findViewById(R.id.mTvGridMsgStaionList);
        mTvGridMsgUserNum = findViewById(R.id.mTvGridMsgUserNum);
        mTvGridMsgUserSend = findViewById(R.id.mTvGridMsgUserSend);
        mTvGridMsgUserList = findViewById(R.id.mTvGridMsgUserList);
        mImgBlackUserAdd = findViewById(R.id.mImgBlackUserAdd);
        mImgGridMsgAdd = findViewById(R.id.mImgGridMsgAdd);
        mRLServiceUser = findViewById(R.id.mRLServiceUser);
        mRLServiceUser.setOnClickListener(this);


        mLLAddGrid.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        mTvGridMsgStaionSend.setOnClickListener(this);
        mTvGridMsgStaionList.setOnClickListener(this);
        mTvGridMsgUserSend.setOnClickListener(this);
        mTvGridMsgUserList.setOnClickListener(this);
        mImgBlackUserAdd.setOnClickListener(this);
        mImgGridMsgAdd.setOnClickListener(this);
        //服务标签列表
        msgListAdapter = new GridMsgListAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(msgListAdapter);
        //头像图片列表
        msgGridHeadAdapter = new GridMsgGridHeadAdapter(null);
        LinearLayoutManager headL = new LinearLayoutManager(this);
        headL.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeadRecyclerView.setLayoutManager(headL);
        mHeadRecyclerView.setAdapter(msgGridHeadAdapter);

        // The position is ignored: tapping any avatar opens the same service-user list for the
        // current aoiId.
        msgGridHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //去到服务人员列表
                Bundle bundle = new Bundle();
                bundle.putString("aoiId", mGridEntityData.getAoiId());
                startActivity(new Intent(GridMessageActivity.this, GridServiceUserActivity.class).putExtras(bundle));
            }
        });


        // Both of these methods have empty bodies, so list content comes only from GetServiceInfo.
        InitGridTypeData();
        InitGridHeadData();


        // The adapters and click listeners are set up before this parse. The aoiId it yields is
        // passed to both requests here.
        mGridEntityData = new Gson().fromJson(this.getIntent().getStringExtra("aoiForm"), SelectCityEntity.class);
        initMessage(mGridEntityData.getAoiId());


        GetServiceInfo(mGridEntityData.getAoiId());
    }

    //初始化基础信息
    public void initMessage(String aoiId) {
        List<BasicNameValuePair> basicNameValuePairList = new ArrayList<BasicNameValuePair>();
        basicNameValuePairList.add(new BasicNameValuePair("aoiId", aoiId));

        ((GetRequest) EasyHttp.get(this)
                .api(new GridMessageDialogApi()
                        .setAoiId(aoiId)))
                .request(new HttpCallback<HttpData<GridMessageInfoEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<GridMessageInfoEntity> result) {
                        // Only code 200 updates the screen. Any other code leaves every view and
                        // cached field as it was, and shows no message.
                        if (result.getCode() == 200) {
                            // A null value is stored as "". For example, a null boiName stores "",
                            // and that is what DeliveryInfo and the list screens receive.
                            grid= orEmpty(result.getData().getBoiName());
                            boiId= orEmpty(result.getData().getBoiId());
                            lat= orEmpty(result.getData().getLatitude());
                            lng= orEmpty(result.getData().getLongitude());
                            mgpsAddress= orEmpty(result.getData().getAddress());
                            mCB= orEmpty(result.getData().getDeliveryCost());
                            mStatus= orEmpty(result.getData().getFacility());
                            mPeoCount= orEmpty(result.getData().getPopulation());
                            mKDOrder= orEmpty(result.getData().getOrderCount());
                            mHSOrder= orEmpty(result.getData().getRecycleCount());
                            mGui= orEmpty(result.getData().getCabinetCount());
                            tvAdress.setText("地址："+mgpsAddress);
                            // Units are appended to the cached strings. For example, a cost of
                            // 12.5 shows "12.5元" and a null cost shows just "元", because orEmpty
                            // gave "".
                            tvCost.setText(mCB+"元");
                            tvPopcount.setText(mPeoCount+"人");
                            tvCabinet.setText(mGui+"组");
                            // Facility and three-code use a separate rule: null or the literal
                            // text "null" shows "-". For example, threeCode "null" displays "-",
                            // while a real code displays unchanged.
                            tvSbstate.setText(result.getData().getFacility()!=null&&!result.getData().getFacility().equals("null")?result.getData().getFacility():"-");
                            tvCode.setText(result.getData().getThreeCode()!=null&&!result.getData().getThreeCode().equals("null")?result.getData().getThreeCode():"-");
                            tvRecycleorder.setText(mHSOrder+"次/日均");
                            fastorder.setText(mKDOrder+"件/日均");
                            mTvGridNum.setText(boiId);
                            // Station and merchant counts are concatenated directly into the
                            // "约为…个" pattern, without orEmpty.
                            mTvGridStationNum.setText("约为"+result.getData().getPostNum()+"个");
                            mTvGridMsgUserNum.setText("约为"+result.getData().getMerchantNum()+"个");
                            // A worth of 0 shows "待估" (to be estimated); any other value shows its
                            // number as text, e.g. 3000 shows "3000".
                            mTvGridPrice.setText(result.getData().getWorth()==0?"待估":result.getData().getWorth()+"");

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Reached on a request exception rather than a non-200 code. Cached fields
                        // keep their earlier values, which are "" on first load.
                        ToastUtil.showShortToast("网格信息不全");
                    }
                });
    }

    /**
     * Turns null into "" and anything else into its string form by concatenation. For example,
     * Integer 5 becomes "5" and a String comes back unchanged.
     */
    private static String orEmpty(Object value) {
        return value == null ? "" : value + "";
    }

    /**
     * 服务列表
     */
    private void InitGridHeadData() {


    }

    //请求服务信息
    private void GetServiceInfo(String aoiId) {

        ((GetRequest) EasyHttp.get(this)
                .api(new GetGridMsgServiceInfoApi()
                        .setAoiId(aoiId)))
                .request(new HttpCallback<HttpData<GridMsgServiceInfoEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<GridMsgServiceInfoEntity> result) {
                        // On code 200, both lists are replaced by the response's lists and pushed
                        // to their adapters, and notifyDataSetChanged then redraws them.
                        if (result.getCode() == 200) {

                            // The field now refers to the response's list rather than the empty
                            // list it was created with.
                            mGridHeadList = result.getData().getUserHead();
                            msgGridHeadAdapter.setList(mGridHeadList);
                            msgGridHeadAdapter.notifyDataSetChanged();

                            // The service count is concatenated as received into the summary
                            // sentence.
                            mTvGridUserNum.setText("网格内服务人员合计约：" + result.getData().getServiceCount() + "人");


                            mGridTypeList = result.getData().getServiceTag();
                            msgListAdapter.setList(mGridTypeList);
                            msgListAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure is silent: the avatar and tag lists stay empty and the count
                        // keeps its layout text.
                        super.onFail(e);

                    }
                });
    }

    /**
     * 服务类型列表
     */
    private void InitGridTypeData() {

    }




    /**
     * Empty OnHttpListener methods; each request's own HttpCallback overrides handles its results.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; an id with no case does nothing.
        switch (view.getId()) {
            // Opens GridWebActivity, with the "url" extra giving the page path to load.
            case R.id.mRLServiceUser:
                Bundle bundle = new Bundle();
                bundle.putString("url", "pages/find-help/find-help");
                startActivity(new Intent(this, GridWebActivity.class).putExtras(bundle));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.mImgGridMsgAdd:
                Bundle bundle1 = new Bundle();
                // The update screen receives only the aoiId of the parsed form.
                bundle1.putString("aoiId", mGridEntityData.getAoiId());
                startActivity(new Intent(this, GridMsgUpdateActivity.class).putExtras(bundle1));

                break;
            case R.id.mImgBlackUserAdd:
                // DeliveryInfo receives a title, the cached boiId and grid, and the raw aoiForm
                // JSON string exactly as this screen received it.
                startActivity(new Intent(this, DeliveryInfo.class).putExtra("title", "星标客户")
                        .putExtra("boiId",boiId)
                        .putExtra("grid",grid)
                        .putExtra("aoiForm",this.getIntent().getStringExtra("aoiForm")));
                break;
            case R.id.mTvGridMsgUserSend:
                Bundle bundleSend = new Bundle();
                bundleSend.putString("url", "pages/join-group/join-group");
                startActivity(new Intent(this, GridWebActivity.class).putExtras(bundleSend));
                break;
            case R.id.mTvGridMsgUserList:
                // Same extras as the station list below, plus the parsed aoiId.
                startActivity(new Intent(this, GridUserActivity.class).putExtra("title", "商户列表")
                        .putExtra("boiId",boiId)
                        .putExtra("grid",grid)
                        .putExtra("aoiForm",this.getIntent().getStringExtra("aoiForm"))

                        .putExtra("aoiId", mGridEntityData.getAoiId()));
                break;

            case R.id.mTvGridMsgStaionSend:
                // The dialog gets a fixed "phone" argument and is shown through the support
                // fragment manager under the tag "sendgrid".
                GridMsgSendDialogFragment gridMsgSendDialogFragment = new GridMsgSendDialogFragment(this);
                Bundle bundle2 = new Bundle();
                bundle2.putString("phone", "5550100123");
                gridMsgSendDialogFragment.setArguments(bundle2);
                gridMsgSendDialogFragment.show(getSupportFragmentManager(), "sendgrid");
                break;
            case R.id.mTvGridMsgStaionList:
                startActivity(new Intent(this, StationActivity.class).putExtra("title", "驿站列表")
                        .putExtra("boiId",boiId)
                        .putExtra("grid",grid)
                        .putExtra("aoiForm",this.getIntent().getStringExtra("aoiForm")));
                break;
            case R.id.mLLToSend:
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", "pages/grid-parter-apply/grid-parter-apply");
                startActivity(new Intent(this, GridWebActivity.class).putExtras(bundle3));

                break;
            case R.id.mLLAddGrid:
                // Opens the area-check screen with no extras.
                startActivity(new Intent(this, AreaCheckActivity.class));

                break;
        }
    }
}

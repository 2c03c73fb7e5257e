/*
 * Collects scanned parcel numbers into a list and submits them together as one dispatch request.
 * The scan base class passes each decoded number to handlerScanNumberResult. That method stops the
 * camera preview, looks the parcel up on the server, and either rejects a number already in the
 * list or appends a new row; initResume is called on every outcome. confirmAction sends the
 * collected numbers as a JSON array, and on success clears the list and hides the confirm button
 * until the next accepted scan.
 */
package com.xy.sijiabox.ui.activity.expatriate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.scaning.BaseScanActivity;
import com.xy.sijiabox.ui.adapter.ExpressAdapter;
import com.xy.sijiabox.util.ScreenUtil;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpatriateActivity extends BaseScanActivity {

    private ApiImpl mApiImpl=new ApiImpl();

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ExpatriateActivity.class));
    }


    private ExpressAdapter mExpressAdapter;
    public  LRecyclerView rv_expartiate;
    public  Button rv_buttton;

    @Override
    protected void initData() {
        // The inflated list fills rootView except for the top 260 dp, which stays uncovered.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params.topMargin=ScreenUtil.dp2px(this,260.0F);
        View view=getLayoutInflater().inflate(R.layout.activity_expatriate,null);
        rootView.addView(view,params);
        rv_expartiate=view.findViewById(R.id.rv_expartiate);
        rv_buttton=view.findViewById(R.id.rv_confirm);
        rv_buttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAction();
            }
        });
        mExpressAdapter = new ExpressAdapter(this);
        mExpressAdapter.hideEdit=true;
        // The wrapper adapter is only used for attaching; rows are added and removed through
        // mExpressAdapter directly.
        LRecyclerViewAdapter mlRecyclerViewAdapter = new LRecyclerViewAdapter(mExpressAdapter);
        rv_expartiate.setAdapter(mlRecyclerViewAdapter);
        setRecyclerBasicParam(rv_expartiate);
        mTvTitle.setText("外派");
    }

    /**
     * Pull-to-refresh and load-more are both switched off, so the list changes only through scans
     * and confirmAction.
     */
    protected void setRecyclerBasicParam(LRecyclerView recyclerView) {
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this);
        manager.setOrientation(MyLinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.mipmap.ic_refresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.f9, R.color.f9, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.f9, R.color.f9, android.R.color.white);
        recyclerView.setFooterViewHint("", "", "");
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
    }



    /**
     * Empty numbers are skipped, so rows ["A1", "", "B2"] are sent as ["A1","B2"]. When nothing
     * remains, the method returns without a request or any message.
     */
    public  void confirmAction(){

         List<ExpressBean> models  = mExpressAdapter.getDataList();
         List<String> numbers=new ArrayList<>();
        for (ExpressBean expressBean:models) {
            if(!expressBean.getNumber().isEmpty()){
                numbers.add(expressBean.getNumber());

            }
        }
         if(numbers.size()<=0){
             return;
         }
         showLoading();
        // The whole batch goes up in one call as a single JSON string, not one request per parcel.
        mApiImpl.requestOrderScansWp(new Gson().toJson(numbers), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> res) {
                dismissLoading();
                // On failure the list is kept intact, so the same batch can be confirmed again.
                if(res.isSucceed()) {
                    ToastUtils.showToast("外派成功");
                    mExpressAdapter.removeAllItems();
                    mExpressAdapter.notifyDataSetChanged();
                    // INVISIBLE hides the button but keeps its layout space; the next successful
                    // scan makes it visible again.
                    rv_buttton.setVisibility(View.INVISIBLE);
                }
                else {
                    ToastUtils.showToast(res.message());

                }
            }

            @Override
            public void onError(int code, String errMsg) {
                dismissLoading();
                ToastUtils.showToast(errMsg);
            }
        });
    }
    // 扫描结果
    @Override
    protected void handlerScanNumberResult(String number) {
        // The preview stays stopped while the lookup is in flight. Every callback path below calls
        // initResume once it finishes.
        if(mCamera!=null){
            mCamera.stopPreview();
        }
        showLoading();
        mApiImpl.scanProblemInfo("1", number, null, new ApiCallback<MiddleResponse<ParcelDetailBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ParcelDetailBean> res) {
                dismissLoading();
                if (res.isSucceed()) {
                    // The duplicate check compares the scanned string with stored numbers, which
                    // come from the server's getOrderNo. It only catches a repeat when the server
                    // returns exactly the scanned text.
                    for (ExpressBean expressBean: mExpressAdapter.getDataList()) {

                            if (expressBean.getNumber().equals(number)) {
                                ToastUtils.showToast("单号重复");
                                initResume();
                                return;
                            }


                    }
                    // The row is built only from the server's parcel detail, not from the scanned
                    // string itself.
                    ExpressBean expressBean=new ExpressBean();
                    expressBean.setName(res.getData().getExpressName());
                    expressBean.setCode(res.getData().getExpressCode());
                    expressBean.setTakeCode(res.getData().getBooksNo());
                    expressBean.setNumber(res.getData().getOrderNo());
                    expressBean.setPhone(res.getData().getMobile());
                    mExpressAdapter.addItem(expressBean);
                    // The button becomes visible as soon as the list holds at least one parcel.
                    if(rv_buttton.getVisibility()!=View.VISIBLE){
                        rv_buttton.setVisibility(View.VISIBLE);
                    }
                    initResume();
                } else {
                    initResume();
                    // A failed lookup with an empty server message falls back to the generic
                    // scan-failed text.
                    ToastUtils.showToast(TextUtils.isEmpty(res.message()) ? "扫描失败" : res.message());
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                // Network or transport errors resume the same way as a rejected lookup, and no row
                // is added.
                initResume();
                dismissLoading();
                ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? "扫描失败" : errMsg);
            }
        });
    }
}

/*
 * Lists the sites that the dispatcher API returns for type 2 in a pull-to-refresh list, and lets
 * the user add a site or open one. initView builds the adapter chain, a SiteManageAdapter wrapped
 * in an LRecyclerViewAdapter. initEvents wires the title button, row taps and refresh. Both
 * initResume and refresh go through getData, which replaces the rows for page 1 and appends them
 * otherwise. Adding happens in a web page opened in MyWebViewActivity, so a new site appears only
 * after a later getData, such as the one initResume makes.
 */
package com.xy.sijiabox.ui.activity.sitemanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.sitemanage.SiteBean;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.adapter.sitemanage.SiteManageAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteManageActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;




    private SiteManageAdapter mAdapter;



    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SiteManageActivity.class));
    }

    @Override
    public int getContentViewResId() {
        // BuyRecordActivity uses this layout too; it must contain the LRecyclerView with id
        // recyclerView that is bound above.
        return R.layout.activity_bug_record;
    }

    @Override
    public void initView() {

        initTitle("区域管理", "添加");
        // Opened as the area screen (request 1026, where GoAreaDialog leads), it answers 1026 so the caller reloads its areas.
        setResult(1026);
        mAdapter=new SiteManageAdapter(this);
        LRecyclerViewAdapter lRecyclerViewAdapter=new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity,recyclerView);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity).setHeight(1f).setColor(Color.parseColor("#999999")).build();
        recyclerView.addItemDecoration(divider);

    }

    @Override
    protected void initResume() {
        super.initResume();

        // Reloads with the current mPageNum; when that is 1, getData clears the old rows before
        // adding, so rows are not duplicated on reload.
        getData(mPageNum);
    }



    @Override
    public void initEvents() {
        // The add handler is attached only when the base class supplies a right title view;
        // without one the add entry does nothing.
        if (mRightTitle!=null){
            mRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The page address is the CSRV_SITE_ENV app metadata value followed by query
                    // parameters addressType=3, the logged-in user's system id and agent=android.
                    Bundle bundle = AppUtils.getMetadata(mActivity);
                    Intent intent = new Intent(SiteManageActivity.this, MyWebViewActivity.class);
                    intent.putExtra("url", bundle.getString("CSRV_SITE_ENV")+"?addressType=3&userSystemId="+ PostApplication.getApp().getUserInfo().getUserSystemId()+"&agent=android");
                    intent.putExtra("title", "添加区域");
                    startActivity(intent);
                }
            });
        }

        // A row opens that site in SiteAddActivity (shown by id, editable there), which nothing else opened.
        mAdapter.setOnRecyclerItemClickListener((v, position) -> SiteAddActivity.startActivity(mActivity, mAdapter.getItem(position - 1).getId()));

        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getData clear the adapter before it adds the fresh results.
                mPageNum=1;
                getData(mPageNum);
            }
        });
    }

      /**
       * The request carries a single parameter, type 2. pageNum is used only locally, to decide
       * whether old rows are cleared and which page refreshComplete reports.
       */
      public void getData(int pageNum) {
          Map<String,Object>params=new HashMap<>();
          params.put("type",2);
          showLoading();

        mApiImpl.requestDispatcherSiteGetList(params, new ApiCallback<MiddleResponse<List<SiteBean>>>() {
            @Override
            public void onSuccess(MiddleResponse<List<SiteBean>> response) {
                dismissLoading();
                // The refresh indicator is stopped before the checks, so it ends on every reply,
                // including failed or empty ones; onError does the same.
                recyclerView.refreshComplete(pageNum);
                if (response.isSucceed()){

                // A null payload leaves the current rows untouched. With pageNum 1 the rows are
                // replaced, so a refresh that returns 3 sites shows exactly those 3; any other
                // pageNum appends to the rows already shown.
                if (response.getData()!=null){

                            if (pageNum == 1) {
                                mAdapter.removeAllItems();
                            }
                        mAdapter.addItems(response.getData());


                }}else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                recyclerView.refreshComplete(pageNum);
                ToastUtils.showToast(message);
            }
        });

    }

    /**
     * Deletes a site by id and only reports the outcome in a toast. The adapter is not changed
     * here, so a removed row stays visible until getData runs again.
     */
    public void requsetDelete(Integer siteId){

        mApiImpl.requestDispatcherSiteDelete(siteId, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()){

                    ToastUtils.showToast("删除成功");

                }else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}

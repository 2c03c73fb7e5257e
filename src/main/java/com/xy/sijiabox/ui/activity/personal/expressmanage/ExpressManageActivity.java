/*
 * Lists the express brands currently assigned to the user's station and gives access to the
 * brand-selection screen through the title bar's right-hand "添加" action. The list is reloaded from
 * PostManage every time the screen resumes, so changes saved on the add screen show up when the
 * user comes back. update() can push the listed codes back to the server for the first station.
 */
package com.xy.sijiabox.ui.activity.personal.expressmanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.MyLinearLayoutManager;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.ui.adapter.persion.expressmanage.ExpressManageAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressManageActivity extends BaseActivity {

    @BindView(R.id.rv_expartiate)
    LRecyclerView rv_expartiate;

    ExpressManageAdapter manageAdapter;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ExpressManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * initResume runs on each resume, so returning from ExpressAddActivity refreshes the list
     * without any result callback.
     */
    @Override
    protected void initResume() {
        super.initResume();
        request();
    }

    @Override
    public void initView() {
        // The second argument supplies the right-hand title text; initEvents relies on it to give
        // mRightTitle something to click.
        initTitle("添加快递品牌","添加");
        this.manageAdapter = new ExpressManageAdapter(this);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(manageAdapter);
        rv_expartiate.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(mActivity)
                .setHeight(2)
                .setColor(Color.parseColor("#f9f9f9"))
                .build();
        rv_expartiate.addItemDecoration(divider);
        // A vertical single-column list, unlike the grid used on the add screen.
        MyLinearLayoutManager mLayoutManager = new MyLinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_expartiate.setPullRefreshEnabled(false);
        rv_expartiate.setLoadMoreEnabled(false);
        rv_expartiate.setLayoutManager(mLayoutManager);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_express_manage;
    }

    @Override
    public void initEvents() {

        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpressAddActivity.startActivity(ExpressManageActivity.this);
            }
        });

    }

    /**
     * Sends every non-null code currently in the adapter, whatever its selection flag, as a JSON
     * array for the first station of the user. Only failures are reported: a failed response shows
     * its message, and a transport error falls back to server_error when its message is empty.
     */
    public void update(){
        String station = PostApplication.getApp().getUserInfo().getStationIds()[0];
        List<String> carriersStr = new ArrayList<>();
        for (ExpressBean express : manageAdapter.getDataList()){
            if (express.getCode() != null){
                carriersStr.add(express.getCode());
            }
        }

        mApiImpl.requestsExpressUpdate(station, new Gson().toJson(carriersStr), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> model) {
                if (!model.isSucceed()){
                    ToastUtils.showToast(model.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg.isEmpty() ? getString(R.string.server_error) : msg);
            }
        });
    }

    /**
     * Replaces the adapter contents with PostManage's cached station brands once the request
     * succeeds. A null result leaves the current list as it is.
     */
    public void request(){
        PostManage.shareInstance().userExpressCodes(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                if (model != null) {
                    // The old items are cleared first so that repeated resumes do not append
                    // duplicate rows.
                    manageAdapter.removeAllItems();
                    manageAdapter.addItems(PostManage.shareInstance().getExpressDeliveryArr());
                    manageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}

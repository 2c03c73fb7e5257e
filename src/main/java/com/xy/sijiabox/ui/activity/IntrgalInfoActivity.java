/*
 * Shows the points rules as a list loaded from UserLevelRuleApi. initImmersionBar, rather than the
 * empty initViews, styles the toolbar with a white background and dark icons. initData attaches an
 * adapter with no data and then sends the request. The callback swaps in the returned list and
 * redraws. Errors reach this activity's onFail and show as a toast.
 */
package com.xy.sijiabox.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.UserLevelRuleApi;
import com.xy.sijiabox.bean.UserLevelRuleEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.IntrgalLevelAdapter;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IntrgalInfoActivity extends BaseActivity implements OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initData with no data. The list only fills once the rules response arrives.
     */
    private IntrgalLevelAdapter mAdapter;
    private List<UserLevelRuleEntity> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_intrgal_info;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initImmersionBar() {
        // The base setup runs first, and then this screen's title bar and dark status-bar font are
        // applied on top of it.
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolbar.setNavigationIcon(R.mipmap.icon_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvTitle.setTextColor(Color.parseColor("#000000"));
        mTvTitle.setText("积分规则");
    }

    @Override
    public void initData() {
        // The adapter starts with null data, so the list is empty until the request's callback
        // provides the rules.
        mAdapter = new IntrgalLevelAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        InitListData();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Reached through HttpCallback.super.onFail in InitListData, so request errors show their
        // message as a short toast.
        ToastUtil.showShortToast(e.getMessage());
    }

    private void InitListData() {
        EasyHttp.get(this).api(new UserLevelRuleApi()).request(new HttpCallback<HttpData<List<UserLevelRuleEntity>>>(this) {
            @Override
            public void onSucceed(HttpData<List<UserLevelRuleEntity>> result) {
                // The field is replaced with the response list itself, and the adapter is then
                // pointed at it.
                mList = result.getData();
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });


    }


}

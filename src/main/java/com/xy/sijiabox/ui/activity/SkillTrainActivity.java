/*
 * Shows a skill-training screen with two parts: a horizontal tab strip tied to a ViewPager of
 * SkillTrainFragment pages, and a paged list of training records with refresh and load-more. The
 * tab list is fetched first. A "全部" entry is put in front of it at index 0, and only then is the
 * pager built, one fragment per tab. Tab taps and page swipes both rewrite the check flags on
 * mTopTabList, so the strip and the pager stay on the same index. The record list is driven by
 * mPage: refresh resets it to 1, load-more raises it, and a failed load-more steps it back.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.SkillTrainListApi;
import com.xy.sijiabox.api.WorkFraomApi;
import com.xy.sijiabox.bean.BroBottomWorkEntity;
import com.xy.sijiabox.bean.SkillTrainFragmentEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.SkillTrainFragmentAdapter;
import com.xy.sijiabox.ui.adapter.SkillTrainTopTabAdapter;
import com.xy.sijiabox.ui.adapter.TabFragmentPagerAdapter;
import com.xy.sijiabox.ui.fragment.SkillTrainFragment;
import com.xy.sijiabox.util.IntentUtils;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SkillTrainActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ViewPager mViewPager;
    private RecyclerView mTopTabRecyclerView;
    /**
     * Pages for the ViewPager, rebuilt from mTopTabList in InitTopViewPager, so index i here
     * matches tab i.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    private ImageView imgBack;
    private TabFragmentPagerAdapter adapter;
    /**
     * Tab entries. After the fetch, index 0 is the locally added "全部" entry and the server entries
     * follow it. The check flag marks the selected tab.
     */
    private List<BroBottomWorkEntity> mTopTabList = new ArrayList<>();
    private SkillTrainTopTabAdapter mTopTabAdapter;
    RecyclerView mRecyclerView;
    private SkillTrainFragmentAdapter mSkillTrainAdapter;
    SmartRefreshLayout mSmart;
    /**
     * Records shown in mRecyclerView. The call-button handler indexes into this list by adapter
     * position, so it must stay the list last passed to setList.
     */
    private List<SkillTrainFragmentEntity.RecordsDTO> mSkillTrainList = new ArrayList<>();
    /**
     * 1-based page number used by InitData. Page 1 replaces the list and higher pages append to
     * it.
     */
    private int mPage=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_train);
        ImmersionBar.with(this).statusBarColor("#FF7A15")
                .statusBarDarkFont(false, 0.2f).init();


        // Views and the tab adapter must be bound before the listeners below and the network
        // callbacks touch them.
        InitWeight();
        InitTopTabData();

        mSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                InitData();
            }
        });

        mSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If that page fails, onPageLoadFailed
                // undoes the step, so the next load-more asks for the same page again.
                mPage = mPage + 1;
                InitData();
            }
        });

        mSkillTrainAdapter = new SkillTrainFragmentAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSkillTrainAdapter);
        // Child clicks are reported only for view ids registered here, so the ll_call branch below
        // depends on this call.
        mSkillTrainAdapter.addChildClickViewIds(R.id.ll_call);
        mSkillTrainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_call) {
                    IntentUtils.callPhone(SkillTrainActivity.this, mSkillTrainList.get(position).getContractPhone());
                }
            }
        });
        // Loads page 1 of the records, independently of the tab fetch started above.
        InitData();
    }

    private void InitWeight() {
        imgBack = findViewById(R.id.img_back);
        mTopTabRecyclerView = findViewById(R.id.mTopTabRecyclerView);
        mViewPager = findViewById(R.id.mViewPager);

        imgBack.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSmart = findViewById(R.id.mSmart);

        mTopTabAdapter = new SkillTrainTopTabAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopTabRecyclerView.setLayoutManager(linearLayoutManager);
        mTopTabRecyclerView.setAdapter(mTopTabAdapter);
        mTopTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: every flag is cleared and then the tapped one is set.
                // setCurrentItem then moves the pager, and MyPagerChangeListener repeats the same
                // update when the page actually changes.
                for (int i = 0; i < mTopTabList.size(); i++) {
                    mTopTabList.get(i).setCheck(false);
                }
                mTopTabList.get(position).setCheck(true);
                mTopTabAdapter.setList(mTopTabList);
                mTopTabAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(position);
            }
        });
    }

    private void InitTopTabData() {

        // The response list replaces mTopTabList as a whole rather than being merged into it.
        EasyHttp.get(this).api(new WorkFraomApi().setDictType("5")).request(new HttpCallback<HttpData<List<BroBottomWorkEntity>>>(this) {
            @Override
            public void onSucceed(HttpData<List<BroBottomWorkEntity>> result) {
                if (result.getCode() == 200) {
                    mTopTabList = result.getData();
                    BroBottomWorkEntity mBroBottomWorkEntity = new BroBottomWorkEntity();
                    mBroBottomWorkEntity.setDictValue("全部");
                    // Inserting at 0 shifts every server entry up by one, so the "position" extra
                    // and the pager indices count this entry.
                    mTopTabList.add(0, mBroBottomWorkEntity);
                    int integer = 0;
                    // An empty "position" extra selects tab 0. Otherwise the extra is parsed as
                    // the index: for example, "2" selects the second server entry because of the
                    // entry inserted above.
                    if (!getIntent().getStringExtra("position").equals("")) {
                        integer = Integer.parseInt(getIntent().getStringExtra("position"));
                    }
                    mTopTabList.get(integer).setCheck(true);
                    mTopTabAdapter.setList(mTopTabList);
                    mTopTabAdapter.notifyDataSetChanged();
                    // The pager is built 100 ms later through a Handler on this thread, after the
                    // tab strip has received its list.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            InitTopViewPager();
                        }
                    }, 100);

                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void InitTopViewPager(){
        // Clearing first keeps fragmentsList one-to-one with mTopTabList if this runs again.
        fragmentsList.clear();
        mViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        for (int i = 0; i < mTopTabList.size(); i++) {
            Bundle bundle = new Bundle();
            // The "全部" tab passes an empty typeId. Every other tab passes its dict value as its
            // fragment's filter.
            if (mTopTabList.get(i).getDictValue().equals("全部")) {
                bundle.putString("typeId", "");
            } else {
                bundle.putString("typeId", mTopTabList.get(i).getDictValue());
            }
            SkillTrainFragment damingCarFragment = new SkillTrainFragment();
            damingCarFragment.setArguments(bundle);
            fragmentsList.add(damingCarFragment);
        }
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentsList);
        mViewPager.setAdapter(adapter);
        int pos = 0;
        // Uses the same index rule as InitTopTabData, so the opening page matches the tab that was
        // checked there.
        if (!getIntent().getStringExtra("position").equals("")) {
            pos = Integer.parseInt(getIntent().getStringExtra("position"));
        }
        mViewPager.setCurrentItem(pos);

    }

    /**
     * ViewPager的监听器
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the strip in step with swipes: all flags are cleared, the new page's tab is
            // checked, and the strip scrolls so that tab is visible.
            for (int i = 0; i < mTopTabList.size(); i++) {
                mTopTabList.get(i).setCheck(false);
            }
            mTopTabList.get(arg0).setCheck(true);
            mTopTabRecyclerView.smoothScrollToPosition(arg0);
            mTopTabAdapter.setList(mTopTabList);
            mTopTabAdapter.notifyDataSetChanged();
        }
    }

    private void InitData() {
        // Requests page mPage with 10 records per page.
        EasyHttp.get(this).api(new SkillTrainListApi().setPageNum("" + mPage).setPageSize("10")).request(new HttpCallback<HttpData<SkillTrainFragmentEntity>>(this) {
            @Override
            public void onSucceed(HttpData<SkillTrainFragmentEntity> result) {
                if (result.getCode() == 200) {
                    // Load-more appends to the current list. A refresh instead replaces the list
                    // object with the response's records.
                    if (mPage > 1) {
                        mSkillTrainList.addAll(result.getData().getRecords());
                        mSmart.finishLoadMore();
                    } else {
                        mSkillTrainList = result.getData().getRecords();
                        mSmart.finishRefresh();
                    }
                    mSkillTrainAdapter.setList(mSkillTrainList);
                    mSkillTrainAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                    // A non-200 code is handled like a network failure, so the active indicator is
                    // closed and mPage is rolled back.
                    onPageLoadFailed();
                }

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                onPageLoadFailed();
            }
        });
    }

    /**
     * Picks the indicator by mPage: above 1 means a load-more failed, so mPage goes back one. For
     * example, a failed page 3 leaves mPage at 2. Otherwise the refresh is closed as failed.
     */
    private void onPageLoadFailed() {
        if (mPage > 1) {
            mPage = mPage - 1;
            mSmart.finishLoadMore(false);
        } else {
            mSmart.finishRefresh(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            this.finish();
        }

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Error callback of the listener; it shows the exception message as a short toast.
        ToastUtil.showShortToast(e.getMessage());
    }
}

/*
 * Shows a horizontal strip of category tabs above a ViewPager that holds one WorkFromFragment page
 * per tab. onCreate sets up the views and then requests the category list with dict type "4". On a
 * 200 code, an extra entry is put at index 0 and the tab named by the "position" intent extra is
 * checked. After a 100 ms delay, the pages are built. Tab taps and page swipes both reset every
 * entry's check flag, mark the chosen index and redraw the strip, so tab i and page i always refer
 * to mWorkFromList index i.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.WorkFraomApi;
import com.xy.sijiabox.bean.BroBottomWorkEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.TabFragmentPagerAdapter;
import com.xy.sijiabox.ui.adapter.WorkFromTopTabAdapter;
import com.xy.sijiabox.ui.fragment.WorkFromFragment;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkFromActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private RecyclerView mTopTabRecyclerView;
    private WorkFromTopTabAdapter mWorkFromAdapter;
    /**
     * Replaced wholesale by the server list on success; tab positions, check flags and page
     * indexes all index into this list.
     */
    private List<BroBottomWorkEntity> mWorkFromList = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * Cleared and refilled on each build so it holds one fragment per entry of mWorkFromList.
     */
    private List<Fragment> fragmentsList = new ArrayList<>();
    private TabFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_from);
        ImmersionBar.with(this)
                .statusBarColor("#FF7A15")
                .statusBarDarkFont(false, 0.2f)
                .init();
        InitWeight();
        InitTopTabData();
    }

    private void InitWeight() {
        imgBack = findViewById(R.id.img_back);
        mTopTabRecyclerView = findViewById(R.id.mTopTabRecyclerView);
        mViewPager = findViewById(R.id.mViewPager);
        imgBack.setOnClickListener(this);

        // Starts with no data; the strip is filled only once the category request succeeds.
        mWorkFromAdapter = new WorkFromTopTabAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopTabRecyclerView.setLayoutManager(linearLayoutManager);
        mTopTabRecyclerView.setAdapter(mWorkFromAdapter);

        mWorkFromAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only one tab stays checked: all flags are cleared before the tapped one is set.
                for (int i = 0; i < mWorkFromList.size(); i++) {
                    mWorkFromList.get(i).setCheck(false);
                }
                mWorkFromList.get(position).setCheck(true);
                mWorkFromAdapter.setList(mWorkFromList);
                mWorkFromAdapter.notifyDataSetChanged();
                // Changing the page also triggers onPageSelected, which repeats the check update
                // and scrolls the strip.
                mViewPager.setCurrentItem(position);
            }
        });


    }

    private void InitTopTabData() {
        EasyHttp.get(this).
                api(new WorkFraomApi()
                        .setDictType("4"))
                .request(new HttpCallback<HttpData<List<BroBottomWorkEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<BroBottomWorkEntity>> result) {
                        // For any other code, the server message is shown and the strip stays
                        // empty with no pages built.
                        if (result.getCode() == 200) {
                            mWorkFromList = result.getData();
                            BroBottomWorkEntity broBottomWorkEntity = new BroBottomWorkEntity();
                            broBottomWorkEntity.setDictValue("全部");
                            // The extra entry shifts every server category up by one, so index 0
                            // is the unfiltered page and index 1 is the first server category.
                            mWorkFromList.add(0, broBottomWorkEntity);
                            int a = 0;
                            // An empty "position" extra selects index 0; otherwise it is parsed as
                            // an index into the list that includes the added entry, so "2" checks
                            // the second server category.
                            if (getIntent().getStringExtra("position").equals("")) {
                                a = 0;
                            } else {
                                a = Integer.parseInt(getIntent().getStringExtra("position"));
                            }
                            mWorkFromList.get(a).setCheck(true);
                            mWorkFromAdapter.setList(mWorkFromList);
                            mWorkFromAdapter.notifyDataSetChanged();
                            // Building the pages is posted to the current thread's looper 100 ms
                            // after the strip is updated.
                            new Handler().postDelayed(new Runnable() {
                                @Override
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

//全部传空，其他传 typeValue

    private void InitTopViewPager() {
        // Clearing first keeps a repeated build from appending a second set of fragments.
        fragmentsList.clear();
        mViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        for (int i = 0; i < mWorkFromList.size(); i++) {
            Bundle bundle = new Bundle();
            // The entry added at index 0 is recognised by its display value and passes an empty
            // typeValue, so its page gets no category filter; other pages pass their own
            // dictValue.
            if (mWorkFromList.get(i).getDictValue().equals("全部")) {
                bundle.putString("typeValue", "");
            } else {
                bundle.putString("typeValue", mWorkFromList.get(i).getDictValue() + "");
            }
            // Every page receives the same aoiId taken from the launching intent.
            bundle.putString("aoiId", getIntent().getStringExtra("aoiId"));
            WorkFromFragment workFromFragment = new WorkFromFragment();
            workFromFragment.setArguments(bundle);
            fragmentsList.add(workFromFragment);

        }
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        mViewPager.setAdapter(adapter);

        // Same rule as the tab check, so the page opened first matches the tab that is checked.
        int a = 0;
        if (getIntent().getStringExtra("position").equals("")) {
            a = 0;
        } else {
            a = Integer.parseInt(getIntent().getStringExtra("position"));
        }
        mViewPager.setCurrentItem(a);
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mWorkFromList.size(); i++) {
                mWorkFromList.get(i).setCheck(false);
            }
            mWorkFromList.get(position).setCheck(true);
            // Scrolling the strip keeps the newly selected tab visible after a swipe.
            mTopTabRecyclerView.smoothScrollToPosition(position);
            mWorkFromAdapter.setList(mWorkFromList);
            mWorkFromAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Left empty; the category result is handled in the callback created in InitTopTabData.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Shows the exception message as a short toast.
        ToastUtil.showShortToast(e.getMessage());
    }
}

/*
 * Runs a six-page order lobby in which a tab bar and a ViewPager pair one ReceivingFragment with
 * five TobeConfirmedFragment pages, tagged with status strings "2" to "6", while a six-column grid
 * above them shows one count per page. Counts come from a GetOrderCount request made on resume,
 * after setRefresh, and on certain EventBus messages. The response fills the grid adapter in page
 * order and highlights the current page. Changing page moves that highlight and asks the newly
 * shown child page to refresh. The fragment registers on EventBus in onViewCreated and unregisters
 * in onDestroyView.
 */
package com.xy.sijiabox.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetOrderCount;
import com.xy.sijiabox.bean.CategoryEntity;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.OrderCountBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.SearchOrderActivity;
import com.xy.sijiabox.ui.adapter.OrderNumAdapter;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLobbyFragment extends BaseFragment implements OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.rvNum)
    RecyclerView rvNum;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    /**
     * Scratch wrapper around whichever tab's custom view is being coloured; each tab event
     * replaces it.
     */
    private ViewHolder holder;
    /**
     * Index of the shown page, 0 to 5, used to re-mark the highlighted count cell whenever the
     * counts are reloaded.
     */
    private int selectPosition = 0;
    /**
     * The titles, mFragmentList and the six counts built in getOrderCount are all indexed by the
     * same page position, so their order must stay aligned; getCount also takes the page count
     * from this array's length.
     */
    private String[] TAB_TITLES = new String[]{"待接单", "待确认", "待取件", "派送中", "待结算", "已完成"};
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ReceivingFragment receivingFragment;
    /**
     * Each of these pages receives its status string in initViews.
     */
    public TobeConfirmedFragment twoFragment,threeFragment,fourFragment,fiveFragment
            ,sixFragment;
    private OrderNumAdapter numAdapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_order_lobby;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the base class has applied its immersion bar, setTitleBar adjusts the toolbar so it
        // sits below the status bar.
        super.initImmersionBar2();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation does not pop anything here; it only posts an event, and a
                // subscriber to that message does the closing.
                EventBus.getDefault().post(new EventMessageEntity("关闭大厅"));
            }
        });
        mTvTitle.setText("订单大厅");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_search_white);
        // Paired with the unregister in onDestroyView, so each view lifetime holds one
        // registration.
        EventBus.getDefault().register(this);
        orderLobbyFragment = this;
    }

    @Override
    public void initViews() {
        // Six spans give one cell per page, so each count lines up over its tab.
        rvNum.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        // Starts empty; getOrderCount supplies the data.
        numAdapter = new OrderNumAdapter(null);
        rvNum.setAdapter(numAdapter);
        // The null checks keep any pages already created by getAreaList, so those same instances
        // are the ones shown.
        if (receivingFragment == null) {
            receivingFragment = new ReceivingFragment();
        }
        if (twoFragment == null) {
            twoFragment = new TobeConfirmedFragment();
        }
        if (threeFragment == null) {
            threeFragment = new TobeConfirmedFragment();
        }
        if (fourFragment == null) {
            fourFragment = new TobeConfirmedFragment();
        }
        if (fiveFragment == null) {
            fiveFragment = new TobeConfirmedFragment();
        }
        if (sixFragment == null) {
            sixFragment = new TobeConfirmedFragment();
        }
        // This order defines the page index: 0 is the receiving page and 1 to 5 are the pages with
        // status "2" to "6".
        mFragmentList.add(receivingFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(threeFragment);
        mFragmentList.add(fourFragment);
        mFragmentList.add(fiveFragment);
        mFragmentList.add(sixFragment);

        // Each page's status is its index plus one, the same mapping GetViewPageIndex uses.
        twoFragment.setStatus("2");
        threeFragment.setStatus("3");
        fourFragment.setStatus("4");
        fiveFragment.setStatus("5");
        sixFragment.setStatus("6");
        // A limit equal to the page count keeps every child page alive while swiping, so the
        // fields above keep pointing to live pages.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        // This creates one tab per adapter page, and initTabView decorates those tabs, so it must
        // run first.
        mTabLayout.setupWithViewPager(mViewPager);
        initTabView();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("OrderLobbyFragment", "onPageSelected  position=" + position);
                selectPosition = position;
                // Until the first count response arrives the adapter is empty, so a page change
                // then neither moves the highlight nor refreshes the child page.
                if (numAdapter.getData()!=null&&numAdapter.getData().size()>0){
                    for (int i = 0; i < numAdapter.getData().size(); i++) {
                        numAdapter.getData().get(i).setSelect(false);
                    }
                    // Indexes the count list by page position, relying on it holding six entries
                    // in page order.
                    numAdapter.getData().get(position).setSelect(true);
                    numAdapter.notifyDataSetChanged();
                    // Each branch refreshes the page at the newly selected index.
                    if (selectPosition == 0)
                        receivingFragment.setRefresh();
                    else if (selectPosition == 1) {
                        twoFragment.setRefresh();
                    } else if (selectPosition == 2) {
                        threeFragment.setRefresh();
                    } else if (selectPosition == 3) {
                        fourFragment.setRefresh();
                    } else if (selectPosition==4){
                        fiveFragment.setRefresh();
                    }else if (selectPosition==5){
                        sixFragment.setRefresh();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Sets light status-bar text whenever this fragment becomes visible to the user.
            mImmersionBar.statusBarDarkFont(false, 0.2f).init();
        }
    }

    /**
     * Static handle to the most recently created instance, assigned in onViewCreated.
     */
    public static OrderLobbyFragment orderLobbyFragment;

    /**
     * Maps the current page to its status string; for example page 3 gives "4", while page 0, the
     * receiving page, gives "".
     */
    public String GetViewPageIndex() {
        if (mViewPager.getCurrentItem() == 1) {
            return "2";
        } else if (mViewPager.getCurrentItem() == 2) {
            return "3";
        } else if (mViewPager.getCurrentItem() == 3) {
            return "4";
        }else if (mViewPager.getCurrentItem() == 4) {
            return "5";
        } else if (mViewPager.getCurrentItem() == 5) {
            return "6";
        } else {
            return "";
        }
    }


    /**
     * Wraps the title TextView of a tab's custom view.
     */
    class ViewHolder {
        TextView mTabTitle;

        ViewHolder(View view) {
            mTabTitle = view.findViewById(R.id.mTabTitle);
        }
    }


    /**
     * Replaces each tab's default view with a custom layout showing its title, and colours titles
     * as tabs are selected or unselected.
     */
    private void initTabView() {
        holder = null;
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // The adapter's count equals TAB_TITLES.length, so the tabs created by
            // setupWithViewPager cover every index in this loop.
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tablayout_nearby_layout);
            holder = new ViewHolder(tabAt.getCustomView());
            holder.mTabTitle.setText(TAB_TITLES[i]);
            // Only the first tab is coloured as selected at start; the other tabs keep the
            // layout's default colour until they are unselected once.
            if (i == 0) {
                holder.mTabTitle.setTextColor(getResources().getColor(R.color.text_bg));
                mViewPager.setCurrentItem(0);
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabTitle.setTextColor(getResources().getColor(R.color.text_bg));
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.mTabTitle.setTextColor(getResources().getColor(R.color.c_666));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fixed mode shares the bar's width among all six tabs instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Hands the pager the pre-built pages through the child fragment manager.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on each call, so the page fields always name the pages
            // actually on screen.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

    }


    @Override
    public void initListeners() {
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchOrderActivity.class);
            }
        });
    }

    /**
     * Filter values stored by setRefresh, starting at "0", "" and "0".
     */
    private String sort = "0";
    private String area_code = "";
    private String amount = "0";

    /**
     * Stores the new filter values, then reloads the counts.
     */
    public void setRefresh(String sort, String area_code, String amount) {
        this.sort = sort;
        this.area_code = area_code;
        this.amount = amount;
        getOrderCount();
    }


    /**
     * Creates any page that does not yet exist, for instance when this runs before initViews, then
     * asks every page to call its own getAreaList.
     */
    public void getAreaList() {
        if (receivingFragment == null) {
            receivingFragment = new ReceivingFragment();
        }
        if (twoFragment == null) {
            twoFragment = new TobeConfirmedFragment();
        }
        if (threeFragment == null) {
            threeFragment = new TobeConfirmedFragment();
        }
        if (fourFragment == null) {
            fourFragment = new TobeConfirmedFragment();
        }
        if (fiveFragment == null) {
            fiveFragment = new TobeConfirmedFragment();
        }
        if (sixFragment == null) {
            sixFragment = new TobeConfirmedFragment();
        }
        receivingFragment.getAreaList();
        twoFragment.getAreaList();
        threeFragment.getAreaList();
        fourFragment.getAreaList();
        fiveFragment.getAreaList();
        sixFragment.getAreaList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the counts each time the fragment resumes.
        getOrderCount();
    }

    /**
     * Fetches counts with type "2". Code 200 fills six cells in tab order and saves two of the
     * counts to preferences, code 4003 fills six zeros, and any other code shows the server's
     * message.
     */
    private void getOrderCount() {
        EasyHttp.get(OrderLobbyFragment.this)
                .api(new GetOrderCount().setType("2"))
                .request(new HttpCallback<HttpData<OrderCountBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderCountBeanEntity> response) {
                        if (response.getCode() == 200) {
                            List<CategoryEntity> objectList = new ArrayList<>();
                            // Concatenation with "" turns each count into text, so a count of 7
                            // becomes "7".
                            objectList.add(new CategoryEntity("" + response.getData().getDjd(), false));
                            objectList.add(new CategoryEntity("" + response.getData().getDqr(), false));
                            objectList.add(new CategoryEntity("" + response.getData().getDqj(), false));
                            objectList.add(new CategoryEntity("" + response.getData().getPsz(), false));
                            objectList.add(new CategoryEntity("" + response.getData().getDjs(), false));
                            objectList.add(new CategoryEntity("" + response.getData().getYwc(), false));
                            // Stores the counts of the third and fourth pages in preferences as
                            // integers.
                            PreferencesManager.getInstance().setOrderNumberQu(Integer.parseInt("" + response.getData().getDqj()));
                            PreferencesManager.getInstance().setOrderNumberPai(Integer.parseInt("" + response.getData().getPsz()));
                            // Gives setList a target even when the response arrives before
                            // initViews has created an adapter.
                            if (numAdapter==null)
                            numAdapter = new OrderNumAdapter(null);
                            numAdapter.setList(objectList);
                            // Marks the shown page's cell again, because the fresh list starts
                            // with every cell unselected.
                            numAdapter.getData().get(selectPosition).setSelect(true);
                            numAdapter.notifyDataSetChanged();
                        } else if (response.getCode() == 4003) {
                            // Code 4003 is shown as zero orders on every page, and the stored
                            // counts are reset to 0.
                            List<CategoryEntity> objectList = new ArrayList<>();
                            objectList.add(new CategoryEntity("0", false));
                            objectList.add(new CategoryEntity("0", false));
                            objectList.add(new CategoryEntity("0", false));
                            objectList.add(new CategoryEntity("0", false));
                            objectList.add(new CategoryEntity("0", false));
                            objectList.add(new CategoryEntity("0", false));
                            PreferencesManager.getInstance().setOrderNumberQu(Integer.parseInt("0"));
                            PreferencesManager.getInstance().setOrderNumberPai(Integer.parseInt("0"));
                            // Any exception thrown while updating the adapter is caught here, so
                            // this branch never passes it on.
                            try {
                                numAdapter.setList(objectList);
                                numAdapter.getData().get(selectPosition).setSelect(true);
                                numAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Delivered on the main thread because the handler changes the pager and reloads the counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity entity) {
        // Switches to the matching page, then posts a follow-up message. The follow-up string
        // differs from the one that triggered it, so this handler does not match it again.
        if (entity.getMsg().equals("取")) {
            mViewPager.setCurrentItem(2);
            EventBus.getDefault().post(new EventMessageEntity("取2"));
        } else if (entity.getMsg().equals("派")) {
            mViewPager.setCurrentItem(3);
            EventBus.getDefault().post(new EventMessageEntity("派2"));
        }
        // Each of these three messages reloads the counts.
        if (entity.getMsg().equals("指定接单人")) {
            getOrderCount();
        }
        if (entity.getMsg().equals("刷新订单")) {
            getOrderCount();
        }
        if (entity.getMsg().equals("刷新数量")) {
            getOrderCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so events no longer reach this fragment once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Listener-level failures show the exception message as a toast.
        ToastUtil.showShortToast(e.getMessage());
    }
}

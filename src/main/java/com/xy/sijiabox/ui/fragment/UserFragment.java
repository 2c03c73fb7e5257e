/*
 * Builds the user's profile page: name and avatar, level badge, sign-in state, account amounts
 * with a grid/city pie chart, a two-bar comparison chart, a level line chart, and a horizontal
 * strip of prizes that can be redeemed. Each part is filled by its own asynchronous request. Its
 * success callback writes straight into views, or into a list field, and then rebuilds the
 * matching chart. InitWeight binds the views and fires the first requests, onStart repeats the
 * profile and history requests, and onHiddenChanged fetches everything again whenever the fragment
 * is shown. Some requests chain: the user-info response starts the wallet requests, and the score
 * response starts the level-rule request.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AccountInfoMoneyApi;
import com.xy.sijiabox.api.GetScoreApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.GetUserMoneyApi;
import com.xy.sijiabox.api.HomeJFStatusApi;
import com.xy.sijiabox.api.LuckComitApi;
import com.xy.sijiabox.api.MyInfoApi;
import com.xy.sijiabox.api.UserLevelRuleApi;
import com.xy.sijiabox.api.UserMoreLuckSPApi;
import com.xy.sijiabox.api.UserScoreApi;
import com.xy.sijiabox.bean.AccountMoneyInfoEntity;
import com.xy.sijiabox.bean.LuckyComitEntity;
import com.xy.sijiabox.bean.MyInfoEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.NewUserMoneyEntity;
import com.xy.sijiabox.bean.UserBottomFragmentEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.UserLevelRuleEntity;
import com.xy.sijiabox.bean.UserPointEntity;
import com.xy.sijiabox.bean.UserScoreEntity;
import com.xy.sijiabox.bean.WalletInfoBean;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.GridWebActivity;
import com.xy.sijiabox.ui.activity.IntegralDetailActivity;
import com.xy.sijiabox.ui.activity.PersonActivity;
import com.xy.sijiabox.ui.activity.ShareActivity;
import com.xy.sijiabox.ui.activity.UserDistanceActivity;
import com.xy.sijiabox.ui.activity.UserInComeActivity;
import com.xy.sijiabox.ui.activity.XGSettiongActivity;
import com.xy.sijiabox.ui.adapter.UserBottomFragmentAdapter;
import com.xy.sijiabox.ui.weight.MyMarkerView;
import com.xy.sijiabox.ui.weight.MyStatusBarUtil;
import com.xy.sijiabox.ui.weight.dialog.ComitLuckyDialogFragment;
import com.xy.sijiabox.ui.weight.dialog.JoinWeChart;
import com.xy.sijiabox.ui.weight.dialog.UserSignDialogFragment;
import com.xy.sijiabox.util.GlideRoundTransform;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for every tappable view it binds, and as the OnHttpListener handed to
 * each HttpCallback it creates.
 */
public class UserFragment extends Fragment implements View.OnClickListener, OnHttpListener {

    /**
     * Text views filled by the request callbacks. mTvAllMoney, mTvCity and mTvGrid also switch
     * together between masked and plain text in onClick.
     */
    private TextView mTvSign, mTvNumcourse, mTvPercent, mTvPieGrid, mTvPieCity, mTvUserPoint,
            mTvAllMoney, mTvCity, mTvMoneyPercent, mTvGrid, mTvNickName, mTvNum;
    private ImageView mImgHead, mImgLevel, mImgShow, imgSetting;
    /**
     * The three charts are rebuilt from scratch each time their entry list is replaced by a
     * response.
     */
    PieChart mMoneyPieChart;
    LineChart mLineChart;
    HorizontalBarChart mHBarChart;
    /**
     * Two bars, set by MyInfo: x = 0 for the maximum value and x = 1 for this user's value.
     */
    List<BarEntry> mHBarList = new ArrayList<>();
    /**
     * Three pie slices in a fixed order (grid income, city income, filler), set by
     * AccountMoneyInfo. InitPieChart depends on this order.
     */
    List<PieEntry> mPieList = new ArrayList<>();
    /**
     * One point per level rule, built by PointBZ and drawn by InitLineChart.
     */
    List<Entry> mLineList = new ArrayList<>();
    private LinearLayout mRlMain, mIntegrlLinearLayout;
    private RecyclerView mFragmentRecyclerView;
    private UserBottomFragmentAdapter mBottomFragmentAdapter;
    /**
     * The same list object that is handed to the adapter, so the item-click handler can index it
     * by adapter position. It is empty until InitBottomFragmentData succeeds.
     */
    private List<UserBottomFragmentEntity> mBottomList = new ArrayList<>();
    /**
     * First grid-customer and enterprise ids from GetUserInfo, passed to the income page. Both
     * stay 0 until that response supplies a non-empty list.
     */
    private int mGridRuleId = 0, mCityRuleId = 0;

    /**
     * Created in InitWeight, before getData can use it.
     */
    protected ApiImpl mApiImpl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's own layout params are not applied from the
        // container.
        View view = inflater.inflate(R.layout.user_fragment_layout, null);
        // The status bar is made transparent with light icons. This is why InitWeight pushes
        // rl_main down by the status bar height.
        ImmersionBar.with(this)
                //透明状态栏
                .transparentStatusBar()
                //状态栏字体为浅色
                .statusBarDarkFont(false, 0.2f).init();
        // Views must be bound before any request runs, because every callback writes into these
        // fields.
        InitWeight(view);
        // Only the score and level chart are requested here; the other requests start from
        // InitWeight.
        InitPointData();
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only on show/hide transactions. When the page becomes visible
        // again, the status bar style is reapplied (another page may have changed it) and every
        // section is requested again.
        if (!hidden) {
            ImmersionBar.with(this)
                    //透明状态栏
                    .transparentStatusBar()
                    //状态栏字体为浅色
                    .statusBarDarkFont(false, 0.2f).init();
            MyInfo();
            InitBottomFragmentData();
            GetUserInfo();
            GetUserCoinStatus();
            InitData();
            AccountMoneyInfo();
            InitPointData();
        }
    }

    @Override
    public void onStart() {
        // On the first display, GetUserInfo is issued both from InitWeight and from here. Each
        // response simply overwrites the same views.
        super.onStart();
        GetUserInfo();
        MyInfo();
    }

    private void InitWeight(View view) {

        mApiImpl = new ApiImpl();
        mHBarChart = view.findViewById(R.id.mHBarChart);
        mRlMain = view.findViewById(R.id.rl_main);
        mTvNumcourse = view.findViewById(R.id.tv_numcourse);
        mTvPercent = view.findViewById(R.id.tv_percent);
        mTvPieGrid = view.findViewById(R.id.tv_pie_grid);
        mTvPieCity = view.findViewById(R.id.tv_pie_city);
        mTvMoneyPercent = view.findViewById(R.id.tv_morethan_percent);
        mTvUserPoint = view.findViewById(R.id.mTvUserPoint);
        mMoneyPieChart = view.findViewById(R.id.spread_pie_chart);
        mLineChart = view.findViewById(R.id.lineChart);
        mIntegrlLinearLayout = view.findViewById(R.id.ll_intengerl);
        mFragmentRecyclerView = view.findViewById(R.id.mFragmentRecyclerView);
        mImgLevel = view.findViewById(R.id.img_level);
        mImgShow = view.findViewById(R.id.img_moneyshow);
        mTvNickName = view.findViewById(R.id.tv_name);
        mImgHead = view.findViewById(R.id.img_head);
        mTvAllMoney = view.findViewById(R.id.tv_allmoney);
        mTvCity = view.findViewById(R.id.tv_citymoney);
        mTvGrid = view.findViewById(R.id.tv_gridmoney);
        imgSetting = view.findViewById(R.id.img_setting);
        mTvNum = view.findViewById(R.id.tv_num);

        imgSetting.setOnClickListener(this);
        view.findViewById(R.id.img_info).setOnClickListener(this);
        view.findViewById(R.id.mRlUserIncome).setOnClickListener(this);
        view.findViewById(R.id.ll_toinfo).setOnClickListener(this);
        view.findViewById(R.id.mRlCitySend).setOnClickListener(this);
        view.findViewById(R.id.mRlGridSend).setOnClickListener(this);
        mTvSign = view.findViewById(R.id.mTvSign);
        mTvSign.setOnClickListener(this);

        view.findViewById(R.id.mRLDistance).setOnClickListener(this);

        // The cast requires rl_main's parent to be a RelativeLayout. The top margin equal to the
        // status bar height keeps the content from drawing under the transparent bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlMain.getLayoutParams();
        params.topMargin = MyStatusBarUtil.getStatusBarHeight(getActivity());
        mRlMain.setLayoutParams(params);

        mIntegrlLinearLayout.setOnClickListener(this);
        mImgShow.setOnClickListener(this);
        // The adapter starts with no data. InitBottomFragmentData later supplies the list, and the
        // list is scrolled horizontally.
        mBottomFragmentAdapter = new UserBottomFragmentAdapter(null, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFragmentRecyclerView.setLayoutManager(linearLayoutManager);
        mFragmentRecyclerView.setAdapter(mBottomFragmentAdapter);
        mBottomFragmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Position i indexes mBottomList, which matches the adapter's list because both
                // are set from the same response. A count of 0 or less means nothing is left to
                // redeem, so only a toast is shown.
                if (mBottomList.get(i).getCount() > 0) {
                    // Prize type 2 is redeemed through the server. Every other type opens the
                    // JoinWeChart dialog instead, with fixed arguments.
                    if (mBottomList.get(i).getPrizeType() == 2) {
                        LuckComitChange(mBottomList.get(i).getPrizeId());
                    } else {
                        JoinWeChart joinWeChart = new JoinWeChart(getActivity());
                        Bundle b = new Bundle();
                        b.putString("imgUrl", "二维码");
                        b.putString("phone", "5550100000");
                        joinWeChart.setArguments(b);
                        joinWeChart.show(getChildFragmentManager(), "show");
                    }
                } else {
                    ToastUtil.showShortToast("无可兑换奖励");
                }
            }
        });
        // Initial load of the prize strip, the account amounts, the profile, the sign-in state and
        // the level badge. These requests run in parallel, with no order between their responses.
        InitBottomFragmentData();
        AccountMoneyInfo();
        GetUserInfo();
        GetUserCoinStatus();
        InitData();
    }

    /**
     * 兑换奖品
     */
    private void LuckComitChange(int id) {
        // Posts the user id and the chosen prize id. On code 200 it shows the dialog with the
        // returned point count, then reloads the prize strip so the redeemed item's count is
        // refreshed. Any other code shows the server message.
        EasyHttp.post(this)
                .api(new LuckComitApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setPrizeId(id))
                .request(new HttpCallback<HttpData<LuckyComitEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<LuckyComitEntity> entity) {
                        if (entity.getCode() == 200) {
                            ComitLuckyDialogFragment joinWeChart = new ComitLuckyDialogFragment(getActivity());
                            Bundle b = new Bundle();
                            b.putString("num", "" + entity.getData().getPointnum());
                            joinWeChart.setArguments(b);
                            joinWeChart.show(getChildFragmentManager(), "duihuan");
                            InitBottomFragmentData();
                        } else {
                            ToastUtil.showShortToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void InitBottomFragmentData() {
        // Fetches this user's prizes. On code 200 it replaces both mBottomList and the adapter's
        // data with the same list, keeping the click handler's indexing aligned with what is
        // shown.
        EasyHttp.get(this)
                .api(new UserMoreLuckSPApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<List<UserBottomFragmentEntity>>>(this) {

                    @Override
                    public void onSucceed(HttpData<List<UserBottomFragmentEntity>> entity) {
                        if (entity.getCode() == 200) {
                            mBottomList = entity.getData();
                            mBottomFragmentAdapter.setList(mBottomList);
                            mBottomFragmentAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showShortToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void MyInfo() {
        // On code 200 it shows the count and percentage, then rebuilds the two-bar chart from
        // getMaxYear (x = 0) and getUserYear (x = 1). A fresh list is made so the old bars do not
        // stay.
        EasyHttp.get(this).api(new MyInfoApi()).request(new HttpCallback<HttpData<MyInfoEntity>>(this) {

            @Override
            public void onSucceed(HttpData<MyInfoEntity> entity) {
                if (entity.getCode() == 200) {
                    mTvNumcourse.setText("" + entity.getData().getTagCount());
                    mTvPercent.setText("个历程超过 " + entity.getData().getTagPercent() + "%的小哥");
                    mHBarList = new ArrayList<>();
                    mHBarList.add(new BarEntry(0f, entity.getData().getMaxYear()));
                    mHBarList.add(new BarEntry(1f, entity.getData().getUserYear()));
                    InitLineHorizontal();
                } else {
                    ToastUtil.showShortToast(entity.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void AccountMoneyInfo() {
        // The amounts arrive in hundredths and are divided by 100, then rounded by formatDouble2.
        // For example, a balance of 12345 shows as 123.45. The raw, undivided income values become
        // the pie slices.
        EasyHttp.get(this).api(new AccountInfoMoneyApi()).request(new HttpCallback<HttpData<AccountMoneyInfoEntity>>(this) {

            @Override
            public void onSucceed(HttpData<AccountMoneyInfoEntity> entity) {
                if (entity.getCode() == 200) {
                    mTvAllMoney.setText("" + formatDouble2(Double.valueOf(entity.getData().getBalance()) / 100));
                    mTvCity.setText("" + formatDouble2(Double.valueOf(entity.getData().getCityIncome()) / 100));
                    mTvGrid.setText("" + formatDouble2(Double.valueOf(entity.getData().getGridIncome()) / 100));
                    mTvMoneyPercent.setText("" + entity.getData().getPercentIncome() + "%");
                    mPieList = new ArrayList<>();

                    // When both incomes are 0, a filler slice of 1 makes the pie draw as one full
                    // ring in the filler colour instead of an empty chart. Otherwise the filler is
                    // 0, and only grid and city share the circle.
                    if (entity.getData().getGridIncome() == 0 && entity.getData().getCityIncome() == 0) {
                        mPieList.add(new PieEntry(entity.getData().getGridIncome()));
                        mPieList.add(new PieEntry(entity.getData().getCityIncome()));
                        mPieList.add(new PieEntry(1f));
                    } else {
                        mPieList.add(new PieEntry(entity.getData().getGridIncome()));
                        mPieList.add(new PieEntry(entity.getData().getCityIncome()));
                        mPieList.add(new PieEntry(0f));
                    }
                    InitPieChart();
                } else {
                    ToastUtil.showShortToast(entity.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    /**
     * 初始化横向柱状图
     */
    private void InitLineHorizontal() {
        // Bar colours follow entry order: the light colour for x = 0 (maximum) and the strong
        // colour for x = 1 (this user).
        BarDataSet barDataSet = new BarDataSet(mHBarList, "");
        barDataSet.setColors(new int[]{Color.parseColor("#FFE9D7"), Color.parseColor("#FF7A15")});
        BarData barData = new BarData(barDataSet);
        mHBarChart.setData(barData);
        mHBarChart.getData().notifyDataChanged();
        mHBarChart.setDrawValueAboveBar(true);
        Description description = mHBarChart.getDescription();
        description.setEnabled(false);
        mHBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mHBarChart.getXAxis().setDrawGridLines(false);
        mHBarChart.getXAxis().setDrawLabels(false);
        mHBarChart.getAxisLeft().setDrawGridLines(false);
        // The left axis and the x labels are hidden, so only the bars and their values above them
        // are drawn.
        mHBarChart.getAxisLeft().setEnabled(false);
        //取消图表的触摸事件
        mHBarChart.setTouchEnabled(false);
        //取消缩放
        mHBarChart.setScaleEnabled(false);
        //取消拖拽
        mHBarChart.setDragEnabled(false);

        mHBarChart.getLegend().setEnabled(false);


        YAxis yAxis = mHBarChart.getAxisRight();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        // The right axis starts at 0, so bar lengths stay proportional to their values.
        yAxis.setAxisMinimum(0);

        mHBarChart.invalidate();
    }

    /**
     * 初始化饼状图
     */
    private void InitPieChart() {
        // This reads the first two pie entries directly, so it depends on AccountMoneyInfo having
        // filled mPieList with at least two entries first. Each label prints that slice's share
        // of the grid and city total, followed by "%".
        float total = mPieList.get(0).getValue() + mPieList.get(1).getValue();
        // Worked numbers: grid 300 and city 100 give a total of 400, so the labels read 75.0% and
        // 25.0%. When the total is 0, both labels fall back to 0.0 and avoid dividing by zero.
        mTvPieGrid.setText("网格合伙人：" + (total > 0 ? formatDouble2(mPieList.get(0).getValue() * 100.0 / total) : 0.0) + "%");
        mTvPieCity.setText("城市合伙人：" + (total > 0 ? formatDouble2(mPieList.get(1).getValue() * 100.0 / total) : 0.0) + "%");
        PieDataSet dataSet = new PieDataSet(mPieList, "");
        //设置饼图每组的颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // One colour per slice, in mPieList order: grid, city, then the filler.
        colors.add(Color.parseColor("#FFE9D7"));
        colors.add(Color.parseColor("#FF7A15"));
        colors.add(Color.parseColor("#f7f7f7"));
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        //不显示值
        pieData.setDrawValues(false);
        mMoneyPieChart.setData(pieData);
        //设置饼图不接收点击事件
        mMoneyPieChart.setTouchEnabled(false);
        Description description = mMoneyPieChart.getDescription();
        description.setEnabled(false);
        mMoneyPieChart.setDrawCenterText(false);
        //设置饼图中间透明圆的半径
        mMoneyPieChart.setTransparentCircleRadius(0);
        Legend legend = mMoneyPieChart.getLegend();
        legend.setEnabled(false);
        mMoneyPieChart.invalidate();
    }

    private void InitPointData() {
        // Requests the user's score. That value feeds the text view and then the level-rule
        // request, so the line chart is only drawn after both requests succeed.
        EasyHttp.get(this).api(new UserScoreApi()).request(new HttpCallback<HttpData<UserPointEntity>>(this) {

            @Override
            public void onSucceed(HttpData<UserPointEntity> entity) {
                // Only code 200 carries data; any other code shows the server message.
                if (entity.getCode() == 200 && entity.getData() != null) {
                    mTvUserPoint.setText("" + entity.getData().getScore());
                    PointBZ(entity.getData().getScore());
                } else {
                    ToastUtil.showShortToast(entity.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void PointBZ(int num) {
        // For each level rule, in server order, it adds a point at x = index. The y value is the
        // rule's score if the user's score is strictly greater than it, else 0. Example: rules 0,
        // 100, 500 with a score of 300 give (0,0), (1,100), (2,0). A score equal to a threshold
        // also gives 0.
        EasyHttp.get(this).api(new UserLevelRuleApi()).request(new HttpCallback<HttpData<List<UserLevelRuleEntity>>>(this) {

            @Override
            public void onSucceed(HttpData<List<UserLevelRuleEntity>> entity) {
                // A fresh list per response, so points from an earlier response never pile up.
                mLineList = new ArrayList<>();
                for (int i = 0; i < entity.getData().size(); i++) {
                    if (num > entity.getData().get(i).getScore()) {
                        mLineList.add(new Entry(i, entity.getData().get(i).getScore()));
                    } else {
                        mLineList.add(new Entry(i, 0));
                    }
                }
                InitLineChart();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 初始化折线图
     */
    private void InitLineChart() {
        LineDataSet lineDataSet = new LineDataSet(mLineList, "");
        lineDataSet.setColor(Color.parseColor("#FF7A15"));
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setCircleColor(Color.parseColor("#FF7A15"));
        // A circle size of 0 draws the line with no dots at the points.
        lineDataSet.setCircleSize(0f);
        lineDataSet.setHighLightColor(Color.parseColor("#FF7A15"));//竖线颜色
        lineDataSet.setLineWidth(2f);

        mLineChart.getAxisRight().setEnabled(false);
        YAxis yAxis = mLineChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setTextColor(Color.parseColor("#000000"));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setTextSize(11);
        xAxis.setAxisMinimum(0);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole indices. The formatter then casts each one to
        // an index into the six level names.
        xAxis.setGranularity(1f);
        // Labels exist for indices 0 to 5 only, so the rule list is expected to hold at most six
        // levels in this order.
        String[] xAxisName = {"青铜", "白银", "黄金", "钻石", "王者", "星耀"};
        try {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return xAxisName[(int) value];
                }
            });
        } catch (Exception e) {
        }

        Legend legend = mLineChart.getLegend();
        // No legend shape, and white legend text, so the empty dataset label takes no visible
        // space.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        //隐藏图表描述
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setScaleEnabled(false);
        // The marker view shows details for a point the user highlights; touch stays enabled on
        // this chart, though scaling does not.
        MyMarkerView mv = new MyMarkerView(getActivity());

        mLineChart.setMarker(mv);


        LineData lineData = new LineData(lineDataSet);
        mLineChart.setData(lineData);
        mLineChart.invalidate();

    }

    private void InitData() {
        // Uses the same score API as InitPointData, but parses it as UserScoreEntity to read the
        // level name. Names not listed leave the badge unchanged. The try block absorbs failures
        // such as missing data or a null name, because a switch on a null String throws.
        EasyHttp.get(this).api(new UserScoreApi()).request(new HttpCallback<HttpData<UserScoreEntity>>(this) {

            @Override
            public void onSucceed(HttpData<UserScoreEntity> entity) {
                try {
                    switch (entity.getData().getLevelName()) {
                        case "青铜":
                            mImgLevel.setImageResource(R.mipmap.icon_qingtong);
                            break;
                        case "白银":
                            mImgLevel.setImageResource(R.mipmap.icon_by);
                            break;
                        case "黄金":
                            mImgLevel.setImageResource(R.mipmap.icon_hj);
                            break;
                        case "钻石":
                            mImgLevel.setImageResource(R.mipmap.icon_zs);
                            break;
                        case "王者":
                            mImgLevel.setImageResource(R.mipmap.icon_wangzhe);
                            break;
                        case "星耀":
                            mImgLevel.setImageResource(R.mipmap.icon_xy);
                            break;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each id either opens a page or runs an action. Ids not listed are ignored.
        switch (view.getId()) {
            case R.id.img_info:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.mTvSign://签到
                GetUserCoin();
                break;
            case R.id.img_moneyshow:
                // The current state is read from the balance view alone; the grid and city views
                // are always switched along with it, so all three stay in step. Comparing against
                // the shared singleton instance tells whether the text is currently masked.
                if (mTvAllMoney.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {// 变明文
                    mImgShow.setImageResource(R.mipmap.user_money_show);
                    mTvAllMoney.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mTvGrid.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mTvCity.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mImgShow.setImageResource(R.mipmap.user_money_hide);
                    //密文
                    mTvAllMoney.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mTvGrid.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mTvCity.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.img_setting:
                startActivity(new Intent(getActivity(), XGSettiongActivity.class));
                break;
            case R.id.ll_intengerl:
                startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
                break;
            case R.id.ll_toinfo:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.mRLDistance:
                startActivity(new Intent(getActivity(), UserDistanceActivity.class));
                break;
            // Both partner rows open the same web page activity; only the "url" path in the extras
            // differs.
            case R.id.mRlCitySend://城市合伙人
                Bundle b1 = new Bundle();
                b1.putString("url", "pages/city-parter/city-parter");
                startActivity(new Intent(getActivity(), GridWebActivity.class).putExtras(b1));
                break;
            case R.id.mRlGridSend://网格合伙人
                Bundle b2 = new Bundle();
                b2.putString("url", "pages/grid-parter-apply/grid-parter-apply");
                startActivity(new Intent(getActivity(), GridWebActivity.class).putExtras(b2));
                break;
            case R.id.mRlUserIncome:
                // The rule ids are 0 if GetUserInfo has not yet succeeded.
                Bundle b = new Bundle();
                b.putInt("gridid", mGridRuleId);
                b.putInt("cityid", mCityRuleId);
                startActivity(new Intent(getActivity(), UserInComeActivity.class).putExtras(b));
                break;
        }
    }


    /**
     * Listener callbacks for the fragment itself; both are empty. Every request overrides
     * onSucceed in its own callback.
     */
    @Override
    public void onSucceed(Object o) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * 获取用户的余额
     */
    private void GetUserMoney() {
        // On code 200 it stores the wallet amounts (in hundredths, divided by 100) on the
        // application object. It then writes the balance with a currency suffix into the same view
        // AccountMoneyInfo fills, so whichever response arrives last sets the text shown.
        EasyHttp.get(this)
                .api(new GetUserMoneyApi()
                        .setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> entity) {
                        if (entity.getCode() == 200) {
                            try {
                                WalletInfoBean walletInfoBean = new WalletInfoBean();
                                walletInfoBean.setBalance("" + formatDouble2(Double.valueOf(entity.getData().getBalance()) / 100));
                                walletInfoBean.setIncome("" + formatDouble2(Double.valueOf(entity.getData().getIncome()) / 100));
                                walletInfoBean.setDincome("" + formatDouble2(Double.valueOf(entity.getData().getIncome()) / 100));
                                PostApplication.getApp().putWalletInfo(walletInfoBean);
                                mTvAllMoney.setText(formatDouble2(Double.valueOf(entity.getData().getBalance()) / 100) + "元");
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtil.showShortToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    //保留两位小数，四舍五入
    private double formatDouble2(double d) {
        // BigDecimal(double) keeps the exact binary value, so half-up rounding applies to that
        // value. For example, 2.675 is stored just below 2.675 and becomes 2.67, while 123.456
        // becomes 123.46. doubleValue drops trailing zeros, so 5 shows as 5.0.
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void GetUserInfo() {
        // Only code 200 is handled; other codes are ignored without a message. On success it saves
        // the account identity and contact details, sets the rule ids and the rank text, stores
        // and shows the avatar, and only then starts getData and GetUserMoney. Those two therefore
        // depend on this response.
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> entity) {
                        if (entity.getCode() == 200) {
                            try {
                                UserEntity userLoginEntity = new UserEntity();
                                userLoginEntity.setApp_user_id(entity.getData().getUserSystemId());
                                userLoginEntity.setPhone(entity.getData().getUserLoginAccount());
                                userLoginEntity.setId("" + entity.getData().getAccountId());
                                PostApplication.saveAsPerson(userLoginEntity);
                                PreferencesManager.getInstance().setUserPhone(entity.getData().getMobile());
                                PreferencesManager.getInstance().setNickName("" + entity.getData().getNickName());
                                // Only the first id of each list is kept. Empty or null lists
                                // leave the previous value, which starts at 0.
                                if (entity.getData().getGridCustomerIds() != null && entity.getData().getGridCustomerIds().size() > 0) {
                                    mGridRuleId = entity.getData().getGridCustomerIds().get(0);
                                }
                                if (entity.getData().getEnterpriseIds() != null && entity.getData().getEnterpriseIds().size() > 0) {
                                    mCityRuleId = entity.getData().getEnterpriseIds().get(0);
                                }
                                mTvNum.setText("您是小哥第" + entity.getData().getId() + "名用户");
                                mTvNickName.setText("" + entity.getData().getNickName());
                                PostApplication.getApp().getAppPreferencesUtil().setValue("heard_url", entity.getData().getAvatarUrl());
                                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 100));
                                // A non-empty URL is loaded through Glide with rounded corners.
                                // Otherwise a default head image is picked by sex: 1 chooses one
                                // image, any other value chooses the other.
                                if (entity.getData().getAvatarUrl() != null && !entity.getData().getAvatarUrl().equals("")) {
                                    Glide.with(getActivity()).load(entity.getData().getAvatarUrl()).apply(options).into(mImgHead);
                                } else {
                                    if (entity.getData().getSex() == 1) {
                                        mImgHead.setImageResource(R.mipmap.user_head_nan);
                                    } else {
                                        mImgHead.setImageResource(R.mipmap.user_head_nv);
                                    }
                                }
                                getData();
                                GetUserMoney();
                            } catch (Exception e) {
                                // Any failure while reading the response stops the rest of this
                                // block, including the getData and GetUserMoney calls.
                                System.out.println("===========信息异常");
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    private void getData() {
        // Two nested requests: user info is stored on the application object first, and only after
        // that succeeds is the wallet request made. Its result is logged and nothing else.
        mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(MiddleResponse<UserInfoBean> middleResponse) {
                if (middleResponse.isSucceed()) {
                    PostApplication.getApp().putUserInfo(middleResponse.getData());
                    mApiImpl.requestrequestUserWalletInfo(new ApiCallback<MiddleResponse<WalletInfoBean>>() {
                        @Override
                        public void onSuccess(MiddleResponse<WalletInfoBean> middleResponse) {
                            if (middleResponse.isSucceed()) {
                                Log.e("UserFragment", "" + middleResponse.getData().getBalance());
                            }
                        }

                        @Override
                        public void onError(int code, String errMsg) {
                        }
                    });
                } else {
                    ToastUtils.showToast(middleResponse.message());
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    private void GetUserCoin() {
        // Posts a sign-in with trade type "1". On code 200 the button reads as signed in and stops
        // taking clicks, and the returned string is passed to the dialog as its "num" argument. A
        // failed call shows the exception message.
        EasyHttp.post(this)
                .api(new GetScoreApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setTradType("1")
                        .setBusiName("签到"))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> entity) {
                        if (entity.getCode() == 200) {
                            mTvSign.setText("已签到");
                            mTvSign.setClickable(false);
                            UserSignDialogFragment joinWeChart = new UserSignDialogFragment(getActivity());
                            Bundle b = new Bundle();
                            b.putString("num", entity.getData());
                            joinWeChart.setArguments(b);
                            joinWeChart.show(getChildFragmentManager(), "sign");
                        } else {
                            ToastUtil.showShortToast(entity.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    private void GetUserCoinStatus() {
        // Reads whether the user has already signed in. The server returns the text "true" or
        // other text, compared as a string. Only the true case changes the label; otherwise clicks
        // are re-enabled and the label is left as it is.
        EasyHttp.get(this)
                .api(new HomeJFStatusApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> entity) {
                        if (entity.getCode() == 200) {
                            if (entity.getData().equals("true")) {
                                mTvSign.setText("已签到");
                                mTvSign.setClickable(false);
                            } else {
                                mTvSign.setClickable(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

}

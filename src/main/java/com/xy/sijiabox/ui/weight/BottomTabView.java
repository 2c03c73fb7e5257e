/*
 * Bottom navigation bar built from the bottom_tab_view layout with six clickable frames. A click
 * first goes to the registered listener, then updates the icons and marks one text label selected
 * through setTabSelected. The text labels are held in viewTabs in a fixed order: home, new home,
 * box, take order, message, mine. The home icon is sized through the shared params object: 40dp
 * while home is selected and 25dp otherwise. The home label is hidden only while home is selected,
 * presumably because the larger icon takes its place.
 */
package com.xy.sijiabox.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.BitmapUtils;

/**
 * 底部标签栏
 */
public class BottomTabView extends RelativeLayout implements View.OnClickListener {


    FrameLayout flBox;
    private ImageView img_home;
    private ImageView img_kd;
    private ImageView img_box;
    private ImageView img_mine;
    FrameLayout flNewHome;
    FrameLayout flHome;
    FrameLayout flMessage;
    FrameLayout flTakeOrder;


    FrameLayout flMine;
    TextView tvBottomTabHome;
    TextView tvBottomTabNewHome;
    TextView tvBottomTabTakeOrder;//接取任务

    TextView tvBottomTabMessage;
    TextView tvBox;
    TextView tvBottomTabMine;
    /**
     * 底部标签视图
     */
    private View[] viewTabs;
    /**
     * 监听事件
     */
    private BottomTabClickListener mListener;

    /**
     * Kept because initView and the size changes call dip2px with it, so each constructor assigns
     * it before calling initView.
     */
    private Context context;

    //首页图标的布局参数，用于切换图标大小
    LinearLayout.LayoutParams params;

    public BottomTabView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 初始化底部按钮视图
     */
    private void initView() {
        // Attaches the layout to this view, so every findViewById below searches that inflated
        // tree.
        inflate(context, R.layout.bottom_tab_view, this);
        //首页图标
        img_home = (ImageView) findViewById(R.id.img_home);
        img_kd = (ImageView) findViewById(R.id.img_kd);
        img_box = (ImageView) findViewById(R.id.img_box);
        img_mine = (ImageView) findViewById(R.id.img_mine);
        flBox = findViewById(R.id.fl_box);//快递理单
        flNewHome = findViewById(R.id.fl_newhome);
        flHome = findViewById(R.id.fl_home);
        flMessage = findViewById(R.id.fl_message);
        flMine = findViewById(R.id.fl_mine);
        flTakeOrder = findViewById(R.id.fl_takeOrder);//接取任务

        //首页文字
        tvBottomTabHome = (TextView) findViewById(R.id.tv_bottom_tab_home);
        //订单中心文字
        tvBottomTabMessage = (TextView) findViewById(R.id.tv_bottom_tab_message);
        //我文字
        tvBottomTabMine = (TextView) findViewById(R.id.tv_bottom_tab_mine);
        //接单任务
        tvBottomTabTakeOrder = (TextView) findViewById(R.id.tv_bottom_tab_takeOrder);
        //新首页
        tvBottomTabNewHome = (TextView) findViewById(R.id.tv_bottom_tab_newhome);
        //生成快递订单信息
        tvBox = (TextView) findViewById(R.id.tv_bottom_tab_box);


        //快递理单点击事件
        flBox.setOnClickListener(this);
        //新首页
        flNewHome.setOnClickListener(this);
        //首页
        flHome.setOnClickListener(this);
        //消息
        flMessage.setOnClickListener(this);
        //我
        flMine.setOnClickListener(this);
        //中间接取任务
        flTakeOrder.setOnClickListener(this);

        // Only text labels go in here, so the selected state changes the labels and not the icons.
        viewTabs = new View[]{tvBottomTabHome, tvBottomTabNewHome, tvBox,
                tvBottomTabTakeOrder, tvBottomTabMessage, tvBottomTabMine};

        // Runs before params is assigned, which works only because index 0 never touches params;
        // only index 5 uses it.
        setTabSelected(0);
        // The cast requires img_home's parent in the layout to be a LinearLayout. Later size
        // changes reuse and re-set this same object.
        params = (LinearLayout.LayoutParams) img_home.getLayoutParams();
        params.width = BitmapUtils.dip2px(context, 40);
        params.height = BitmapUtils.dip2px(context, 40);
        img_home.setLayoutParams(params);
        //首页图标
        img_home.setImageResource(R.mipmap.ic_tab_home_selected);
        //其他图标
        img_kd.setImageResource(R.mipmap.ic_box);
        //生成快递信息
        img_box.setImageResource(R.mipmap.ic_wg);
        img_mine.setImageResource(R.mipmap.ic_tab_mine);

        // The initial state is home selected, so its label is hidden like in the fl_home branch.
        tvBottomTabHome.setVisibility(View.GONE);

    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 底部点击方法，切换对应图标
     */
    @Override
    public void onClick(View view) {
        // Each branch notifies the listener before changing any icons, so the listener sees the
        // click before the bar shows the new state.
        switch (view.getId()) {
            //新建的快递理单
            case R.id.fl_box:
                if (mListener != null) {
                    mListener.onTabClick(view);
                }
                // Shrinks the home icon back to 25dp whenever another tab takes the selection.
                params.width = BitmapUtils.dip2px(context, 25);
                params.height = BitmapUtils.dip2px(context, 25);
                img_home.setLayoutParams(params);
                //首页
                img_home.setImageResource(R.mipmap.ic_tab_home);
                //新首页
                img_kd.setImageResource(R.mipmap.ic_box);
                //生成快递单
                img_box.setImageResource(R.mipmap.ic_wg_select);
                //我的
                img_mine.setImageResource(R.mipmap.ic_tab_mine);
                tvBottomTabHome.setVisibility(View.VISIBLE);
                setTabSelected(2);
                break;
            //首页
            case R.id.fl_home:
                if (mListener != null) {
                    mListener.onTabClick(view);
                }
                // Restores the 40dp home icon and selected image, which also matches the initial
                // state set in initView.
                params.width = BitmapUtils.dip2px(context, 40);
                params.height = BitmapUtils.dip2px(context, 40);
                img_home.setLayoutParams(params);
                //首页
                img_home.setImageResource(R.mipmap.ic_tab_home_selected);
                //新首页
                img_kd.setImageResource(R.mipmap.ic_box);

                img_box.setImageResource(R.mipmap.ic_wg);
                //我的
                img_mine.setImageResource(R.mipmap.ic_tab_mine);
                tvBottomTabHome.setVisibility(View.GONE);
                setTabSelected(0);
                break;
            //消息
            case R.id.fl_message:
                if (mListener != null) {
                    mListener.onTabClick(view);
                }
                // The message and take-order branches change only the home label and the text
                // selection, leaving the icon images as they were.
                tvBottomTabHome.setVisibility(View.VISIBLE);
                setTabSelected(4);
                break;
            //我
            case R.id.fl_mine:
                if (mListener != null) {
                    mListener.onTabClick(view);
                }
                params.width = BitmapUtils.dip2px(context, 25);
                params.height = BitmapUtils.dip2px(context, 25);
                img_home.setLayoutParams(params);
                img_home.setImageResource(R.mipmap.ic_tab_home);
                img_kd.setImageResource(R.mipmap.ic_box);
                img_box.setImageResource(R.mipmap.ic_wg);
                img_mine.setImageResource(R.mipmap.ic_tab_mine_selected);
                tvBottomTabHome.setVisibility(View.VISIBLE);
                // setTabSelected(5) repeats the icon changes made just above, because that method
                // also applies them when it is called directly.
                setTabSelected(5);
                break;
            //新首页
            case R.id.fl_newhome:
                if (mListener != null) {
                    mListener.onTabClick(view);
                }
                params.width = BitmapUtils.dip2px(context, 25);
                params.height = BitmapUtils.dip2px(context, 25);
                img_home.setLayoutParams(params);
                //首页
                img_home.setImageResource(R.mipmap.ic_tab_home);
                //新首页
                img_kd.setImageResource(R.mipmap.ic_box_select);
                //生成快递输入
                img_box.setImageResource(R.mipmap.ic_wg);
                img_mine.setImageResource(R.mipmap.ic_tab_mine);
                tvBottomTabHome.setVisibility(View.VISIBLE);
                setTabSelected(1);
                break;
            //接取任务
            case R.id.fl_takeOrder:
                if (mListener != null) {
                    mListener.onTabClick(view);
                }
                tvBottomTabHome.setVisibility(View.VISIBLE);
                setTabSelected(3);
                break;


        }
    }

    /**
     * 设置选中条目
     *
     * @param selectedIndex 选中指定位置的菜单
     */
    public void setTabSelected(int selectedIndex) {
        // Exactly one label ends up selected when selectedIndex is in 0..5; any other index,
        // including a negative one, clears all six.
        int length = viewTabs.length;
        for (int i = 0; i < length; i++) {
            if (i == selectedIndex) {
                //我
                if (selectedIndex == 5) {
                    params.width = BitmapUtils.dip2px(context, 25);
                    params.height = BitmapUtils.dip2px(context, 25);
                    img_home.setLayoutParams(params);
                    img_home.setImageResource(R.mipmap.ic_tab_home);
                    img_kd.setImageResource(R.mipmap.ic_box);
                    img_box.setImageResource(R.mipmap.ic_wg);
                    img_mine.setImageResource(R.mipmap.ic_tab_mine_selected);
                    tvBottomTabHome.setVisibility(View.VISIBLE);
                }
                viewTabs[i].setSelected(true);
            } else {
                viewTabs[i].setSelected(false);
            }
        }
    }

    /**
     * 注册监听事件
     *
     * @param listener 监听事件
     */
    public void setBottomTabClickListener(BottomTabClickListener listener) {
        // Replaces any earlier listener; passing null stops the notifications, because each branch
        // checks for null.
        mListener = listener;
    }

    /**
     * 菜单选择监听接口
     */
    public interface BottomTabClickListener {
        /**
         * 底部选中的条目
         *
         * @param view 选中视图
         */
        void onTabClick(View view);
    }
}

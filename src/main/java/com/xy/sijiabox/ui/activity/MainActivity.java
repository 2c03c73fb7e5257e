/*
 * Hosts the app's main screen: a bottom tab bar switches one container between several fragments
 * by hiding and showing them, never replacing them. initView records this instance in a static
 * field and in MyActivityManager and registers for EventBus. It then reuses fragments the fragment
 * manager restored by class-name tag, or creates new ones, and finally shows the home fragment.
 * initEvents hooks up the tab clicks, asks for camera, storage and location permissions, and
 * caches the user's wallet amounts in the application. Other code reaches the live screen through
 * getInstance, as launchActivityTakeOrder does to switch tabs after a delay. onExit clears the
 * static reference only if it still points at this instance.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tools.utils.ExitUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetUserMoneyApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.NewUserMoneyEntity;
import com.xy.sijiabox.bean.WalletInfoBean;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.fragment.BrotherFragment;
import com.xy.sijiabox.ui.fragment.DistributionFragment;
import com.xy.sijiabox.ui.fragment.GridFragment;
import com.xy.sijiabox.ui.fragment.TakeOrderFragment;
import com.xy.sijiabox.ui.fragment.UserFragment;
import com.xy.sijiabox.ui.weight.BottomTabView;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.listener.MyActivityManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomTabView.BottomTabClickListener {

    /**
     * Set in initView and cleared in onExit. getInstance returns whatever instance was stored last.
     */
    private static MainActivity customActivity;

    /**
     * Opens MainActivity with no extras, so it shows whichever page initView selects, which is the
     * home fragment.
     */
    public static void launchActivity(BaseActivity baseActivity) {
        Intent mainIntent = new Intent(baseActivity, MainActivity.class);
        baseActivity.startActivity(mainIntent);
    }

    public static void launchActivityTakeOrder(Activity baseActivity) {
        Intent mainIntent = new Intent(baseActivity, MainActivity.class);
        baseActivity.startActivity(mainIntent);
        // The Handler posts to the caller's thread. The 500 ms delay gives the new activity time
        // to run initView and store itself; if that has not happened yet, getInstance may return
        // null or an older instance.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MainActivity instance = getInstance();
                // Skips the tab switch when there is no instance, or when the one found is already
                // finishing.
                if (instance != null && !instance.isFinishing()) {
                    instance.selectTab(1);
                }
            }
        }, 500);
    }

    /**
     * 获取当前Activity(不为null的时候)
     *
     */
    public static MainActivity getInstance() {
        // Returns null until some MainActivity has run initView, and again once it is destroyed.
        if (customActivity != null) {
            return customActivity;
        }
        return null;
    }

    @BindView(R.id.bottom_tab_view)
    BottomTabView bottomTabView;

    // 退出标识
    private boolean isAliveFlag;
    private boolean isCloseDialog;
    private ProgressDialog progressDialog;
    private String mServerVersionName;

    /**
     * Must be set before restoredOr or switchContent is called, because both use it.
     */
    private FragmentManager mFragmentManager;
    /**
     * This is the fragment currently shown. switchContent hides it before showing another one, and
     * null means nothing has been added to the container yet.
     */
    public Fragment currentFragment;

    public DistributionFragment mDistributionFragment;  //  派发
    public BrotherFragment mBrotherFragment; //首页
    public GridFragment mGridLifeFragment; //格子人生
    public UserFragment mUserFragment;
    public TakeOrderFragment mTakeOrderFragment; //接取任务

    public int current;

    public Handler mHandler;

    @Override
    public void initView() {
        MyActivityManager.getInstance().setMainActivity(this);
        customActivity = this;
        EventBus.getDefault().register(this);
        isAliveFlag = true;
        // Must be set before the fragment lookups and switchContent, which begins its transaction on it.
        mFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager already holds the fragments
        // switchContent added under their class names. Reusing them keeps a second copy from being
        // stacked in the container.
        if (null == mDistributionFragment) {
            mDistributionFragment = restoredOr(DistributionFragment.class, new DistributionFragment());
        }
        if (null == mBrotherFragment) {
            mBrotherFragment = restoredOr(BrotherFragment.class, new BrotherFragment());
        }
        if (null == mGridLifeFragment) {
            mGridLifeFragment = restoredOr(GridFragment.class, new GridFragment());
        }
        if (null == mUserFragment) {
            mUserFragment = restoredOr(UserFragment.class, new UserFragment());
        }
        if (null == mTakeOrderFragment) {
            // No new instance is made here; the take-order fragment is created on its first tab
            // click, so this field stays null unless a copy was restored.
            mTakeOrderFragment = restoredOr(TakeOrderFragment.class, null);
        }
        // On a fresh start the list is empty and currentFragment stays null. After a restore, the
        // visible fragment in the container becomes current so the next switch hides it; if
        // several are visible, the last one wins.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment.getId() == R.id.container_frame_layout && !fragment.isHidden()) {
                currentFragment = fragment;
            }
        }
        // The home fragment is shown on every start, including after a restore.
        switchContent(mBrotherFragment);
    }

    /**
     * Looks up a fragment by the class-name tag that switchContent gives it and casts it back to
     * its type. If none is found it returns created, which may be null.
     */
    private <T extends Fragment> T restoredOr(Class<T> fragmentClass, T created) {
        Fragment restored = mFragmentManager.findFragmentByTag(fragmentClass.getName());
        return restored != null ? fragmentClass.cast(restored) : created;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvents() {
        bottomTabView.setBottomTabClickListener(this);
        requestPermissions();
        // Asks for camera, storage and location permissions together when the screen starts.
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.CAMERA)
                // permission-group.STORAGE 存储权限组
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
        PostManage.shareInstance().appVersion(this);
        // The wallet figures that the wallet and withdrawal screens read are cached at setup, as UserFragment
        // caches them: the amounts arrive as integer hundredths.
        EasyHttp.get(this).api(new GetUserMoneyApi().setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new OnHttpListener<HttpData<NewUserMoneyEntity>>() {
                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> entity) {
                        // Any code other than 200 returns early and leaves the cached wallet as it
                        // was.
                        if (entity.getCode() != 200) return;
                        WalletInfoBean wallet = new WalletInfoBean();
                        // Amounts arrive as integer hundredths and are turned into decimal
                        // strings: a balance of 12345 becomes "123.45", 5 becomes "0.05", and 100
                        // becomes "1.0".
                        wallet.setBalance("" + Double.valueOf(entity.getData().getBalance()) / 100);
                        wallet.setIncome("" + Double.valueOf(entity.getData().getIncome()) / 100);
                        // dincome is set to the same string as income.
                        wallet.setDincome(wallet.getIncome());
                        PostApplication.getApp().putWalletInfo(wallet);
                    }

                    // On failure nothing is cached, so readers keep any earlier wallet value.
                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    public void requestPermissions() {

    }

    @Override
    protected void initResume() {
    }

    @Override
    public void onTabClick(View view) {
        // Runs on every tab click, before the page switch.
        PostManage.shareInstance().appVersion(this);
        switch (view.getId()) {
            case R.id.fl_newhome:
                //这里切换派发员的业务逻辑
                switchContent(mDistributionFragment);
                break;
            case R.id.fl_home:
                switchContent(mBrotherFragment);
                break;
            case R.id.fl_box:
                switchContent(mGridLifeFragment);
                break;
            case R.id.fl_mine:
                switchContent(mUserFragment);
                break;
            case R.id.fl_takeOrder:
                // The assignment inside the conditional creates the take-order fragment on its
                // first selection and keeps it for later clicks.
                switchContent(mTakeOrderFragment == null ? mTakeOrderFragment = new TakeOrderFragment() : mTakeOrderFragment);
                break;
            // Views with other ids leave the current page unchanged.
            default:
                break;
        }
    }

    /**
     * position changes only the highlighted tab. onEventMainThread passes 5 and then switches to
     * the user page itself.
     */
    public void selectTab(int position) {
        // This shows the take-order page (fl_takeOrder); the tab highlight is then set by
        // position.
        onTabClick(findViewById(R.id.fl_takeOrder));
        BottomTabView bottomTabView = findViewById(R.id.bottom_tab_view);
        bottomTabView.setTabSelected(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to ExitUtils.exitBy2Click. super.onKeyDown is never called, for any
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitUtils.exitBy2Click(mActivity);
        }
        return false;
    }


    @Override
    public void onExit() {
        // Marks the screen as no longer alive before cleanup.
        isAliveFlag = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The identity check keeps an older instance that exits late from clearing the reference a
        // newer instance has already stored.
        if (customActivity == this) {
            customActivity = null;
        }
    }

    /**
     * 切换显示的页面
     */
    private void switchContent(Fragment targetFragment) {
        // There are three cases: with nothing shown yet, the target is simply added; a target not
        // yet added is added after hiding the current fragment; an already-added target is shown
        // while the current one is hidden. If the target is the current fragment, the hide and
        // show cancel out.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        if (currentFragment == null) {
            // The class-name tag is what restoredOr uses to find this fragment after a restore.
            mFragmentTransaction.add(R.id.container_frame_layout, targetFragment, targetFragment.getClass().getName());
        } else {
            if (!targetFragment.isAdded()) {
                mFragmentTransaction.hide(currentFragment).add(R.id.container_frame_layout, targetFragment, targetFragment.getClass().getName());
            } else {
                mFragmentTransaction.hide(currentFragment).show(targetFragment);
            }
        }
        // currentFragment is updated before the transaction runs, because commit only schedules
        // it.
        currentFragment = targetFragment;
        mFragmentTransaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity event) {
        // For the "跳转我的" message, selectTab first switches to the take-order page with tab 5
        // highlighted, and the next line then replaces it with the user page.
        if (event.getMsg().equals("跳转我的")) {
            MainActivity.getInstance().selectTab(5);
            switchContent(mUserFragment);
        }

    }

}

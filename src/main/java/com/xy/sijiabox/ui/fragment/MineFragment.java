/*
 * Shows the signed-in user's "mine" page: name, avatar, real-name status, order and income totals,
 * and a menu of entries that open other screens. On every resume, and whenever the fragment is
 * shown again, GetUserInfo fetches the account and then starts both getData and GetUserMoney.
 * getData caches the profile in the application and calls setData to fill the views. setData also
 * stores the real-name flag and cached ID code that the bank, sign and real-name taps later branch
 * on. EventBus is registered in initEvents and unregistered in onFragmentDestroyView, and a posted
 * "headUrl" string reloads the avatar.
 */
package com.xy.sijiabox.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.GetUserMoneyApi;
import com.xy.sijiabox.api.UserInfoStatusApi;
import com.xy.sijiabox.api.UserSignInfoApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.NewUserMoneyEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.UserStatusEntity;
import com.xy.sijiabox.bean.WalletInfoBean;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.sitemanage.SiteManageActivity;
import com.xy.sijiabox.ui.activity.AuthenticationActivity;
import com.xy.sijiabox.ui.activity.BankActivity;
import com.xy.sijiabox.ui.activity.BindingActivity;
import com.xy.sijiabox.ui.activity.FeedbackActivity;
import com.xy.sijiabox.ui.activity.IntegralActivity;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.activity.NewOrderFragmentActivity;
import com.xy.sijiabox.ui.activity.PersonActivity;
import com.xy.sijiabox.ui.activity.UserSkillActivity;
import com.xy.sijiabox.ui.activity.apply.MyApplyActivity;
import com.xy.sijiabox.ui.activity.bluetooth.PrintActivity;
import com.xy.sijiabox.ui.activity.custommanage.CustomManageActivity;
import com.xy.sijiabox.ui.activity.order.WaitPayOrderActivity;
import com.xy.sijiabox.ui.activity.personal.SettingActivity;
import com.xy.sijiabox.ui.activity.personal.expressmanage.ExpressManageActivity;
import com.xy.sijiabox.ui.activity.wallet.MyWalletActivity;
import com.xy.sijiabox.ui.activity.wallet.SignActivity;
import com.xy.sijiabox.ui.base.BaseFragment;
import com.xy.sijiabox.ui.weight.dialog.CheckDialog;
import com.xy.sijiabox.ui.weight.dialog.CheckFailDialog;
import com.xy.sijiabox.ui.weight.dialog.GoAuthenticationDialog;
import com.xy.sijiabox.util.DataCleanManager;
import com.xy.sijiabox.util.GlideRoundTransform;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.ToastUtils;
import com.xy.sijiabox.util.jpush.PostJPushTool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnHttpListener so the fragment itself can be handed to each EasyHttp HttpCallback
 * below as its listener.
 */
public class MineFragment extends BaseFragment implements OnHttpListener {

    /**
     * Copy of the cached ID code, refreshed by every setData call; the sign entry treats both ""
     * and the literal text "null" as no ID.
     */
    private String mIdNumber = "";

    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;

    @BindView(R.id.mine_user_nickname)
    TextView nickName;

    @BindView(R.id.my_version_tv)
    TextView my_version_tv;

    @BindView(R.id.my_customer_tv)
    TextView callPhoneTv;

    @BindView(R.id.my_realname_tv)
    TextView authTv;

    @BindView(R.id.tv_sm)
    TextView tv_sm;

    @BindView(R.id.mIvStatus)
    ImageView mIvStatus;

    @BindView(R.id.dincome)
    TextView dincome;

    @BindView(R.id.income)
    TextView income;

    @BindView(R.id.balance)
    TextView balance;

    @BindView(R.id.mine_user_phone)
    TextView mine_user_phone;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_title)
    TextView tv_title;


    /**
     * Passed to GetUserSign as the document id when the sign entry is tapped with status "1".
     */
    private String contractUrl = "";
    /**
     * Real-name flag copied from the profile in setData; it stays "" until the first profile load,
     * so before then the sign and bank taps fall through to the "not yet approved" toast.
     */
    private String attestation_status = "";

    @Override
    public void initView() {
        // The status bar is made transparent with light text; onHiddenChanged repeats this call
        // when the fragment is shown again.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false, 0.2f).init();

        // With a transparent status bar the layout draws beneath it, so the title is pushed down
        // by the bar's height to stay visible.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        params.topMargin = StatusNavBarUtils.getStatusHeight(mActivity);
        tv_title.setLayoutParams(params);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * Runs on each resume, so the profile, status and money figures are fetched again every time
     * the page comes back.
     */
    @Override
    protected void initResume() {
        super.initResume();
        GetUserInfo();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initEvents() {
        // Must stay paired with the unregister in onFragmentDestroyView; EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);

    }

    /**
     * Every id listed here has a case in the switch; a new entry needs both, or its tap never
     * reaches onClickView.
     */
    @OnClick({
            R.id.my_order_layout,
            R.id.rl_head,
            R.id.my_wallet_layout,
            R.id.custom_manage_layout,
            R.id.my_apply_layout,
            R.id.my_customer_layout,
            R.id.btn_login,
            R.id.my_print_layout,
            R.id.my_realname_layout,
            R.id.jifen_layout,
            R.id.order_layout,
            R.id.sign_layout,
            R.id.site_yijian_layout,
            R.id.my_station_layout,
            R.id.site_about_layout,
            R.id.bank_layout,
            R.id.site_manage_layout,
            R.id.site_huancun_layout,
            R.id.my_express_layout,
            R.id.site_yinsi_layout,
            R.id.jineng_layout
    })
    public void onClickView(View view) {
        // Eight entries (wallet, customers, points, orders, bank, site management, sign, feedback)
        // first check the stored user phone. A null or empty phone opens BindingActivity instead
        // of the target.
        switch (view.getId()) {
            case R.id.my_order_layout:
                WaitPayOrderActivity.launch(getActivity());
                break;
            // 点击头像
            case R.id.rl_head:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
            case R.id.my_wallet_layout:
                // The stored phone is written by GetUserInfo from the account's mobile field, so
                // before the first successful load every gated entry leads to binding.
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    MyWalletActivity.launch(getActivity());
                }
                break;
            case R.id.custom_manage_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    CustomManageActivity.startActivity(getActivity());
                }
                break;
            // 管理我的积分
            case R.id.jifen_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                }
                break;
            case R.id.order_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    // The "type" extra "0" is passed as a string, not an int.
                    startActivity(new Intent(getActivity(), NewOrderFragmentActivity.class).putExtra("type", "0"));
                }
                break;
            case R.id.my_apply_layout:
                MyApplyActivity.launch(getContext());
                break;
            case R.id.my_customer_layout:
                onCallPhone();
                break;
            case R.id.btn_login:
                // 退出登录
                showExitGameAlert();

                break;
            case R.id.my_print_layout:
                PrintActivity.startActivity(getActivity());
                break;
            case R.id.jineng_layout:
                startActivity(new Intent(getActivity(), UserSkillActivity.class));
                break;
            case R.id.my_realname_layout:
                // Flag "1", or a profile that has not loaded yet, returns here, so tapping does nothing.
                if (PostApplication.getApp().getUserInfo() == null ||
                        "1".equals(PostApplication.getApp().getUserInfo().getSfIdFlag())) { //已通过
                    return;
                }
                // For flag "0" the cached ID code picks the path: empty opens the authentication
                // form, non-empty shows the pending-review dialog. Flag "2" reopens the form, and
                // any other flag such as "3" reaches break with no action.
                if ("0".equals(PostApplication.getApp().getUserInfo().getSfIdFlag()) && //待审核
                        PreferencesManager.getInstance().getIDCode().equals("")) {
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                } else if ("0".equals(PostApplication.getApp().getUserInfo().getSfIdFlag()) && //待审核
                        !PreferencesManager.getInstance().getIDCode().equals("")) {
                    showCheckDialog();
                } else if ("2".equals(PostApplication.getApp().getUserInfo().getSfIdFlag())) {
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                }
                break;
            case R.id.my_station_layout:
                SettingActivity.startActivity(getActivity());
                break;
            case R.id.site_about_layout:
                // Both info entries open the same web view activity, differing only in the "url"
                // extra.
                startActivity(new Intent(getActivity(), MyWebViewActivity.class).putExtra("url", "https://site.example/about-us-1"));
                break;
            case R.id.site_yinsi_layout:
                startActivity(new Intent(getActivity(), MyWebViewActivity.class).putExtra("url", "https://site.example/privacy-clause-1"));
                break;
            case R.id.site_huancun_layout:
                // The success toast is shown right after the call, without checking any result
                // from it.
                DataCleanManager.clearAllCache(getActivity());

                ToastUtil.showShortToast("缓存清理成功!");
                break;
            case R.id.bank_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    // The bank screen is not opened directly; CheckStatus asks the server first
                    // and chooses between the bank screen and a dialog.
                    CheckStatus();
                }
                break;
            case R.id.site_manage_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SiteManageActivity.class));
                }

                break;
            case R.id.my_express_layout:
                ExpressManageActivity.startActivity(getActivity());
                break;
            case R.id.sign_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    // Status "1" fetches a signing URL. Status "0" without an ID shows the
                    // go-authenticate dialog; with one it opens SignActivity with empty name and
                    // idnumber extras. Anything else only toasts.
                    if (attestation_status.equals("1")) {
                        GetUserSign(contractUrl);
                    } else if (attestation_status.equals("0")) {
                        if (mIdNumber.equals("") || mIdNumber.equals("null")) {
                            showGoAuthenticationDialog();
                        } else {
                            startActivity(new Intent(getActivity(), SignActivity.class).putExtra("name", "").putExtra("idnumber", ""));
                        }
                    } else {
                        ToastUtil.showShortToast("您的实名认证资料还未审核通过");
                    }
                }
                break;
            case R.id.site_yijian_layout:
                if (PreferencesManager.getInstance().getUserPhone() == null || PreferencesManager.getInstance().getUserPhone().equals("")) {
                    startActivity(new Intent(getActivity(), BindingActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
                break;


        }
    }

    /**
     * Sends the cached real name and ID code to the status API; on success it stores the returned
     * values and re-runs GetUserInfo. The branch below reads attestation_status, which still holds
     * the flag from the previous setData because GetUserInfo finishes later.
     */
    private void CheckStatus() {
        EasyHttp.get(this)
                .api(new UserInfoStatusApi().setUserName(PreferencesManager.getInstance().getRealName()).setIdCard(PreferencesManager.getInstance().getIDCode()))
                .request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserStatusEntity> data) {
                        // Only a 200 code updates the cached ID code and name; the dialog branch
                        // below runs for any code.
                        if (data.getCode() == 200) {
                            GetUserInfo();
                            PreferencesManager.getInstance().setIDCode(data.getData().getIdcode());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());
                        }
                        // The order matters: a cached ID code with flag "0" means "submitted,
                        // under review", so it must be tested before the plain "0" case that asks
                        // the user to authenticate.
                        if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")) { //待认证
                            showCheckDialog();
                        } else if (attestation_status.equals("1")) {
                            startActivity(new Intent(getActivity(), BankActivity.class));
                        } else if (attestation_status.equals("0")) {
                            showGoAuthenticationDialog();
                        } else if (attestation_status.equals("2")) {
                            showFailDialog("身份信息异常");
                        } else {
                            ToastUtil.showShortToast("您的实名认证资料还未审核通过");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * The dialog's button opens the authentication form for a result with request code 1026, the
     * same code showGoAuthenticationDialog uses, then dismisses itself.
     */
    public void showFailDialog(String reason) {
        CheckFailDialog checkFailDialog = new CheckFailDialog(getActivity(), reason);
        checkFailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String text) {
                startActivityForResult(new Intent(getActivity(), AuthenticationActivity.class), 1026);
                checkFailDialog.dismiss();
            }
        });
        checkFailDialog.show();
    }

    public void showCheckDialog() {
        CheckDialog checkDialog = new CheckDialog(getActivity());
        checkDialog.show();
    }

    /**
     * Fetches the wallet totals for the stored user id; the server's amounts are divided by 100
     * and rounded to two places. For example, 7 orders and income 5000 give "7单/50.0元", because
     * formatDouble2 returns a double and drops the trailing zero.
     */
    private void GetUserMoney() {
        EasyHttp.get(this)
                .api(new GetUserMoneyApi()
                        .setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> data) {
                        if (data.getCode() == 200) {
                            // The wallet bean is stored in the application before the labels are
                            // set; any exception stops the remaining updates and is ignored, so
                            // unset labels keep their old text.
                            try {
                                WalletInfoBean man = new WalletInfoBean();
                                man.setBalance("" + formatDouble2(Double.valueOf(data.getData().getBalance()) / 100));
                                man.setIncome("" + formatDouble2(Double.valueOf(data.getData().getIncome()) / 100));
                                man.setDincome("" + formatDouble2(Double.valueOf(data.getData().getIncome()) / 100));
                                PostApplication.getApp().putWalletInfo(man);
                                dincome.setText(data.getData().getTotalOrder() + "单/" + formatDouble2(Double.valueOf(data.getData().getIncome()) / 100) + "元");
                                income.setText(formatDouble2(Double.valueOf(data.getData().getIncome()) / 100) + "元");
                                balance.setText(formatDouble2(Double.valueOf(data.getData().getBalance()) / 100) + "元");
                            } catch (Exception e) {

                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });

    }

    /**
     * new BigDecimal(double) takes the exact binary value, so HALF_UP applies to that value. For
     * example, 1.005 is stored just below 1.005 and rounds to 1.0, while 2.345 rounds to 2.35. The
     * result goes back to double, so 12.50 prints as "12.5".
     */
    private double formatDouble2(double d) {
        // 如果不需要四舍五入，可以使用RoundingMode.DOWN
        BigDecimal bg = new BigDecimal(d).setScale(2, RoundingMode.HALF_UP);
        return bg.doubleValue();
    }


    /**
     * On a 200 code the response data is a URL opened in the web view; appending "" turns a null
     * data value into the text "null". Other codes toast the server message.
     */
    private void GetUserSign(String documentId) {
        EasyHttp.get(this)
                .api(new UserSignInfoApi().setDocumentId(documentId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            startActivity(new Intent(getActivity(), MyWebViewActivity.class).putExtra("url", data.getData() + ""));
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });
    }

    /**
     * Same flow as showFailDialog: the button opens the authentication form with request code 1026
     * and dismisses the dialog.
     */
    public void showGoAuthenticationDialog() {
        GoAuthenticationDialog goAuthenticationDialog = new GoAuthenticationDialog(getActivity());
        goAuthenticationDialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String text) {
                startActivityForResult(new Intent(getActivity(), AuthenticationActivity.class), 1026);
                goAuthenticationDialog.dismiss();
            }
        });
        goAuthenticationDialog.show();
    }

    /**
     * Reads the profile cached by getData; with none cached it toasts and returns, leaving every
     * view as it was. The real name is shown when present, otherwise the nickname, and appending
     * "" turns a null nickname into "null".
     */
    private void setData() {
        UserInfoBean infoBean = PostApplication.getApp().getUserInfo();
        if (infoBean == null) {
            ToastUtils.showToast("获取用户信息失败");
            return;
        }
        if (infoBean.getRealname() != null && !infoBean.getRealname().equals("")) {
            nickName.setText("" + infoBean.getRealname());
        } else {
            nickName.setText("" + infoBean.getNickName());
        }


        String photoUrl = infoBean.getAvatarUrl();
        // The avatar URL is saved under "heard_url" even when it is empty; only the Glide load
        // below checks for emptiness.
        PostApplication.getApp().getAppPreferencesUtil().setValue("heard_url", infoBean.getAvatarUrl());
        if (!TextUtils.isEmpty(photoUrl)) {
            // The avatar is drawn through GlideRoundTransform with 18 and loaded into a
            // SimpleTarget. skipMemoryCache bypasses only Glide's memory cache, and disk caching
            // still applies.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 18));
            Glide.with(getActivity())
                    .load(photoUrl)
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .apply(requestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivPortrait.setImageDrawable(resource);
                        }
                    });
        }
        attestation_status = infoBean.getSfIdFlag();
        String show_str = "未认证";
        // The "审核中" state also needs mIdNumber, the ID code cached by the last status check, to be
        // non-empty. Otherwise flag "0" falls through and shows "未认证".
        mIdNumber = PreferencesManager.getInstance().getIDCode();
        if (TextUtils.equals(infoBean.getSfIdFlag(), "0") && !mIdNumber.equals("")) { // 审核中
            tv_sm.setTextColor(Color.parseColor("#FF1515"));
            authTv.setTextColor(Color.parseColor("#FF1515"));
            show_str = "审核中";
            mIvStatus.setImageResource(R.mipmap.shimingrenzheng_hong);
        } else if (TextUtils.equals(infoBean.getSfIdFlag(), "1")) { // 已认证
            tv_sm.setTextColor(Color.parseColor("#ffffff"));
            authTv.setTextColor(Color.parseColor("#ffffff"));
            show_str = "已认证";
            mIvStatus.setImageResource(R.mipmap.shimingrenzheng_lv);
        } else if (TextUtils.equals(infoBean.getSfIdFlag(), "2")) { // 认证失败
            tv_sm.setTextColor(Color.parseColor("#FF1515"));
            authTv.setTextColor(Color.parseColor("#FF1515"));
            show_str = "认证失败";
            mIvStatus.setImageResource(R.mipmap.shimingrenzheng_hong);
        } else if (TextUtils.equals(infoBean.getSfIdFlag(), "3")) {
            show_str = "认证失败";
        }
        tv_sm.setText(show_str);
        authTv.setText(show_str);

    }

    /**
     * Fetches the account by the stored user id. On a 200 code it saves the account, stores the
     * mobile for the phone gates and sets the user-count text, then starts getData and
     * GetUserMoney, which run independently. Other codes and failures change nothing on screen.
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {
                            UserEntity man = new UserEntity();
                            man.setApp_user_id(data.getData().getUserSystemId());
                            man.setPhone(data.getData().getUserLoginAccount());
                            man.setId("" + data.getData().getAccountId());
                            PostApplication.saveAsPerson(man);
                            PreferencesManager.getInstance().setUserPhone(data.getData().getMobile());
                            // For example, account id 1024 shows "您是小哥第1024名用户".
                            mine_user_phone.setText("您是小哥第" + data.getData().getAccountId() + "名用户");
                            getData();
                            GetUserMoney();
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                });
    }


    //退出
    private void showExitGameAlert() {
        // The tv_no view is reused as the message text. Confirm calls logOut without dismissing
        // the dialog, since logOut finishes the activity; cancel only closes the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 为确认框设置内容,!!!:注意要放在show方法后
        window.setContentView(R.layout.dialog_quite);
        // 为按钮绑定事件监听器
        TextView no = (TextView) window.findViewById(R.id.tv_no);
        no.setText("你确定要退出吗");
        window.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
            }
        });
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
    }

    /**
     * Success and error both clear the app preferences except one key, the profile mobile followed
     * by "address", so a mobile X keeps the entry "Xaddress". Both then open the login screen and
     * finish this activity; only the success path also clears the JPush settings.
     */
    private void logOut() {
        mApiImpl.requestLoginOut(new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> model) {
                List<String> jsonArr = new ArrayList<>();
                jsonArr.add(PostApplication.getApp().getUserInfo().getMobile() + "address");
                PostApplication.getApp().getAppPreferencesUtil().clearWithOutArr(jsonArr);
                PostJPushTool.shareInstance().clearJPushConfig(getActivity());
                LoginActivity.launch(getActivity());
                getActivity().finish();

            }

            @Override
            public void onError(int code, String errorMsg) {
                List<String> jsonArr = new ArrayList<>();
                jsonArr.add(PostApplication.getApp().getUserInfo().getMobile() + "address");
                PostApplication.getApp().getAppPreferencesUtil().clearWithOutArr(jsonArr);
                LoginActivity.launch(getActivity());
                getActivity().finish();
            }
        });
    }

    /**
     * Show and hide between fragments do not trigger onResume, so becoming visible reapplies the
     * status bar and reloads the user data here instead.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false, 0.2f).init();
            GetUserInfo();
        }
    }

    /**
     * Returns "" when the package lookup throws, so the version label is then blank.
     */
    private String getVersionName() {
        String verionName = "";
        try {
            verionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(),
                    0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verionName;
    }

    /**
     * Sets the version label, then loads the full profile, caches it in the application and fills
     * the views through setData. The wallet request that follows only logs the balance; the money
     * labels come from GetUserMoney.
     */
    private void getData() {
        my_version_tv.setText(getVersionName());
        mApiImpl.getUserInfo(new ApiCallback<MiddleResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(MiddleResponse<UserInfoBean> model) {
                if (model.isSucceed()) {
                    PostApplication.getApp().putUserInfo(model.getData());
                    setData();
                    mApiImpl.requestrequestUserWalletInfo(new ApiCallback<MiddleResponse<WalletInfoBean>>() {
                        @Override
                        public void onSuccess(MiddleResponse<WalletInfoBean> model) {
                            if (model.isSucceed()) {
                                Log.e("wmz",""+model.getData().getBalance());
                            }
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                } else {
                    ToastUtils.showToast(model.message());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed profile request toasts the error, and setData is not called, so views
                // keep their last values.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * The number is whatever text the customer-service label shows; an empty label does nothing.
     * ACTION_DIAL only opens the dialer with the number filled in; the call is placed by the user.
     */
    private void onCallPhone() {
        // 打电话
        String phone = callPhoneTv.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        XXPermissions.with(getActivity())
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dialer start as its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

    /**
     * Receives every String posted to the default bus on the main thread. Only "headUrl" reloads
     * the avatar from the cached profile, and it loads without the rounded transform or
     * placeholders that setData uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventHead(String event) {
        if (TextUtils.isEmpty(event)){
            return;
        }
        if (TextUtils.equals(event,"headUrl")){
            String photoUrl = PostApplication.getApp().getUserInfo().getAvatarUrl();
            if (!TextUtils.isEmpty(photoUrl)) {
                Glide.with(this)
                        .load(photoUrl)
                        .into(ivPortrait);
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Listener methods for the EasyHttp callbacks that receive this fragment; both bodies are
     * empty.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    /**
     * Unregisters before the view goes away, pairing with the register call in initEvents.
     */
    @Override
    protected void onFragmentDestroyView() {
        super.onFragmentDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

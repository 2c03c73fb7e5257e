package com.xy.sijiabox.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.WXPAyApi;
import com.xy.sijiabox.bean.H5BackJsonEntity;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.bean.ToH5UserInfoEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.WXPayInfoBean;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.dialog.GridMessageDialog;
import com.xy.sijiabox.util.ToastUtil;

/**
 * A page of the grid H5 app. The "url" extra is the page path inside that app (e.g.
 * "pages/find-help/find-help"); the app itself lives at the manifest meta-data GRID_H5_ENV. The
 * page reaches the app through the "android" object: getUserInfo() hands it the signed-in user and
 * token, showGridMessageDialog(json) opens the detail sheet of the grid it names, wxPay(json) pays
 * what the page sells with WeChat.
 */
public class GridWebActivity extends AppCompatActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        TextView mTvTitle = findViewById(R.id.mTvTitle);
        mWebView = findViewById(R.id.mWebView);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
        initWebView(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTvTitle.setText(title);
            }
        });
        mWebView.loadUrl(pageUrl(getIntent().getStringExtra("url")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Address of a page of the grid H5 app; an empty path gives the app's start page.
     */
    public static String pageUrl(String path) {
        String base = AppUtils.getMetadata(PostApplication.getApp()).getString("GRID_H5_ENV", "");
        return TextUtils.isEmpty(path) ? base : base + "#/" + path;
    }

    /**
     * Settings the grid pages need, and the "android" bridge bound to the given activity.
     */
    public static void initWebView(FragmentActivity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isGridPage(url)) {
                    return false;
                }
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        webView.addJavascriptInterface(new GridJavascriptInterface(activity), "android");
    }

    /**
     * Whether the address is on the grid H5 app's own site; other sites open outside this WebView.
     */
    private static boolean isGridPage(String url) {
        Uri base = Uri.parse(pageUrl(null));
        Uri page = Uri.parse(url);
        return base.getHost() != null && TextUtils.equals(base.getScheme(), page.getScheme())
                && TextUtils.equals(base.getHost(), page.getHost()) && base.getPort() == page.getPort();
    }

    /**
     * The "android" object of the grid pages.
     */
    public static class GridJavascriptInterface {
        private final FragmentActivity mActivity;

        public GridJavascriptInterface(FragmentActivity activity) {
            mActivity = activity;
        }

        /**
         * The signed-in user as JSON {token, nickName, avatarUrl, mobile, userSystemId}.
         */
        @JavascriptInterface
        public String getUserInfo() {
            ToH5UserInfoEntity entity = new ToH5UserInfoEntity();
            entity.setToken(PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", ""));
            UserInfoBean userInfo = PostApplication.getApp().getUserInfo();
            if (userInfo != null) {
                entity.setUserSystemId(userInfo.getUserSystemId());
                entity.setNickName(userInfo.getNickName());
                entity.setAvatarUrl(userInfo.getAvatarUrl());
                entity.setMobile(userInfo.getMobile());
            }
            return new Gson().toJson(entity);
        }

        /**
         * json names the picked grid ({"aoiId": ...}); its detail sheet opens on the main thread.
         */
        @JavascriptInterface
        public void showGridMessageDialog(final String json) {
            mActivity.runOnUiThread(() -> {
                SelectCityEntity selectCityEntity = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SelectCityEntity.class);
                if (selectCityEntity == null || TextUtils.isEmpty(selectCityEntity.getAoiId())) {
                    ToastUtil.showLongToast("获取区域失败  请重新选择");
                    return;
                }
                GridMessageDialog dialog = new GridMessageDialog(mActivity);
                Bundle bundle = new Bundle();
                bundle.putString("aoid", selectCityEntity.getAoiId());
                bundle.putString("aoiForm", json);
                dialog.setArguments(bundle);
                dialog.show(mActivity.getSupportFragmentManager(), "gridmessage");
            });
        }

        /**
         * json is the page's payment request (H5BackJsonEntity): the server makes the WeChat prepay order, which
         * goes to WeChat; the server's payment notice, not the app, marks it paid.
         */
        @JavascriptInterface
        public void wxPay(final String json) {
            H5BackJsonEntity back = new Gson().fromJson(json, H5BackJsonEntity.class);
            mActivity.runOnUiThread(() -> EasyHttp.post(mActivity)
                    .api(new WXPAyApi().setBussId(String.valueOf(back.getBussId())).setBussType(back.getBussType())
                            .setOrderInfo(back.getOrderInfo()).setSubjectsId(String.valueOf(back.getSubjectsId()))
                            .setTotalFee(String.valueOf(back.getTotalFee())).setWxClientCode(back.getWxClientCode()))
                    .request(new HttpCallback<HttpData<WXPayInfoBean>>(null) {
                        @Override
                        public void onSucceed(HttpData<WXPayInfoBean> result) {
                            WXPayInfoBean info = result.getData();
                            if (result.getCode() != 200 || info == null || TextUtils.isEmpty(info.getAppid())) {
                                ToastUtil.showLongToast(result.getMessage());
                                return;
                            }
                            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
                            api.registerApp(info.getAppid());
                            PayReq request = new PayReq();
                            request.appId = info.getAppid();
                            request.partnerId = info.getPartnerid();
                            request.prepayId = info.getPrepayId();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = info.getNonceStr();
                            request.timeStamp = info.getTimeStamp();
                            request.sign = info.getPaySign();
                            api.sendReq(request);
                        }
                    }));
        }
    }
}

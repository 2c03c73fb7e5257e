/*
 * Hosts a WebView screen that loads a URL taken from the launch Intent and can offer a share sheet
 * for it. initViews configures the WebView and registers one of two JavaScript bridges. initData
 * reads the extras and calls loadUrl. The toolbar arrow and the back key step back through page
 * history before finishing. Page titles reach the toolbar through the chrome client, and link taps
 * are routed by the view client either into this WebView or out to the system browser. The share
 * fields come from extras or from showShareWindow and are read only when a share option is tapped.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.bean.SelectCityEntity;
import com.xy.sijiabox.net.MJavascriptInterface;
import com.xy.sijiabox.net.MWGJavascriptInterface;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.ui.weight.dialog.GridMessageDialog;
import com.xy.sijiabox.util.ScreenUtils;
import com.xy.sijiabox.util.ToastUtil;

public class MyWebViewActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "MyWebViewActivity";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvShare)
    ImageButton mIvShare;
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Start URL from the "url" extra; each navigation is compared with it, and it is null when the
     * extra is absent.
     */
    private String url = "";
    /**
     * Only "1" shows the share button; initData overwrites it with the extra, so it can become
     * null.
     */
    private String is_share = "0";
    /**
     * Last title written to the toolbar; empty until the first accepted title arrives.
     */
    private String old_title = "";
    /**
     * A new window is built on every showShareDialog call; the root-click handler and toShare
     * dismiss the current one.
     */
    private PopupWindow sharePopupWindow;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    /**
     * Read at tap time by toShare and the copy handler, so later assignments still take effect;
     * they stay empty when sharing is off.
     */
    private String share_title = "", share_content = "", share_img = "", share_url = "";
    /**
     * Set during setup and cleared in onDestroy, so it is null whenever no instance is alive and
     * callers must check it.
     */
    public static MyWebViewActivity sMyWebViewActivity;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(false, 0.2f).init();
        sMyWebViewActivity = this;
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow mirrors the back key: page history first, then close the
                // screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the activity's default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return false;//  已处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {
        initProgressDialog(null, false, "正在加载");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mWebView.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源
        // Color 0 is fully transparent, so the layout behind shows through until the page paints.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setSupportZoom(true);     //放大缩小
        mWebView.getSettings().setBuiltInZoomControls(false); //不使用内置缩放工具
        mWebView.getSettings().setUseWideViewPort(true);   //使用宽视口
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true); //自适应展示网页尺寸
        mWebView.getSettings().setGeolocationEnabled(true);  //设置webview开启地理位置定位
        mWebView.getSettings().setDomStorageEnabled(true); //DOM Storage
        mWebView.requestFocus();
        // The "wg" extra picks the bridge; a missing extra gives 0 and selects
        // MJavascriptInterface. Both are exposed to page script under the same name "android", so
        // only one is reachable per screen.
        int wg = getIntent().getIntExtra("wg", 0);
        if (wg == 0) {
            MJavascriptInterface mji = new MJavascriptInterface(this);
            mWebView.addJavascriptInterface(mji, "android");
        } else {
            MWGJavascriptInterface mwgji = new MWGJavascriptInterface(this);
            mWebView.addJavascriptInterface(mwgji, "android");
        }
        // Lets an HTTPS page load some HTTP subresources; the setting exists only from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());       //帮助WebView处理各种通知、请求事件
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
    public void initData() {
        // A missing extra gives null here; TextUtils.equals accepts null, so the share button then
        // stays hidden.
        is_share = getIntent().getStringExtra("is_share");
        if (TextUtils.equals(is_share, "1")) {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare.setImageResource(R.mipmap.icon_share_white);

            share_title = getIntent().getStringExtra("share_title");
            share_content = getIntent().getStringExtra("share_content");
            share_img = getIntent().getStringExtra("share_img");
            share_url = getIntent().getStringExtra("share_url");
        }
        // A missing extra leaves url null, and loadUrl then passes null straight to the WebView.
        url = getIntent().getStringExtra("url");
        loadUrl();
    }

    @Override
    public void initListeners() {
        mIvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvShare:
                showShareDialog();
                break;
        }
    }


    /**
     * Only the page title reaches the UI; progress callbacks are ignored.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // 接收网页标题title
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.e(TAG, "" + title);

            if (title == null) {
                return;
            }
            // Titles that contain "http", that contain "demo" after the first character, or that
            // equal one fixed string are dropped. For example, "Orders" passes, "my demo" is
            // dropped, and "demo page" passes because indexOf returns 0.
            if (title.indexOf("http") < 0 && title.indexOf("demo") <= 0 && !title.equals("一盟日本购")) {
                // The toolbar is written only when the title differs from the last one shown, so
                // repeated callbacks for the same page change nothing.
                if (TextUtils.isEmpty(old_title)) {
                    old_title = title;
                    mTvTitle.setText(title);
                } else if (!old_title.equals(title)) {
                    old_title = title;
                    mTvTitle.setText(title);
                }
            }
        }
    }

    /**
     * Decides where each link opens and refuses pages with certificate errors; the error and page
     * start/finish hooks do nothing.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Links to the embedded gateway open in the system browser. Other links fall to the
            // default implementation, which hands the URL string to the String overload below, so
            // the host routing there applies here as well.
            if (request.getUrl().toString().contains("ssp.pc.ehuatai.com/gateway/embed")) {// 调用系统浏览器查看网页
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load; no error is ever accepted.
            handler.cancel();
        }


        //对于请求拦截自己做出处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
            // Same gateway check as the request-based overload, for the String path.
            if (newUrl.contains("ssp.pc.ehuatai.com/gateway/embed")) {// 调用系统浏览器查看网页
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(newUrl);
                intent.setData(content_url);
                startActivity(intent);
                return true;
            }

            // Rules are checked in order. If both the start URL and the new link contain
            // "statistics_sales" past index 0, or the link equals the start URL, it loads here.
            // Otherwise it is routed by scheme and host.
            if (url.indexOf("statistics_sales") > 0 && newUrl.indexOf("statistics_sales") > 0) {
                mWebView.loadUrl(newUrl);
            } else if (url.equals(newUrl)) {
                mWebView.loadUrl(newUrl);
            } else {
                Uri mUri = Uri.parse(newUrl);
                String scheme = mUri.getScheme();
                if (scheme != null) scheme = scheme.toLowerCase();
                // The title is replaced for any link containing "ehuatai", whether or not that
                // link is loaded afterwards.
                if (newUrl.contains("ehuatai")) {
                    mTvTitle.setText("安全保障");
                }
                Log.e(TAG, "scheme= " + scheme + " url--" + newUrl);
                // Links with a scheme other than http or https are neither loaded nor forwarded,
                // because the method still returns true.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    if (TextUtils.equals(mUri.getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                        mWebView.loadUrl(newUrl);
                    } else { // another host opens in the system browser, out of reach of the app's bridge
                        startActivity(new Intent(Intent.ACTION_VIEW, mUri));
                    }
                }
            }
            // Returning true in every branch means the WebView never navigates by itself; each
            // in-app load goes through the explicit loadUrl calls above.
            return true;
        }


    }

    public void loadUrl() {
        // A page on a placeholder host (*.example) is served from the web host the manifest names (GRID_H5_ENV).
        mWebView.loadUrl(url == null ? null : url.replaceFirst("^https?://[^/]+\\.example/", GridWebActivity.pageUrl(null)));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clear the static reference before teardown so no caller reaches a destroyed screen
        // through it.
        sMyWebViewActivity = null;
        super.onDestroy();
    }

    /**
     * One static listener serves every share; it only shows toasts, and the success callback does
     * nothing.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtil.showShortToast("分享取消");
        }
    };


    /**
     * Can be called from any thread: the dialog is built on the UI thread, and the fields it uses
     * are assigned afterwards, which still works because they are read only when an option is
     * tapped.
     */
    public void showShareWindow(final String title, final String content, final String img_url, final String urll) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog();
            }
        });
        share_title = title;
        share_content = content;
        share_img = img_url;
        share_url = urll;
    }

    private void showShareDialog() {
        //底部弹窗
        int popupWidth = ScreenUtils.getScreenWidth();
        int popupHeight = ScreenUtils.getScreenHeight();
        final LinearLayout mView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_share, null, false);
        LinearLayout mll_popup = (LinearLayout) mView.findViewById(R.id.popupwindow);

        // The translucent overlay is shown here and hidden again by the dismiss listener.
        mViewTranslucent.setVisibility(View.VISIBLE);
        mll_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        TextView mTvWxFriend = mView.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = mView.findViewById(R.id.mTvWxCircle);
        TextView mTvCopy = mView.findViewById(R.id.mTvCopy);
        mTvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN);
            }
        });
        mTvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies share_url, which is empty when sharing was not enabled by extras or
                // showShareWindow.
                ClipData mClipData = ClipData.newPlainText("Label", share_url);
                cmb.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");

            }
        });
        // Focusable, and with a background drawable set, so touches outside and the back key can
        // dismiss it.
        sharePopupWindow = new PopupWindow(mView, popupWidth, popupHeight, true);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Clipping is changed after the window is shown, and update() then applies it to the live
        // window.
        sharePopupWindow.setClippingEnabled(false);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    //分享
    private void toShare(SHARE_MEDIA media) {
        // Dismissing first also hides the overlay through the dismiss listener.
        sharePopupWindow.dismiss();
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        // Thumbnail image built from share_img.
        UMImage image = new UMImage(mContext, share_img);
        web.setThumb(image);  //缩略图
        web.setDescription(share_content); //描述
        new ShareAction((Activity) mContext).setPlatform(media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * aoi_Id holds JSON, not a bare id. It is parsed to read the id, and both the id ("aoid") and
     * the raw JSON ("aoiForm") go to the dialog. Null or empty input shows a toast instead.
     */
    public void showGridMessageDialog(String aoi_Id) {
        if (!TextUtils.isEmpty(aoi_Id)) {
            Gson gson = new Gson();
            SelectCityEntity selectCityEntity = gson.fromJson(aoi_Id, SelectCityEntity.class);
            GridMessageDialog dialog = new GridMessageDialog(this);
            Bundle bundle = new Bundle();
            bundle.putString("aoid", selectCityEntity.getAoiId());
            bundle.putString("aoiForm", aoi_Id);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "gridmessage");
        } else {
            ToastUtil.showLongToast("获取区域失败  请重新选择");
        }
    }
}

package com.xy.sijiabox.net;

import android.webkit.JavascriptInterface;

import com.xy.sijiabox.ui.activity.MyWebViewActivity;

/**
 * The "android" object of an ordinary page in MyWebViewActivity: lets the page open the share panel with its own
 * title, text, image and link.
 */
public class MJavascriptInterface {

    private final MyWebViewActivity mActivity;

    public MJavascriptInterface(MyWebViewActivity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void showShareWindow(String title, String content, String imgUrl, String url) {
        mActivity.showShareWindow(title, content, imgUrl, url);
    }
}

package com.xy.sijiabox.net;

import android.webkit.JavascriptInterface;

import com.xy.sijiabox.ui.activity.GridWebActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;

/**
 * The "android" object of the grid map page in MyWebViewActivity (extra "wg" != 0): the page hands over the grid
 * the user picked (JSON with aoiId) and the activity opens its detail sheet.
 */
public class MWGJavascriptInterface {

    private final MyWebViewActivity mActivity;

    public MWGJavascriptInterface(MyWebViewActivity activity) {
        mActivity = activity;
    }

    /** The signed-in user and token as ToH5UserInfoEntity JSON, as the grid pages of GridWebActivity get it. */
    @JavascriptInterface
    public String getUserInfo() {
        return new GridWebActivity.GridJavascriptInterface(mActivity).getUserInfo();
    }

    @JavascriptInterface
    public void showGridMessageDialog(final String json) {
        // JavaScript calls arrive on a WebView thread; the dialog must be shown on the main thread.
        mActivity.runOnUiThread(() -> mActivity.showGridMessageDialog(json));
    }

    /** The page's WeChat payment request (H5BackJsonEntity JSON), paid as on the grid pages of GridWebActivity. */
    @JavascriptInterface
    public void wxPay(String json) {
        new GridWebActivity.GridJavascriptInterface(mActivity).wxPay(json);
    }
}

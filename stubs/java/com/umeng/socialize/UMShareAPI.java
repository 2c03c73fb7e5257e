// Stand-in for Umeng share (not served here): only the members this app calls.
// No share client is installed here: authorisation and profile requests report onStart and then
// onError with a "not installed" error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final String NOT_INSTALLED = "the share client is not installed";
    private static final int ACTION_AUTH = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_AUTH, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, ACTION_GET_PROFILE, listener);
    }

    private static void refuse(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, action, new Throwable(NOT_INSTALLED + ": " + platform));
    }
}

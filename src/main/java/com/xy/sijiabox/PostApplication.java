package com.xy.sijiabox;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tools.net.InterfaceParameters;
import com.tools.utils.AppUtils;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.bean.WalletInfoBean;
import com.xy.sijiabox.net.RequestServer;
import com.xy.sijiabox.util.AppPreferencesUtil;
import com.xy.sijiabox.util.PreferencesManager;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import okhttp3.OkHttpClient;

/**
 * Sets up what every screen needs before the first one starts: both preference stores, the EasyHttp client
 * (server = manifest CSRV_ENV, the stored token as Authorization), the Retrofit base URL (the same host) and the
 * push client. Holds the signed-in user's info and wallet, kept in the app preferences so they survive a restart
 * and go with a logout (clearWithOutArr).
 */
public class PostApplication extends Application {

    private static final String KEY_TOKEN = "app_token";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_WALLET_INFO = "wallet_info";

    private static PostApplication sApp;

    private final Gson mGson = new Gson();
    private AppPreferencesUtil mPreferencesUtil;
    private UploadManager mUploadManager;
    private String mUserInfoJson;
    private UserInfoBean mUserInfo;
    private String mWalletInfoJson;
    private WalletInfoBean mWalletInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        PreferencesManager.initializeInstance(this);
        mPreferencesUtil = new AppPreferencesUtil(this);

        String host = AppUtils.getMetadata(this).getString("CSRV_ENV");
        // Retrofit (ApiImpl) paths already start with "api/", so its base is the host itself.
        InterfaceParameters.BASE_HTTP_URL = host;

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        EasyConfig config = EasyConfig.with(client).setServer(new RequestServer());
        // After a restart the token stored at login still authorises EasyHttp requests.
        String token = mPreferencesUtil.getValue(KEY_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            config.addHeader("Authorization", token);
        }
        config.into();
        // Push: util/jpush sets the alias and tags at login and clears them at logout.
        JPushInterface.init(this);
    }

    public static PostApplication getApp() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    /**
     * Stores the signed-in person's ids (and phone, when given) where the screens read them: PreferencesManager.
     */
    public static void saveAsPerson(UserEntity userEntity) {
        // UserEntity is written only by the login screens (setters), so its values are read through Gson.
        JsonObject person = new Gson().toJsonTree(userEntity).getAsJsonObject();
        PreferencesManager preferences = PreferencesManager.getInstance();
        preferences.setAppUserId(text(person, "app_user_id"));
        preferences.setUserId(text(person, "id"));
        String phone = text(person, "phone");
        if (!TextUtils.isEmpty(phone)) {
            preferences.setUserPhone(phone);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public AppPreferencesUtil getAppPreferencesUtil() {
        return mPreferencesUtil;
    }

    /**
     * Signed in = a token is stored and the user's info was fetched after login.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(mPreferencesUtil.getValue(KEY_TOKEN, "")) && getUserInfo() != null;
    }

    /**
     * The user info last put, or null when none is stored (never signed in, or logged out).
     */
    public synchronized UserInfoBean getUserInfo() {
        String json = mPreferencesUtil.getValue(KEY_USER_INFO, null);
        if (json == null) {
            mUserInfoJson = null;
            mUserInfo = null;
        } else if (!json.equals(mUserInfoJson)) {
            mUserInfo = mGson.fromJson(json, UserInfoBean.class);
            mUserInfoJson = json;
        }
        return mUserInfo;
    }

    public synchronized void putUserInfo(UserInfoBean userInfo) {
        mUserInfo = userInfo;
        mUserInfoJson = userInfo == null ? null : mGson.toJson(userInfo);
        if (mUserInfoJson == null) {
            mPreferencesUtil.remove(KEY_USER_INFO);
        } else {
            mPreferencesUtil.setValue(KEY_USER_INFO, mUserInfoJson);
        }
    }

    /**
     * The wallet last put, or null when none is stored.
     */
    public synchronized WalletInfoBean getWalletInfo() {
        String json = mPreferencesUtil.getValue(KEY_WALLET_INFO, null);
        if (json == null) {
            mWalletInfoJson = null;
            mWalletInfo = null;
        } else if (!json.equals(mWalletInfoJson)) {
            mWalletInfo = mGson.fromJson(json, WalletInfoBean.class);
            mWalletInfoJson = json;
        }
        return mWalletInfo;
    }

    public synchronized void putWalletInfo(WalletInfoBean walletInfo) {
        mWalletInfo = walletInfo;
        mWalletInfoJson = walletInfo == null ? null : mGson.toJson(walletInfo);
        if (mWalletInfoJson == null) {
            mPreferencesUtil.remove(KEY_WALLET_INFO);
        } else {
            mPreferencesUtil.setValue(KEY_WALLET_INFO, mWalletInfoJson);
        }
    }

    /**
     * One Qiniu upload manager for the uploads that take their token from the "qiniu_token" preference.
     */
    public synchronized UploadManager getUploadManager() {
        if (mUploadManager == null) {
            Configuration configuration = new Configuration.Builder()
                    .connectTimeout(90)
                    .useHttps(true)
                    .responseTimeout(90)
                    .build();
            mUploadManager = new UploadManager(configuration);
        }
        return mUploadManager;
    }
}

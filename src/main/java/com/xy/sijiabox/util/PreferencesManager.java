/*
 * Keeps a single process-wide wrapper around one private SharedPreferences file and exposes a
 * typed getter and setter pair for each stored value. Every setter writes with commit(), so the
 * value is on disk before the call returns. Getters fall back to "", 0 or false when a key is
 * absent, except getShow and getLatShow, which default to true. The instance must first be created
 * through initializeInstance or getInstance(Context); the no-argument getInstance only returns it.
 */
package com.xy.sijiabox.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {

    /**
     * Name of the preference file; the same string also prefixes every key this class reads or
     * writes.
     */
    private static final String PREF_NAME = "com.xiaoyi.tech";
    /**
     * Opened once in the constructor and final, so an instance never switches to another file.
     */
    private final SharedPreferences mPref;

    /**
     * Shared instance; it is only created or read inside the synchronized static methods, which
     * all lock on the class.
     */
    private static PreferencesManager sInstance;

    /**
     * Private so that the static methods below are the only way to obtain an instance.
     */
    private PreferencesManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the instance only if none exists yet; a later call with a different Context is
     * ignored because the first one wins.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context);
        }
    }

    /**
     * Same lazy creation as initializeInstance, but it also returns the instance; the Context is
     * used only on the very first call.
     */
    public static synchronized PreferencesManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context);
        }
        return sInstance;
    }

    /**
     * Has no Context to build from, so it throws IllegalStateException unless one of the two
     * methods above has already run.
     */
    public static synchronized PreferencesManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException(PreferencesManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return sInstance;
    }

    public void remove(String key) {
        // The commit result is discarded, so the caller cannot tell whether removal succeeded.
        mPref.edit().remove(key).commit();
    }

    public boolean clear() {
        // Wipes every key in the file, including token and ids; it is the only writer that returns
        // commit's success flag.
        return mPref.edit().clear().commit();
    }

    public String getAppUserId() {
        // An empty string means the id was never stored or has been cleared.
        return mPref.getString("com.xiaoyi.tech.app_user_id", "");
    }
    public void setAppUserId(String userId) {
        mPref.edit().putString("com.xiaoyi.tech.app_user_id", userId).commit();
    }

    public String getAvatartUrl() {
        return mPref.getString("com.xiaoyi.tech.avatarUrl", "");
    }
    public void setAvatartUrl(String userId) {
        mPref.edit().putString("com.xiaoyi.tech.avatarUrl", userId).commit();
    }

    public int getOrderNumberPai() {
        // Both order counters read as 0 until set.
        return mPref.getInt("com.xiaoyi.tech.ordernumpai", 0);
    }
    public void setOrderNumberPai(int userId) {
        mPref.edit().putInt("com.xiaoyi.tech.ordernumpai", userId).commit();
    }

    public int getOrderNumberQu() {
        return mPref.getInt("com.xiaoyi.tech.ordernumqu", 0);
    }
    public void setOrderNumberQu(int userId) {
        mPref.edit().putInt("com.xiaoyi.tech.ordernumqu", userId).commit();
    }

    public String getUserId() {
        return mPref.getString("com.xiaoyi.tech.user_id", "");
    }
    public void setUserId(String userId) {
        mPref.edit().putString("com.xiaoyi.tech.user_id", userId).commit();
    }

    public String getToken() {
        return mPref.getString("com.xiaoyi.tech.token", "");
    }
    public void setToken(String value) {
        mPref.edit().putString("com.xiaoyi.tech.token", value)
                .commit();
    }

    public String getOpenId() {
        return mPref.getString("com.xiaoyi.tech.openid", "");
    }
    public void setOpenId(String value) {
        mPref.edit().putString("com.xiaoyi.tech.openid", value)
                .commit();
    }

    public String getIDCode() {
        return mPref.getString("com.xiaoyi.tech.idCode", "");
    }
    public void setIDCode(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.idCode", idcode)
                .commit();
    }

    public boolean getGX() {
        return mPref.getBoolean("com.xiaoyi.tech.gx", false);
    }
    public void setGX(boolean idcode) {
        mPref.edit().putBoolean("com.xiaoyi.tech.gx", idcode)
                .commit();
    }

    public boolean getShow() {
        // Unlike getGX, this flag and getLatShow read as true when never stored, so a fresh
        // install or a clear() turns them on.
        return mPref.getBoolean("com.xiaoyi.tech.show", true);
    }
    public void setShow(boolean idcode) {
        mPref.edit().putBoolean("com.xiaoyi.tech.show", idcode)
                .commit();
    }

    public boolean getLatShow() {
        return mPref.getBoolean("com.xiaoyi.tech.latshow", true);
    }
    public void setLatShow(boolean idcode) {
        mPref.edit().putBoolean("com.xiaoyi.tech.latshow", idcode)
                .commit();
    }

    public String getKFPhone() {
        return mPref.getString("com.xiaoyi.tech.kfphone", "");
    }
    public void setKfphone(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.kfphone", idcode)
                .commit();
    }

    public String getQrUrl() {
        return mPref.getString("com.xiaoyi.tech.qrurl", "");
    }
    public void setQrurl(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.qrurl", idcode)
                .commit();
    }

    public String getUserPhone() {
        return mPref.getString("com.xiaoyi.tech.phone", "");
    }
    public void setUserPhone(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.phone", idcode)
                .commit();
    }

    public String getLat() {
        // Coordinates are kept as strings and come back as "" when unset, so callers that parse
        // them into numbers must handle the empty case.
        return mPref.getString("com.xiaoyi.tech.lat", "");
    }
    public void setLat(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.lat", idcode)
                .commit();
    }

    public String getLng() {
        return mPref.getString("com.xiaoyi.tech.lng", "");
    }
    public void setLng(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.lng", idcode)
                .commit();
    }

    public String getUnionid() {
        return mPref.getString("com.xiaoyi.tech.unionid", "");
    }
    public void setUnionid(String idcode) {
        mPref.edit().putString("com.xiaoyi.tech.unionid", idcode)
                .commit();
    }

    public String getTrade_password() {
        return mPref.getString("com.xiaoyi.tech.trade_password", "");
    }
    public void setTrade_password(String pass) {
        mPref.edit().putString("com.xiaoyi.tech.trade_password", pass)
                .commit();
    }

    public String getRealName() {
        return mPref.getString("com.xiaoyi.tech.realname", "");
    }
    public void setRealName(String pass) {
        mPref.edit().putString("com.xiaoyi.tech.realname", pass)
                .commit();
    }

    public String getNickName() {
        return mPref.getString("com.xiaoyi.tech.nickname", "");
    }
    public void setNickName(String pass) {
        mPref.edit().putString("com.xiaoyi.tech.nickname", pass)
                .commit();
    }

    public String getRedDate() {
        return mPref.getString("com.xiaoyi.tech.reddate", "");
    }
    public void setRedDate(String pass) {
        mPref.edit().putString("com.xiaoyi.tech.reddate", pass).commit();
    }

    //历史搜索数组
    public String getHistoryList() {
        // Stored as one string whose inner format is decided by the callers; returns "" before the
        // first save.
        return mPref.getString("com.xiaoyi.tech.historyList", "");
    }
    public void setHistoryList(String pass) {
        mPref.edit().putString("com.xiaoyi.tech.historyList", pass).commit();
    }
}

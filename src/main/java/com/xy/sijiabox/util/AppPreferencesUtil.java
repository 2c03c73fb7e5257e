package com.xy.sijiabox.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's general key/value store (PostApplication.getAppPreferencesUtil()): token, upload token, switches,
 * print and numbering settings. Every write uses commit(), as PreferencesManager does. A getter returns the given
 * default when the key was never stored.
 */
public class AppPreferencesUtil {

    private static final String PREF_NAME = "com.xy.sijiabox.app";
    private final SharedPreferences mPref;

    public AppPreferencesUtil(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    public int getValue(String key, int defValue) {
        return mPref.getInt(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return mPref.getBoolean(key, defValue);
    }

    public void setValue(String key, String value) {
        mPref.edit().putString(key, value).commit();
    }

    public void setValue(String key, int value) {
        mPref.edit().putInt(key, value).commit();
    }

    public void setValue(String key, boolean value) {
        mPref.edit().putBoolean(key, value).commit();
    }

    public boolean contain(String key) {
        return mPref.contains(key);
    }

    public void remove(String key) {
        mPref.edit().remove(key).commit();
    }

    /**
     * Removes every key except the ones listed, which keep their values.
     */
    public void clearWithOutArr(List<String> keepKeys) {
        Set<String> keep = keepKeys == null ? new HashSet<>() : new HashSet<>(keepKeys);
        SharedPreferences.Editor editor = mPref.edit();
        for (String key : mPref.getAll().keySet()) {
            if (!keep.contains(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}

package com.tencent.mmkv;

import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store (a native library): the members the app calls, kept in a
 * SharedPreferences file.
 */
public class MMKV {

    private final SharedPreferences prefs;

    public MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}

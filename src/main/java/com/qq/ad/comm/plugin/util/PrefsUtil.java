package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;

import com.qq.e.comm.managers.GDTADManager;

import strguard.runtime.core.codec.impl.StringDecoder;

public class PrefsUtil {
    public static int getInt2(String key, int defaultVal) {
        return getPreferences().getInt(key, defaultVal);
    }

    public static long getLong2(String key, long defaultVal) {
        return getPreferences().getLong(key, defaultVal);
    }

    private static SharedPreferences.Editor edit2() {
        return getPreferences().edit();
    }

    public static String getString2(String key, String defaultVal) {
        return getPreferences().getString(key, defaultVal);
    }

    public static boolean getBoolean2(String key, boolean defaultVal) {
        return getPreferences().getBoolean(key, defaultVal);
    }

    private static SharedPreferences getPreferences() {
        return GDTADManager.getInstance().getAppContext().getSharedPreferences(StringDecoder.decode(new byte[0], 42), 0);
    }

    public static void putInt2(String key, int value) {
        edit2().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        edit2().putLong(key, value).apply();
    }

    public static void putString2(String key, String value) {
        edit2().putString(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        edit2().putBoolean(key, value).apply();
    }
}

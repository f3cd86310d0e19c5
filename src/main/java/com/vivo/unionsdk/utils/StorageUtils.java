package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

// The account cookies kept per app key.
public class StorageUtils {
    private static final String FILE = "vivo_union_cookies";
    private static final String KEY_APP_KEY = "app_key";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String readAppKey(Context context) {
        String key = prefs(context).getString(KEY_APP_KEY, null);
        return key != null ? key : AppKeyHelper.getAppKey();
    }

    public static String readCookie(Context context, String appKey) {
        return prefs(context).getString(appKey, null);
    }

    public static boolean writeCookie(Context context, String appKey, String cookie) {
        return prefs(context).edit().putString(KEY_APP_KEY, appKey).putString(appKey, cookie).commit();
    }

    public static void clearCookie(Context context, String appKey) {
        prefs(context).edit().remove(appKey).apply();
    }
}

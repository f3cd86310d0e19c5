package app.asset.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

/**
 * 键值存储 (SharedPreferences), 由启动流程 init
 */
public final class PrefsStore {

    private static SharedPreferences prefs;

    private PrefsStore() {
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("prefs_store", Context.MODE_PRIVATE);
        }
    }

    public static String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private static MMKV mmkv;

    // MMKV 接口, 与本存储同一份数据
    public static MMKV getMMKV() {
        if (mmkv == null) {
            mmkv = new MMKV(prefs);
        }
        return mmkv;
    }
}

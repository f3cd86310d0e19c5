/*
 * Wraps one private SharedPreferences file held in a static field. init must run before any other
 * method, since every accessor dereferences prefs. Scalar values are stored under keys made by
 * concatenating group and key, and are written with commit. String sets and JSON-encoded maps use
 * the raw key and are written with apply. Maps of maps are read back by parsing the stored JSON at
 * two levels.
 */
package app.asset.loader;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceHelper {

    public static SharedPreferences prefs;

    /**
     * Repeat calls keep the first instance, so the context of the first call decides which file is
     * used.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 97), Context.MODE_PRIVATE);
        }
    }

    /**
     * Plain concatenation with no separator: ("ab","c") and ("a","bc") both give "abc", so those
     * pairs share one stored value.
     */
    public static String buildKey(String group, String key) {
        return group + key;
    }

    /**
     * Uses group alone as the key, unlike the scalar setters; apply writes asynchronously.
     */
    public static void putStringSet2(String group, Set<String> set) {

        prefs.edit().putStringSet(group, set).apply();
    }

    public static Set<String> getStringSet(String group, Set<String> defSet) {
        return prefs.getStringSet(group, defSet);
    }

    public static void putInt3(String group, String key, int m) {
        // commit blocks until the value is written and returns a success flag, which is discarded
        // here.
        prefs.edit().putInt(buildKey(group, key), m).commit();
    }

    public static int getInt(String group, String key, int def) {
        return prefs.getInt(buildKey(group, key), def);
    }

    public static void putLong3(String group, String key, long m) {
        prefs.edit().putLong(buildKey(group, key), m).commit();
    }

    public static long getLong(String group, String key, long def) {
        return prefs.getLong(buildKey(group, key), def);
    }

    public static void putString3(String group, String key, String m) {
        prefs.edit().putString(buildKey(group, key), m).commit();
    }

    public static String getString(String group, String key, String def) {
        return prefs.getString(buildKey(group, key), def);
    }

    public static void putBoolean3(String group, String key, boolean m) {
        prefs.edit().putBoolean(buildKey(group, key), m).commit();
    }

    public static boolean getBoolean(String group, String key, boolean def) {
        return prefs.getBoolean(buildKey(group, key), def);
    }

    public static boolean containsKey(String group, String key) {
        return prefs.contains(buildKey(group, key));
    }

    /**
     * If the conversion throws, the exception is logged and apply still runs, committing an empty
     * edit and leaving the old value in place.
     */
    public static <K, V> void putMap(String key, Map<K, V> map) {
        SharedPreferences.Editor edit = prefs.edit();
        try {
            edit.putString(key, new JSONObject(map).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        edit.apply();
    }

    /**
     * On malformed JSON, the pairs read before the error are returned. getString converts
     * non-string values, so {"n":5} yields "5".
     */
    public static HashMap<String, String> jsonToStringMap(String json) {
        HashMap<String, String> map = new HashMap();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<?> keys = object.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Returns null when the key is absent or its value is empty. Each top-level value is turned
     * back into text and parsed again, so {"a":{"x":"1"}} becomes a→{x→"1"}. A value that is not
     * an object yields an empty inner map.
     */
    public static HashMap<String, HashMap<String, String>> getJsonMapOfMaps(String key) {
        String cells = prefs.getString(key, "");
        if (cells.length() > 0) {
            HashMap<String, HashMap<String, String>> map = new HashMap();
            try {
                JSONObject object = new JSONObject(cells);
                Iterator<?> keys = object.keys();
                while (keys.hasNext()) {
                    String name = (String) keys.next();
                    map.put(name, PreferenceHelper.jsonToStringMap(object.getString(name)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return map;
        }
        return null;
    }

}

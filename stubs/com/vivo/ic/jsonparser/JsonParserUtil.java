package com.vivo.ic.jsonparser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the vivo "ic" library's JSON helper (outside code, not available): null-safe reads of one key
 * of a JSONObject, with the caller's default when the key is absent or of another type.
 */
public class JsonParserUtil {

    public static String getString(String key, JSONObject obj) {
        if (obj == null || key == null || obj.isNull(key)) {
            return "";
        }
        return obj.optString(key, "");
    }

    public static int getInt(String key, JSONObject obj) {
        return getInt(key, obj, 0);
    }

    public static int getInt(String key, JSONObject obj, int def) {
        return obj == null || key == null ? def : obj.optInt(key, def);
    }

    public static long getLong(String key, JSONObject obj) {
        return getLong(key, obj, 0L);
    }

    public static long getLong(String key, JSONObject obj, long def) {
        return obj == null || key == null ? def : obj.optLong(key, def);
    }

    public static float getFloat(String key, JSONObject obj) {
        return getFloat(key, obj, 0f);
    }

    public static float getFloat(String key, JSONObject obj, float def) {
        return obj == null || key == null ? def : (float) obj.optDouble(key, def);
    }

    public static JSONObject getObject(String key, JSONObject obj) {
        return obj == null || key == null ? null : obj.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject obj) {
        return obj == null || key == null ? null : obj.optJSONArray(key);
    }

    public static List<String> getStringArray(String key, JSONObject obj) {
        List<String> list = new ArrayList<>();
        JSONArray array = getJSONArray(key, obj);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}

package com.vivo.unionsdk.utils;

import org.json.JSONObject;

// Null-safe reads from a JSON object.
public class JsonUtils {
    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    public static Object getObject(JSONObject json, String key) {
        return json == null ? null : json.opt(key);
    }

    public static Boolean getBoolean(JSONObject json, String key) {
        return json == null || !json.has(key) ? Boolean.FALSE : json.optBoolean(key);
    }

    public static String getValue(JSONObject json, String key) {
        Object value = getObject(json, key);
        return value == null ? null : String.valueOf(value);
    }
}

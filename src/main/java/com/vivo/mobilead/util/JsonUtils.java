package com.vivo.mobilead.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON text of the ad answer to a map, keeping at most the given number of entries. */
public class JsonUtils {

    public static Map<String, Object> toMap(String json, int maxSize) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext() && map.size() < maxSize) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            LogUtils.e("JsonUtils", "not a JSON object: " + json);
        }
        return map;
    }
}

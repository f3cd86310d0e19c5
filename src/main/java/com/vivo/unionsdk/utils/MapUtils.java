package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

// Query strings and common request parameters.
public class MapUtils {

    public static String appendParams(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() != null) builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.build().toString();
    }

    public static String buildQuery(String base, Map<String, ?> params) {
        return appendParams(base, params);
    }

    public static String buildUrl(String base, HashMap<String, ?> params) {
        return appendParams(base, params);
    }

    public static Map<String, String> parseQuery(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null) return map;
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static void appendCommonParams(Activity activity, Map<String, String> params) {
        params.put("pkgName", activity.getPackageName());
        params.put("deviceId", DeviceUtil.getDeviceId(activity));
        params.put("model", Build.MODEL);
        params.put("sdkVersion", AppKeyHelper.getSdkVersion());
    }

    // Flattens the map into key, value, key, value...
    public static String[] toStringArray(HashMap<String, String> params) {
        String[] out = new String[params.size() * 2];
        int i = 0;
        for (Map.Entry<String, String> e : params.entrySet()) {
            out[i++] = e.getKey();
            out[i++] = e.getValue();
        }
        return out;
    }
}

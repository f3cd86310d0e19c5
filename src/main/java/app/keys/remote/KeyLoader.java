package app.keys.remote;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 广告参数串 ("k=v&k=v") 的解析
 */
public class KeyLoader {

    public static void init() {
    }

    public static HashMap<String, String> parseParams(String params) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(params)) {
            return map;
        }
        for (String pair : params.split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }
}

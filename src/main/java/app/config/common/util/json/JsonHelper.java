package app.config.common.util.json;

import org.json.JSONObject;

/**
 * JSON 取值: 缺少或为 null 时返回默认值
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    public static String optString(JSONObject json, String key, String def) {
        if (json == null || json.isNull(key)) {
            return def;
        }
        return json.optString(key, def);
    }

    public static int optInt(JSONObject json, String key, int def) {
        if (json == null) {
            return def;
        }
        return json.optInt(key, def);
    }
}

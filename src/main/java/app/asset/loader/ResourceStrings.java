package app.asset.loader;

import android.content.Context;
import android.content.res.Resources;

/**
 * 按名字取 app 的字符串资源 (res/values), 找不到时返回空串
 */
public final class ResourceStrings {

    private static ResourceStrings instance;

    private final Context context;

    private ResourceStrings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ResourceStrings getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceStrings(context);
        }
        return instance;
    }

    public String translate(String key) {
        return lookup(key, false);
    }

    /**
     * @param required true 时找不到会记一条警告
     */
    public String lookup(String key, boolean required) {
        Resources res = context.getResources();
        int id = res.getIdentifier(key, "string", context.getPackageName());
        if (id == 0) {
            if (required) {
                LogHelper.warn("ResourceStrings", "no string resource " + key);
            }
            return "";
        }
        return res.getString(id);
    }

    public String findByKeyPart(String key, String part) {
        return translate(key + "_" + part);
    }
}

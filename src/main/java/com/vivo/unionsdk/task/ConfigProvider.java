package com.vivo.unionsdk.task;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.unionsdk.utils.AppKeyHelper;

// Stored legacy-channel settings: the assist view's size and the login parameters sent to the service app.
public class ConfigProvider {
    private static ConfigProvider instance;
    private final Context context;
    private final SharedPreferences prefs;

    private ConfigProvider(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("vivo_union_config", Context.MODE_PRIVATE);
    }

    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context);
        }
        return instance;
    }

    public int[] getAssistViewSize() {
        return new int[]{prefs.getInt("assist_width", 0), prefs.getInt("assist_height", 0)};
    }

    public void saveAssistViewSize(int width, int height) {
        prefs.edit().putInt("assist_width", width).putInt("assist_height", height).apply();
    }

    public String getLoginParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("appId", AppKeyHelper.getAppKey());
            json.put("pkgName", context.getPackageName());
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}

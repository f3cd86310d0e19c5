package com.vivo.unionsdk.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

// The remote config values, kept as strings.
public class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("vivo_union_remote_config", Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void save(Map values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Object key : values.keySet()) {
            Object value = values.get(key);
            editor.putString(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }
}

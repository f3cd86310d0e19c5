package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

// The SDK's own preferences: channel, channel mode, per-package flags, uuid and the last config update.
public class ChannelPreferences {
    private static ChannelPreferences instance;
    private final SharedPreferences prefs;

    private ChannelPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("vivo_union_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized ChannelPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelPreferences(context);
        }
        return instance;
    }

    public String getChannel() { return prefs.getString("channel", ""); }
    public void setChannel(String channel) { prefs.edit().putString("channel", channel).apply(); }
    public int getMode() { return prefs.getInt("mode", 0); }
    public void setMode(int mode) { prefs.edit().putInt("mode", mode).apply(); }
    public boolean getFlag(String key) { return getFlag(key, false); }
    public boolean getFlag(String key, boolean def) { return prefs.getBoolean(key, def); }
    public void putFlag(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    public String getUuid() { return prefs.getString("uuid", ""); }
    public void setUuid(String uuid) { prefs.edit().putString("uuid", uuid).apply(); }
    public void setLastUpdate(long time) { prefs.edit().putLong("last_update", time).apply(); }

    // Time of the last remote-config update; the cache counts its lifetime from it.
    public long getCacheDuration() { return prefs.getLong("last_update", 0L); }
}

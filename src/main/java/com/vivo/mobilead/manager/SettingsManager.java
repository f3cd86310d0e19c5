package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad SDK's settings from the last ad answer (config time, skip and dismiss delays), kept in preferences. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private static final String PREFS = "vivo_ad_settings";
    private volatile long configTimestamp = -1;
    private volatile int dismissDelay;
    private volatile int skipDelay;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences getPreferences() {
        Context context = SdkManager.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setConfigTimestamp(long timestamp) {
        configTimestamp = timestamp;
    }

    public long getConfigTimestamp() {
        return configTimestamp;
    }

    public void setDismissDelay(int delay) {
        dismissDelay = delay;
    }

    public int getDismissDelay() {
        return dismissDelay;
    }

    public void setSkipDelay(int delay) {
        skipDelay = delay;
    }

    public int getSkipDelay() {
        return skipDelay;
    }
}

package com.vivo.mobilead.util;

/**
 * What the ad SDK knows of the host app and its switches
 */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private volatile boolean externalCacheEnabled;

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the host lets the SDK keep its caches on external storage
     */
    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }

    public void setExternalCacheEnabled(boolean enabled) {
        externalCacheEnabled = enabled;
    }
}

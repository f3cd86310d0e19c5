package com.vivo.mobilead.manager;

/** Whether the ad SDK may show ads: only once its start-up ({@link SdkManager#init}) has run. */
public class MobileAdManager {
    private static final MobileAdManager INSTANCE = new MobileAdManager();

    public static MobileAdManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return SdkManager.getInstance().getContext() != null;
    }
}

package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.SdkManager;

/**
 * The key that ties an ad request to the media and the ad type asked for
 */
public class ActKeyProvider {
    private static final ActKeyProvider INSTANCE = new ActKeyProvider();

    public static ActKeyProvider getInstance() {
        return INSTANCE;
    }

    public String getActKey(int sourceType) {
        return SdkManager.getInstance().getAppId() + "_" + sourceType;
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad SDK (not served): only its version query; the SDK itself is not here.
 */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad manager: answers the stand-in's version
 */
public final class TTAdManager {

    public String getSDKVersion() {
        return "stand-in";
    }
}

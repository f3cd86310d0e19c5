package com.kwad.sdk.api;

/**
 * Stand-in for Kuaishou's ad SDK (not served): only its version query; the SDK itself is not here.
 */
public final class KsAdSDK {

    private KsAdSDK() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}

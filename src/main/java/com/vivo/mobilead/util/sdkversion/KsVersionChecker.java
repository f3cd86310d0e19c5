package com.vivo.mobilead.util.sdkversion;

import com.kwad.sdk.api.KsAdSDK;

import textcodec.runtime.support.codec.impl.StringDecoder;

public class KsVersionChecker {
    public static boolean matchesSdkVersion() {
        String runtimeVer = KsAdSDK.getSDKVersion();
        return StringDecoder.name(new byte[]{}, 73).equals(runtimeVer);
    }
}

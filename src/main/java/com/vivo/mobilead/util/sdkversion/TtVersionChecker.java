package com.vivo.mobilead.util.sdkversion;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import textcodec.runtime.support.codec.impl.StringDecoder2;

public class TtVersionChecker {
    public static boolean matchesSdkVersion() {
        String runtimeVer = TTAdSdk.getAdManager().getSDKVersion();
        return StringDecoder2.cacheHelper(new byte[]{}, 175).equals(runtimeVer);
    }
}

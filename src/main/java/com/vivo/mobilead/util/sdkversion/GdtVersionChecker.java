package com.vivo.mobilead.util.sdkversion;

import com.qq.e.comm.managers.status.SDKStatus;

import textcodec.runtime.support.codec.impl.StringDecoder;

public class GdtVersionChecker {
    public static boolean matchesSdkVersion() {
        String runtimeVer = SDKStatus.getSDKVersion();
        return StringDecoder.name(new byte[]{}, 4).equals(runtimeVer);
    }
}

/* Stand-in for Tencent's ad SDK (GDT) class SDKStatus: the ad service is not rebuilt; the SDK's version numbers. */
package com.qq.e.comm.managers.status;

public class SDKStatus {
    private static final String SDK_VERSION = "4.0";
    private static final int PLUGIN_VERSION = 0;

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static int getPluginVersion() {
        return PLUGIN_VERSION;
    }
}

/* Stand-in for Tencent's ad SDK (GDT) class GlobalSetting: the ad service is not rebuilt; the host app's privacy choices. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean agreePrivacyStrategy = true;
    private static Boolean agreeReadAndroidId;
    private static Boolean agreeReadDeviceId;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }

    public static void setAgreeReadAndroidId(boolean agree) {
        agreeReadAndroidId = agree;
    }

    public static Boolean getAgreeReadAndroidId() {
        return agreeReadAndroidId;
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        agreeReadDeviceId = agree;
    }

    public static Boolean getAgreeReadDeviceId() {
        return agreeReadDeviceId;
    }
}

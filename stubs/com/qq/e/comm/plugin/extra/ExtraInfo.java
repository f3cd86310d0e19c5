/* Stand-in for Tencent's ad SDK (GDT) class ExtraInfo: the ad service is not rebuilt; no extra device info is collected. */
package com.qq.e.comm.plugin.extra;

public class ExtraInfo {
    public static String get() {
        return "";
    }
}

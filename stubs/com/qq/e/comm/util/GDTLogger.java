/* Stand-in for Tencent's ad SDK (GDT) class GDTLogger: the ad service is not rebuilt; the SDK's log. */
package com.qq.e.comm.util;

import app.asset.loader.LogHelper;

public class GDTLogger {
    public static void w(String msg, Throwable t) {
        if (t == null) {
            LogHelper.warn("GDTLogger", msg);
        } else {
            LogHelper.error("GDTLogger", msg, t);
        }
    }
}

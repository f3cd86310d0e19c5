package adsdk.core.common.base.utils;

import app.asset.loader.LogHelper;

/**
 * 广告中心的日志
 */
public final class AdLog {

    private AdLog() {
    }

    public static void log(String tag, String msg) {
        LogHelper.debug(tag, msg);
    }
}

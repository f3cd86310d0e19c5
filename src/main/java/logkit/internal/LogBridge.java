package logkit.internal;

import app.asset.loader.LogHelper;

/**
 * Debug log line of the ROM detection, handed to LogHelper
 */
public final class LogBridge {

    private LogBridge() {
    }

    public static void print(String tag, String msg) {
        LogHelper.d(tag, msg);
    }
}

package applog.util;

import android.util.Log;

/**
 * Stand-in for an outside logging helper: writes to the Android log
 */
public final class LoggerUtil {

    private LoggerUtil() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}

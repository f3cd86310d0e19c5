package app.asset.loader;

import android.util.Log;

import app.logging.Logger;

/**
 * 日志入口, 交给 Logger 输出
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void verbose(String tag, String msg) {
        Logger.getInstance().println(Log.VERBOSE, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        Logger.getInstance().println(Log.DEBUG, tag, msg, null);
    }

    public static void debugMessage(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.getInstance().println(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.getInstance().println(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Logger.getInstance().println(Log.ERROR, tag, msg, tr);
    }
}

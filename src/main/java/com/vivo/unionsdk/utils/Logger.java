package com.vivo.unionsdk.utils;

import app.asset.loader.LogHelper;

// The SDK's log calls, handed on to the app's LogHelper.
public class Logger {
    public enum Level { DEBUG, INFO, WARN, ERROR }

    public static boolean isDebug;

    public static void debug(Level level) {
        isDebug = level == Level.DEBUG;
    }

    public static void debug(String tag, String msg) { LogHelper.debug(tag, msg); }
    public static void d(String tag, String msg) { LogHelper.debug(tag, msg); }
    public static void log(String tag, String msg) { LogHelper.debug(tag, msg); }
    public static void info(String tag, String msg) { LogHelper.info(tag, msg); }
    public static void info(String tag, String msg, Throwable tr) { LogHelper.info(tag, msg + ": " + tr); }
    public static void i(String tag, String msg) { LogHelper.info(tag, msg); }
    public static void warn(String tag, String msg) { LogHelper.warn(tag, msg); }
    public static void warn(String tag, String msg, Throwable tr) { LogHelper.warn(tag, msg + ": " + tr); }
    public static void w(String tag, String msg) { LogHelper.warn(tag, msg); }
    public static void w(String tag, String msg, Throwable tr) { LogHelper.warn(tag, msg + ": " + tr); }
    public static void error(String tag, String msg) { LogHelper.error(tag, msg); }
    public static void error(String tag, String msg, Throwable tr) { LogHelper.error(tag, msg, tr); }
    public static void e(String tag, String msg) { LogHelper.error(tag, msg); }
    public static void e(String tag, String msg, Throwable tr) { LogHelper.error(tag, msg, tr); }
    public static void logError(String tag, String msg) { LogHelper.error(tag, msg); }
}

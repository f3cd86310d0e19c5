package com.vivo.mobilead.util;

import app.asset.loader.LogHelper;

/**
 * The ad SDK's log entry; hands every line to LogHelper
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        LogHelper.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogHelper.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogHelper.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogHelper.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogHelper.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogHelper.error(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        LogHelper.error(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LogHelper.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    // the short names the content-provider client logs by: a for its results, b for its failures
    public static void a(String tag, String msg) {
        d(tag, msg);
    }

    public static void b(String tag, String msg) {
        e(tag, msg);
    }
}

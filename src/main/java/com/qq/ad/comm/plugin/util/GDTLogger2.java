package com.qq.ad.comm.plugin.util;

import app.asset.loader.LogHelper;

/** The plugin's log: a message with optional format arguments, or a tag, a message and a throwable. */
public class GDTLogger2 {
    private static final String TAG = "GDTLogger";

    public static void log(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void d(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void e(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logError(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logFormat(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logFormatted(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logMessage(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logThrowable(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logWithDetail(String msg, Object... args) {
        write(TAG, msg, args);
    }

    public static void logWithTag(String tag, String msg, Object... args) {
        write(tag, msg, args);
    }

    public static void logTagged(String tag, String msg, Object... args) {
        write(tag, msg, args);
    }

    public static void logTaggedError(String tag, String msg, Object... args) {
        write(tag, msg, args);
    }

    static void write(String tag, String msg, Object... args) {
        Throwable thrown = null;
        StringBuilder text = new StringBuilder(String.valueOf(msg));
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    thrown = (Throwable) arg;
                } else if (arg instanceof Object[]) {
                    for (Object item : (Object[]) arg) {
                        text.append(' ').append(item);
                    }
                } else {
                    text.append(' ').append(arg);
                }
            }
        }
        if (thrown != null) {
            LogHelper.error(tag, text.toString(), thrown);
        } else {
            LogHelper.debug(tag, text.toString());
        }
    }
}

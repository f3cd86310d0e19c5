/*
 * Gates Android log output behind a static on/off flag and a minimum priority, process-wide state
 * read by every log method; output starts off with the threshold at Log.WARN. Each public log
 * method checks both, then passes its pattern and arguments through formatMessage, which flattens
 * String[] arguments, applies String.format and prefixes the calling thread's id. logStackTrace
 * obeys only the flag.
 */
package com.vivo.mobilead.antifraud.io;

import android.util.Log;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public final class Logger {
    /**
     * Built at class load by passing StringDecoder2's output through StringUtils2.decode, which
     * parses hex and inverts every bit.
     */
    public static String tag = StringUtils2.decode(StringDecoder2.decode(new byte[]{}, 90));

    private static boolean enabled = false;
    /**
     * Minimum Android priority that is printed; priorities run from VERBOSE (2) to ERROR (6), so
     * at the default WARN (5) the debug test 5 <= 3 fails and only warn and error pass.
     */
    private static int level = Log.WARN;

    private static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    private static void setLevel(int level) {
        Logger.level = level;
    }

    private static void verbose(String tag, String msg, Object... args) {
        if (enabled && level <= Log.VERBOSE) {
            Log.v(tag, formatMessage(msg, args));
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (enabled && level <= Log.DEBUG) {
            Log.d(tag, formatMessage(msg, args));
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (enabled && level <= Log.INFO) {
            Log.i(tag, formatMessage(msg, args));
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (enabled && level <= Log.WARN) {
            Log.w(tag, formatMessage(msg, args));
        }
    }

    public static void error(String tag, String msg, Object... args) {
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, formatMessage(msg, args));
        }
    }

    // Logs regardless of the enabled flag; only the level is checked.
    private static void forceError(String tag, String msg, Object... args) {
        if (level <= Log.ERROR) {
            Log.e(tag, formatMessage(msg, args));
        }
    }

    public static void logStackTrace(Throwable t) {
        if (enabled) {
            t.printStackTrace();
        }
    }

    private static String formatMessage(String msg, Object... args) {
        // Replaces each String[] element of the varargs array in place, so a caller passing its
        // own Object[] sees that array changed.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String[]) {
                args[i] = joinArray((String[]) args[i]);
            }
        }

        // String.format throws when the pattern and arguments do not match, and that exception
        // reaches whoever called the log method.
        msg = String.format(msg, args);

        // prefix the message with the current thread's id
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 59));
        sb.append(Thread.currentThread().getId());
        sb.append(StringDecoder.decode(new byte[]{}, 150));
        sb.append(msg);

        return sb.toString();
    }

    private static String joinArray(String[] array) {
        if (array.length == 0) {
            return StringDecoder2.decode(new byte[]{}, 62);
        }
        final String delim = StringDecoder2.decode(new byte[]{18}, 73);
        StringBuilder sb = new StringBuilder(delim);
        // All but the last element are each followed by a separator, and the last is appended
        // after the loop, so [a, b] yields opening text, a, separator, b, closing text.
        for (int i = 0, len = array.length - 1; i < len; i++) {
            sb.append(array[i]);
            sb.append(StringDecoder2.decode(new byte[]{}, 83));
        }
        sb.append(array[array.length - 1]);
        sb.append(StringDecoder.decode(new byte[]{}, 105));
        return sb.toString();
    }
}

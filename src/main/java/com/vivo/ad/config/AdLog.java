/*
 * Writes info and error messages to the Android log only while the shared debugEnabled flag is
 * set, adding a fixed decoded prefix to each caller's tag.
 */
package com.vivo.ad.config;

import android.util.Log;

import stringprotect.core.runtime.text.codec.StringDecoder;
import stringprotect.core.runtime.text.codec.StringDecoder2;

public class AdLog {

    /** Enables logging when true. */
    public static boolean debugEnabled = false;

    public static void logInfo(String tag, String message) {
        // The flag is read on every call, so changing debugEnabled at runtime affects the next
        // message.
        if (debugEnabled) {
            Log.i(StringDecoder2.decode(new byte[]{}, 141) + tag, message);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.e(StringDecoder.decode(new byte[]{}, 96) + tag, message, throwable);
        }
    }
}

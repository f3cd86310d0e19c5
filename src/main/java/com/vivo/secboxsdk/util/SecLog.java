/*
 * Thin wrappers over android.util.Log that prefix each tag with a fixed StringDecoder string and
 * return Log's result.
 */
package com.vivo.secboxsdk.util;

import android.util.Log;

import strings.protect.runtime.core.decoder.StringDecoder;

public final class SecLog {
    private static String tag(String str) {
        // String.valueOf turns a null suffix into "null" instead of throwing.
        return StringDecoder.name(new byte[0], 164).concat(String.valueOf(str));
    }

    public static int error(String str, String message) {
        return Log.e(tag(str), message);
    }

    public static int info(String str, String message) {
        return Log.i(tag(str), message);
    }

    public static int errorWithCause(String str, String message, Throwable cause) {
        return Log.e(tag(str), message, cause);
    }
}

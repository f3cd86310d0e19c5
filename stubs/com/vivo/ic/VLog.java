/*
 * Stand-in for vivo's "ic" common library log (outside product, not served): debug and info lines to the
 * Android log.
 */
package com.vivo.ic;

import android.util.Log;

public class VLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

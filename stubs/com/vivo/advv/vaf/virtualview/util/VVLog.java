package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): its log. */
public class VVLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

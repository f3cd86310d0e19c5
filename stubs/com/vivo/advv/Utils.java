package com.vivo.advv;

import android.content.res.Resources;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): dp to pixels on the system's density; whether a value is a data expression ("${...}"). */
public class Utils {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }
}

package com.vivo.ic;

import android.os.Build;

/** Stand-in for the vivo "ic" library's device helper (outside code, not available): the phone's maker and product. */
public class SystemUtils {

    public static boolean isVivoPhone() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static String getProductName() {
        return Build.MODEL;
    }
}

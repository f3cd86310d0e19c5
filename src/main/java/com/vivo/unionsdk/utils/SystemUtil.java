package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

public class SystemUtil {
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}

package com.vivo.mobilead.util;

import android.os.Build;

/**
 * The system build the device runs (its incremental version)
 */
public class RomUtil {

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }
}

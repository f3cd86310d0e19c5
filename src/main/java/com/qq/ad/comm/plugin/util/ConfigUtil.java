package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

/** Joins and checks configured strings, and reads a placement's setting. */
public class ConfigUtil {
    public static String combine(String base, String separator, String extra) {
        return base + separator + extra;
    }

    public static boolean matches(String value, String pattern, String otherPattern) {
        return value != null && (value.matches(pattern) || value.matches(otherPattern));
    }

    public static String getString(String placementId, String key, String defaultValue) {
        return GDTADManager.getInstance().getSM().getStringForPlacement(key, placementId, defaultValue);
    }
}

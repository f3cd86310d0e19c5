package com.qq.ad.comm.plugin.util;

import android.os.Build;
import android.util.Pair;

/** Collects the device's user-agent text once: the pair holds it and the time it was read. */
public class DeviceInfoCollector {
    private static volatile Pair<String, Long> info;

    public static void collect() {
        if (info == null) {
            info = new Pair<>(System.getProperty("http.agent", Build.MODEL), System.currentTimeMillis());
        }
    }

    public static Pair<String, Long> getInfo() {
        collect();
        return info;
    }
}

package com.qq.ad.comm.plugin.util;

/** The plugin's tagged log (cache cleaning, Wi-Fi, signature and activity helpers). */
public class PluginLogger {
    public static void debug(String tag, Object... args) {
        GDTLogger2.write("PluginLogger", tag, args);
    }

    public static void debugFormat(String tag, String msg, Object[] args) {
        GDTLogger2.write(tag, msg, args);
    }

    public static void error(String tag, String msg, Throwable thrown) {
        GDTLogger2.write(tag, msg, thrown);
    }

    public static void log(String msg, Object... args) {
        GDTLogger2.write("PluginLogger", msg, args);
    }
}

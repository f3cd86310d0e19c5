package com.qq.ad.comm.plugin.util;

/** The log of errors that the plugin passes over. */
public class ErrorLog {
    public static void log(String msg) {
        GDTLogger2.write("ErrorLog", msg);
    }
}

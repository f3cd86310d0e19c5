package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.z.l.e;

/** The network layer's short log, and the text of a request for it. */
public class Z {
    public static void a(String msg, Object... args) {
        GDTLogger2.write("Z", msg, args);
    }

    public static String a(e request) {
        return String.valueOf(request);
    }
}

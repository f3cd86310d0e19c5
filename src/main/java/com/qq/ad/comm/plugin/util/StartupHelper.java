package com.qq.ad.comm.plugin.util;

import android.content.Context;

/** Start-up work off the caller's thread: it collects the device information that reports carry (ThreadLogTask). */
public class StartupHelper {
    public static void init(Context context) {
        ThreadPools.singleThreadPool.execute(new ThreadLogTask());
    }
}

package com.vivo.unionsdk.utils;

import android.content.Context;

// First step of the SDK start: the logging level follows whether the app is debuggable.
public class StartupHelper {
    public static void start(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Logger.debug(debuggable ? Logger.Level.DEBUG : Logger.Level.INFO);
    }
}

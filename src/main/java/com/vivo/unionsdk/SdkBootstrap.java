package com.vivo.unionsdk;

import android.content.Context;

// Keeps the application context for the SDK's static helpers.
public class SdkBootstrap {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}

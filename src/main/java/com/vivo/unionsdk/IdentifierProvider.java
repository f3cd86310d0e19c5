package com.vivo.unionsdk;

import android.content.Context;

import com.vivo.unionsdk.utils.DeviceUtil;

// The device identifier the pages ask for (finger code).
public class IdentifierProvider {
    private static IdentifierProvider instance;
    private final Context context;

    private IdentifierProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IdentifierProvider getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierProvider(context);
        }
        return instance;
    }

    public String getIdentifier() {
        return DeviceUtil.getDeviceId(context);
    }
}

package com.vivo.mobilead.antifraud.core;

import android.content.Context;

/**
 * The application context that the anti-fraud collectors read; the SDK's start-up sets it
 */
public final class AppContextHolder {
    public static Context context;
}

package com.vivo.unionsdk.channel2;

import android.app.Activity;

import com.vivo.unionsdk.task.CookieSyncer;

// Restores the stored account cookies, then (StartupOwner) opens the login page.
public class LoadAccountRunnable implements Runnable {
    public final SdkImpl sdk;
    public final Activity context;

    public LoadAccountRunnable(SdkImpl sdk, Activity activity) {
        this.sdk = sdk;
        this.context = activity;
    }

    @Override
    public void run() {
        CookieSyncer.create(context).syncCookies(new StartupOwner(this));
    }
}

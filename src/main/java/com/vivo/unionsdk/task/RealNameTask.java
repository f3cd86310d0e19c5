package com.vivo.unionsdk.task;

import android.app.Activity;

import com.vivo.unionsdk.open.FillRealNameCallback;

// Real-name status: the service app's real-name info decides it (RealNameCallback).
public class RealNameTask implements Runnable {
    public final UnionSdkCore controller;
    public final FillRealNameCallback callback;
    public final Activity activity;

    public RealNameTask(UnionSdkCore controller, FillRealNameCallback callback, Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        UnionSdkCore.setRealNameCallback(controller, callback);
        controller.queryRealNameInfo(activity, new RealNameCallback(this));
    }
}

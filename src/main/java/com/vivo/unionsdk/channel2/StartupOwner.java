package com.vivo.unionsdk.channel2;

import com.vivo.unionsdk.task.CookieCallback;

// When the cookies are in place the login page is opened on the main thread.
public class StartupOwner implements CookieCallback {
    public final LoadAccountRunnable loadTask;

    public StartupOwner(LoadAccountRunnable loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onComplete() {
        loadTask.context.runOnUiThread(new StartupRunnable(this));
    }
}

/* Stand-in for Tencent's ad SDK (GDT) class StartupTask: the ad service is not rebuilt; the server-switched start-up task; nothing to send. */
package com.qq.e.comm.plugin.helper;

import android.content.Context;

public class StartupTask {
    private final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    public StartupTask build() {
        return this;
    }

    public void execute() {
    }
}

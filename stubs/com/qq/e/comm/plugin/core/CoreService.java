/* Stand-in for Tencent's ad SDK (GDT) class CoreService: the ad service is not rebuilt; nothing to run beside the project's start-up. */
package com.qq.e.comm.plugin.core;

public class CoreService {
    private static final CoreService INSTANCE = new CoreService();
    private boolean started;

    public static CoreService getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}

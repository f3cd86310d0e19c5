/* Stand-in for Tencent's ad SDK (GDT) class EventManager: the ad service is not rebuilt; no server events to start. */
package com.qq.e.comm.plugin.event;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}

package com.vivo.unionsdk.task;

// Shortly after an activity closed: with no game activity left, the assist view is hidden.
public class DeviceInfoUtil implements Runnable {
    private final ActivityLifecycleListener listener;

    public DeviceInfoUtil(ActivityLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (UnionSdkCore.getListeners(listener.manager).isEmpty()) {
            UnionSdkCore.getAssistHelper(listener.manager).hide();
        }
    }
}

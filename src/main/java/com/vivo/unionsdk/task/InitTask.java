package com.vivo.unionsdk.task;

// After the vivo service app was installed or replaced, the legacy channel connects again.
public class InitTask implements Runnable {
    private final UnionSdkCore core;

    public InitTask(UnionSdkCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        if (UnionSdkCore.getAccountHelper(core) != null) {
            UnionSdkCore.getAccountHelper(core).start_plugin(true);
        }
    }
}

package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.VibrateStatusCommand;
import com.vivo.unionsdk.open.VibrateStatusCallback;

// Asks the service app whether game vibration is on; the answer comes back through onVibrateStatus.
public class VibrateStatusTask implements Runnable {
    private final UnionSdkCore controller;
    private final VibrateStatusCallback callback;

    public VibrateStatusTask(UnionSdkCore controller, VibrateStatusCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(controller)) {
            UnionSdkCore.setVibrateCallback(controller, callback);
            CommandClient.getInstance().sendCommandToServer(UnionSdkCore.getPackageNameOf(controller), new VibrateStatusCommand());
        }
    }
}

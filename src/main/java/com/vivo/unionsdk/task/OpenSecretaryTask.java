package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.open.VivoConstants;

public class OpenSecretaryTask implements Runnable {
    private final UnionSdkCore controller;

    public OpenSecretaryTask(UnionSdkCore controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(controller)) {
            JumpIndirectCommand command = new JumpIndirectCommand();
            command.setParams(VivoConstants.JumpType.SECRETARY);
            CommandClient.getInstance().sendCommandToServer(UnionSdkCore.getPackageNameOf(controller), command);
        }
    }
}

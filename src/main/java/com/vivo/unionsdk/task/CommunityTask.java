package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;

// Opens the game's forum in the service app; the answer comes back through onCommunityResult.
public class CommunityTask implements Runnable {
    private final UnionSdkCore controller;
    private final VivoCommunityCallback callback;

    public CommunityTask(UnionSdkCore controller, VivoCommunityCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(controller)) {
            UnionSdkCore.setCommunityCallback(controller, callback);
            JumpIndirectCommand command = new JumpIndirectCommand();
            command.setParams(VivoConstants.JumpType.FORUM);
            CommandClient.getInstance().sendCommandToServer(UnionSdkCore.getPackageNameOf(controller), command);
        }
    }
}

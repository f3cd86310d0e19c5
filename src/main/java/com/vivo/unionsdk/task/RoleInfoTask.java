package com.vivo.unionsdk.task;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.report.PayReporter;

// The game's role report is sent as an event.
public class RoleInfoTask implements Runnable {
    private final UnionSdkCore controller;
    private final VivoRoleInfo roleInfo;

    public RoleInfoTask(UnionSdkCore controller, VivoRoleInfo roleInfo) {
        this.controller = controller;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(controller)) {
            PayReporter.reportEvent(UnionSdkCore.getContext(controller), "role_info", String.valueOf(roleInfo));
        }
    }
}

/*
 * Turns the result of a real-name query into a status on the owning RealNameTask's controller. A
 * failed query reports status 3, and a positive result reports 0. For a negative result with a
 * ServicePlugin, it reports 4 when isVersionBelow5300 holds. Otherwise it sends jump command 53
 * with one parameter for the owner's activity. With any other plugin, a negative result produces
 * neither a status nor a command.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.connection.ServicePlugin;

import java.util.HashMap;
import java.util.Map;

import stringprotect.runtime.core.codec.impl.StringDecoder;
import stringprotect.runtime.core.codec.impl.StringDecrypter;

public class RealNameCallback implements VivoRealNameInfoCallback {
    /**
     * Each callback reads the controller and the activity through this task, so they must be set
     * before the query completes.
     */
    public final RealNameTask owner;

    public RealNameCallback(final RealNameTask owner) {
        this.owner = owner;
    }

    @Override
    public void onGetRealNameInfoFailed() {
        UnionSdkCore.notifyRealNameStatusOf(this.owner.controller, 3);
    }

    @Override
    public void onGetRealNameInfoSucc(boolean flag, int i) {
        if (flag) {
            UnionSdkCore.notifyRealNameStatusOf(this.owner.controller, 0);
            return;
        }
        Plugin plugin = UnionSdkCore.getAccountHelper(this.owner.controller).getPlugin();
        if (plugin instanceof ServicePlugin) {
            if (((ServicePlugin) plugin).isVersionBelow5300()) {
                UnionSdkCore.notifyRealNameStatusOf(this.owner.controller, 4);
                return;
            }
            Map<String, Object> json = new HashMap<>();
            json.put(StringDecrypter.decrypt(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 3));
            CommandClient.getInstance().sendCommandToServer(this.owner.activity.getPackageName(), new JumpCommand(this.owner.activity, 53, json));
        }
    }
}

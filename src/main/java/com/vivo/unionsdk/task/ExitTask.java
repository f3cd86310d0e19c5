/*
 * Handles an exit request by storing the caller's exit callback on the controller and then
 * choosing who confirms the exit. When the plugin is a ServicePlugin that is not old-version, the
 * exit goes to the service as jump command 31 and the callback stays stored. In every other case
 * onExitConfirm is called at once and the stored callback is cleared.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.connection.ServicePlugin;

import stringprotect.runtime.core.codec.impl.StringDecoder;

public class ExitTask implements Runnable {
    public final Activity activity;
    public final VivoExitCallback callback;
    public final UnionSdkCore controller;

    public ExitTask(final UnionSdkCore controller, final VivoExitCallback callback, final Activity activity) {
        this.controller = controller;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionSdkCore.isDebugMode(this.controller)) {
            Toast.makeText(UnionSdkCore.getContext(this.controller), Messages.get(StringDecoder.decode(new byte[]{}, 140)), 1).show();
        }
        // The callback is stored before branching. The immediate-confirm paths read it back
        // through the controller, and the service path leaves it in place while the jump command
        // is handled.
        UnionSdkCore.setExitCallback(this.controller, this.callback);
        Plugin plugin = UnionSdkCore.getAccountHelper(this.controller).getPlugin();
        if (plugin instanceof ServicePlugin) {
            if (((ServicePlugin) plugin).isOldVersion()) {
                UnionSdkCore.getExitCallback(this.controller).onExitConfirm();
                UnionSdkCore.setExitCallback(this.controller, null);
                return;
            }
            // No confirm or clear happens here, so the callback set above remains on the
            // controller after this task returns.
            CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), new JumpCommand(this.activity, 31, null));
            return;
        }
        UnionSdkCore.getExitCallback(this.controller).onExitConfirm();
        UnionSdkCore.setExitCallback(this.controller, null);
    }
}

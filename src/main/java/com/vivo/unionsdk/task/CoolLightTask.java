/*
 * Sends a show-cool-light command to the service for the host app's package, carrying the level
 * given at construction. It sends only when the controller reports a logged-in user and the auth
 * manager reports quick-pay ability, which is a different check from the vibrate tasks. Without
 * that ability it logs a warning; when logged out it does nothing.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.utils.Logger;

import stringprotect.runtime.core.codec.impl.StringDecoder;
import stringprotect.runtime.core.codec.impl.StringDecrypter;

public class CoolLightTask implements Runnable {
    public final UnionSdkCore controller;
    public final int level;

    public CoolLightTask(final UnionSdkCore controller, final int level) {
        this.controller = controller;
        this.level = level;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(this.controller)) {
            if (!UnionSdkCore.getAuthManager(this.controller).hasQuickPayAbility()) {
                Logger.w(StringDecrypter.decrypt(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 34));
                return;
            }
            ShowCoolLightCommand command = new ShowCoolLightCommand();
            // The level is passed through as given, with no range check here.
            command.setLevel(this.level);
            CommandClient.getInstance().sendCommandToServer(UnionSdkCore.getContext(this.controller).getPackageName(), command);
        }
    }
}

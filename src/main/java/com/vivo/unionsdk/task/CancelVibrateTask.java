/*
 * Sends a cancel-vibrate command to the service for the host app's package. It does this only when
 * the controller reports a logged-in user and the auth manager reports pay ability. Without that
 * ability it logs a warning and returns; when logged out it does nothing, and unlike LaunchTask it
 * records no pending action.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.Logger;

import stringprotect.runtime.core.codec.impl.StringDecoder;

public class CancelVibrateTask implements Runnable {
    public final UnionSdkCore controller;

    public CancelVibrateTask(final UnionSdkCore controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(this.controller)) {
            if (!UnionSdkCore.getAuthManager(this.controller).hasPayAbility()) {
                Logger.w(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 225));
                return;
            }
            CancelVibrateCommand command = new CancelVibrateCommand();
            CommandClient.getInstance().sendCommandToServer(UnionSdkCore.getContext(this.controller).getPackageName(), command);
        }
    }
}

/*
 * Sends a game-vibrate command to the service for the host app's package, carrying the effect id
 * given at construction. It sends only for a logged-in user whose auth manager reports pay
 * ability. Without that ability it logs a warning; when logged out it sends nothing.
 */
package com.vivo.unionsdk.task;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.utils.Logger;

import stringprotect.runtime.core.codec.impl.StringDecoder;
import stringprotect.runtime.core.codec.impl.StringDecrypter;

public class VibrateTask implements Runnable {
    public final UnionSdkCore controller;
    public final int effectId;

    public VibrateTask(final UnionSdkCore controller, final int effectId) {
        this.controller = controller;
        this.effectId = effectId;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(this.controller)) {
            if (!UnionSdkCore.getAuthManager(this.controller).hasPayAbility()) {
                Logger.w(StringDecrypter.decrypt(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 244));
                return;
            }
            GameVibrateCommand command = new GameVibrateCommand();
            // The effect id is copied into the command as given, with no check here.
            command.setEffectID(this.effectId);
            CommandClient.getInstance().sendCommandToServer(UnionSdkCore.getContext(this.controller).getPackageName(), command);
        }
    }
}

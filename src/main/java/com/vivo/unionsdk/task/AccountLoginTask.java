package com.vivo.unionsdk.task;

import android.app.Activity;

import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.CommandClient;

import java.util.HashSet;

// Registers the game's account callback for its activity and, once connected, asks the service app to sign in.
public class AccountLoginTask implements Runnable {
    private final UnionSdkCore controller;
    private final Activity activity;
    private final com.vivo.unionsdk.open.VivoAccountCallback callback;

    public AccountLoginTask(UnionSdkCore controller, Activity activity, com.vivo.unionsdk.open.VivoAccountCallback callback) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            String key = activity.getClass().getCanonicalName();
            HashSet callbacks = (HashSet) UnionSdkCore.getAccountCallbacks(controller).get(key);
            if (callbacks == null) {
                callbacks = new HashSet();
                UnionSdkCore.getAccountCallbacks(controller).put(key, callbacks);
            }
            callbacks.add(callback);
        }
        if (UnionSdkCore.checkLoggedInOf(controller)) {
            ClientLoginCommand command = new ClientLoginCommand();
            command.setCommandParams(ConfigProvider.getInstance(activity).getLoginParams(), false);
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
        }
    }
}

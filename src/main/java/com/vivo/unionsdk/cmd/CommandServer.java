package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.task.UnionSdkCore;

// The app type each package was registered with (the SDK's own package takes the configured one).
public class CommandServer {
    private static CommandServer instance;
    private final Context context;

    private CommandServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer(context);
        }
        return instance;
    }

    public int getAppType(String pkg) {
        return UnionSdkCore.getAppType(context, pkg);
    }
}

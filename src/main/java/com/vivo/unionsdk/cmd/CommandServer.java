package com.vivo.unionsdk.cmd;

import android.content.Context;

// App types of packages other than the game itself. None registers one here, so each has the default type 1
// (the one SdkInitializer gives a game whose type is not set).
public class CommandServer {
    private static CommandServer instance;

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String pkg) {
        return 1;
    }
}

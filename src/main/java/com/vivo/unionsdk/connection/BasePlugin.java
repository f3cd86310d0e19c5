package com.vivo.unionsdk.connection;

import android.content.Context;

import com.vivo.unionsdk.plugin.Plugin;

// The legacy channel's connection: started by PluginController, reports its state (0 = ready) to its listener.
public abstract class BasePlugin implements Plugin {
    public interface ConnectListener {
        void onStateChanged(int state);
    }

    protected Context appContext;
    protected String pluginId;
    protected int pluginType;
    protected ConnectListener connectListener;

    public BasePlugin(Context context, String pluginId, int pluginType, ConnectListener listener) {
        this.appContext = context.getApplicationContext();
        this.pluginId = pluginId;
        this.pluginType = pluginType;
        this.connectListener = listener;
    }

    @Override
    public abstract void start();

    @Override
    public void stop() {
        connectListener = null;
    }
}

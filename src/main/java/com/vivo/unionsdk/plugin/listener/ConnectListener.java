package com.vivo.unionsdk.plugin.listener;

import com.vivo.unionsdk.connection.BasePlugin;

// A plugin listener that takes the connection state as a connect result.
public interface ConnectListener extends BasePlugin.ConnectListener {
    void onConnectResult(int result);

    @Override
    default void onStateChanged(int state) {
        onConnectResult(state);
    }
}

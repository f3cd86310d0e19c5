package com.vivo.unionsdk.connection;

import android.content.Context;

// Used when no usable vivo service app is installed: there is nothing to connect to, so it reports state 4
// and the SDK falls back to its web channel.
public class LocalPlugin extends BasePlugin {
    public LocalPlugin(Context context, String pluginId, int pluginType, ConnectListener listener) {
        super(context, pluginId, pluginType, listener);
    }

    @Override
    public void start() {
        if (connectListener != null) {
            connectListener.onStateChanged(4);
        }
    }
}

package com.vivo.unionsdk.connection;

import com.vivo.plugin.aidl.IClient;
import com.vivo.unionsdk.cmd.CommandClient;

// The client the service app calls back: each answer goes to CommandClient on the main thread.
public class ClientImpl extends IClient.Stub {
    private final ServicePlugin plugin;

    public ClientImpl(ServicePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void callback(final String commandKey, final String jsonArg) {
        ServicePlugin.handlerOf(plugin).post(new Runnable() {
            @Override
            public void run() {
                CommandClient.getInstance().onCommand(commandKey, jsonArg);
            }
        });
    }
}

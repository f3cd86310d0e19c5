package com.vivo.unionsdk.connection;

public class ConnectRunnable implements Runnable {
    private final ServicePlugin plugin;

    public ConnectRunnable(ServicePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        ServicePlugin.triggerConnect(plugin);
    }
}

package com.vivo.unionsdk.task;

// Asks the service app for the orders paid but not yet delivered.
public class MissOrderTask implements Runnable {
    private final UnionSdkCore controller;

    public MissOrderTask(UnionSdkCore controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        UnionSdkCore.getMissOrderMonitor(controller).queryOrders();
    }
}

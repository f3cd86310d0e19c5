package com.vivo.unionsdk.task;

import java.util.List;

// Tells the service app which missed orders the game has delivered.
public class MissOrderCompleteTask implements Runnable {
    private final UnionSdkCore controller;
    private final List orders;

    public MissOrderCompleteTask(UnionSdkCore controller, List orders) {
        this.controller = controller;
        this.orders = orders;
    }

    @Override
    public void run() {
        UnionSdkCore.getMissOrderMonitor(controller).sendCompleteOrders(orders);
    }
}

package com.vivo.unionsdk.channel2;

import java.util.List;

// Tells the server which missed orders the game has delivered.
public class UploadOrdersRunnable implements Runnable {
    public final SdkImpl sdk;
    public final List<String> orders;

    public UploadOrdersRunnable(SdkImpl sdk, List<String> orders) {
        this.sdk = sdk;
        this.orders = orders;
    }

    @Override
    public void run() {
        SdkImpl.getMissOrderManager(sdk).reportCompleteOrders(orders, null);
    }
}

package com.vivo.unionsdk.channel2;

// At game start the server is asked for orders paid but not delivered.
public class GameStartRunnable implements Runnable {
    public final SdkImpl sdk;
    public final String roleId;

    public GameStartRunnable(SdkImpl sdk, String roleId) {
        this.sdk = sdk;
        this.roleId = roleId;
    }

    @Override
    public void run() {
        SdkImpl.getMissOrderManager(sdk).reportOrder(null, roleId);
    }
}

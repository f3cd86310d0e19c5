package com.vivo.unionsdk.task;

import android.app.Activity;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;

import java.util.HashMap;
import java.util.Map;

// Pays an order the game created on its own server: the service app opens its cashier for it.
public class CpPayTask implements Runnable {
    private final UnionSdkCore controller;
    private final SdkParams params;
    private final String orderNo;
    private final String orderId;
    private final String payExtra;
    private final String signToken;
    private final Activity activity;

    public CpPayTask(UnionSdkCore controller, SdkParams params, String orderNo, String orderId, String payExtra,
                     String signToken, Activity activity) {
        this.controller = controller;
        this.params = params;
        this.orderNo = orderNo;
        this.orderId = orderId;
        this.payExtra = payExtra;
        this.signToken = signToken;
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("orderId", orderId);
        map.put("payExtra", payExtra);
        map.put("signToken", signToken);
        map.put("uid", params.getDisplayName());
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), new JumpCommand(activity, 45, map));
    }
}

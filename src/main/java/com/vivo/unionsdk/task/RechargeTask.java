/*
 * Runs one recharge request. When logged in, it gives the request a fresh transaction number and
 * registers the callback under it. An installed package older than the required version ends the
 * request at once with result -1. Otherwise it sends jump command 13 to the server. When logged
 * out, it stores the activity, the recharge info and the callback as pending state and shows
 * progress, leaving the pending action unchanged.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;

import java.util.Map;

import stringguard.runtime.core.codec.text.StringDecoder;

public class RechargeTask implements Runnable {
    public final UnionSdkCore manager;
    public final VivoRechargeInfo rechargeInfo;
    public final VivoPayCallback callback;
    public final Activity activity;

    public RechargeTask(UnionSdkCore manager, VivoRechargeInfo rechargeInfo, VivoPayCallback callback, Activity activity) {
        this.manager = manager;
        this.rechargeInfo = rechargeInfo;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(manager)) {
            UnionSdkCore.setPendingAction(manager, -1);
            // The number is set before the map is built and before the callback is registered, so
            // both see the new value.
            rechargeInfo.setTransNo(String.valueOf(UnionSdkCore.nextId()));
            Map<String, String> params = rechargeInfo.toMapParams();
            UnionSdkCore.getPayCallbacks(manager).put(rechargeInfo.getTransNo(), callback);
            params.put(StringDecoder.decode(new byte[]{}, 231), String.valueOf(true));
            int ver = com.vivo.unionsdk.utils.DeviceUtil.getVersion(activity, StringDecoder.decode(new byte[]{}, 83));
            // Example: version 600 dispatches result -1 to the callback that was just stored. It
            // then removes that entry so no stale callback stays keyed by this number.
            if (ver < 622) {
                String transNo = rechargeInfo.getTransNo();
                OrderResultInfo order = new OrderResultInfo.Builder().transNo(transNo).build();
                manager.dispatchPayResult(-1, order, UnionSdkCore.getPayCallbacks(manager).get(transNo));
                UnionSdkCore.getPayCallbacks(manager).remove(transNo);
                return;
            }
            JumpCommand cmd = new JumpCommand(activity, 13, params);
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
        } else {
            UnionSdkCore.setPendingActivity(manager, activity);
            UnionSdkCore.setPendingRechargeInfo(manager, rechargeInfo);
            UnionSdkCore.setPendingPayCallback(manager, callback);
            UnionSdkCore.showProgressFor(manager, activity);
        }
    }
}

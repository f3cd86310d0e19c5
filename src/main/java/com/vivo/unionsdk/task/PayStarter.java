/*
 * A Runnable that starts one payment through UnionSdkCore's static accessors. When the account is
 * not logged in, it records the request on the core as pending action 1, together with its
 * activity, pay info and callback, shows progress, and stops. Otherwise it clears the pending
 * action, runs the identity and payment checks, stores the callback under the pay info's callback
 * key, and builds a JumpCommand whose type depends on the kind of payment and the version of the
 * installed package. It then sends the command through CommandClient and reports the purchase.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.connection.BasePlugin;
import com.vivo.unionsdk.connection.ServicePlugin;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.PayReporter;

import java.util.Map;

import stringguard.core.core.codec.codec.StringDecoder;

/**
 * 发起支付：已登陆时构造支付命令发往服务器，未登陆时先缓存支付请求
 */
public class PayStarter implements Runnable {

    /**
     * Set once at construction; run only reads them, so each instance describes one payment
     * request.
     */
    public final com.vivo.unionsdk.task.UnionSdkCore core;
    public final VivoPayInfo payInfo;
    public final Activity activity;
    public final VivoPayCallback callback;

    public PayStarter(com.vivo.unionsdk.task.UnionSdkCore manager, VivoPayInfo payInfo, Activity activity,
                      VivoPayCallback callback) {
        this.core = manager;
        this.payInfo = payInfo;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 检查账号登陆状态
        if (!com.vivo.unionsdk.task.UnionSdkCore.checkLoggedInOf(this.core)) {
            // Action 1 together with the activity, info and callback stored on the core holds
            // everything needed to rebuild this payment later.
            UnionSdkCore.setPendingAction(this.core, 1);
            UnionSdkCore.setPendingActivity(this.core, this.activity);
            UnionSdkCore.setPendingPayInfo(this.core, this.payInfo);
            UnionSdkCore.setPendingPayCallback(this.core, this.callback);
            UnionSdkCore.showProgressFor(this.core, this.activity);
            return;
        }

        // Clears any pending action, since this payment goes ahead now.
        UnionSdkCore.setPendingAction(this.core, -1);


        if (UnionSdkCore.isDebugMode(this.core)) {
            String debugMode = com.vivo.unionsdk.Messages.getString(StringDecoder.name(new byte[]{}, 135));
            android.widget.Toast.makeText(UnionSdkCore.getContext(this.core), debugMode, android.widget.Toast.LENGTH_LONG).show();
        }
        // Payments with a second number must pass the activity version check first; a failure
        // returns without registering the callback or sending anything.
        if (this.payInfo.hasSecondNum()) {
            // 验证一下身份
            if (!com.vivo.unionsdk.task.UnionSdkCore.getAuthManager(this.core).checkActivityVersion(this.activity)) {
                return;
            }
        }
        // When startPay returns false, nothing further happens: no callback is stored and no
        // command is sent.
        if (!com.vivo.unionsdk.task.UnionSdkCore.getAuthManager(this.core).startPay(this.activity, this.payInfo, this.callback,
                UnionSdkCore.getAppType2(this.core))) {
            // 校验不通过，即不需要发起支付
            return;
        }

        com.vivo.unionsdk.task.UnionSdkCore.sendPlainCommandOf(this.core);
        // The callback is stored before the command goes out; a second payment with the same
        // callback key replaces the earlier callback.
        UnionSdkCore.getPayCallbacks(this.core).put(this.payInfo.getCallbackKey(), this.callback);
        JumpCommand payCommand = null;
        // 构造支付请求命令，并将命令发往服务器
        int versionCode = com.vivo.unionsdk.utils.DeviceUtil.getVersionCode(UnionSdkCore.getContext(this.core),
                StringDecoder.name(new byte[]{}, 78));

        // Withhold payments use type 45; payments with an ext uid or access openid use type 3;
        // other payments use type 39, or type 27 on the legacy path when the plugin is a
        // ServicePlugin.
        if (this.payInfo.isWithHoldPay()) {
            payCommand = new JumpCommand(this.activity, 45,
                    UnionSdkCore.buildPayParamsOf(this.core, this.payInfo));
        } else if (!TextUtils.isEmpty(this.payInfo.getExtUid()) || !TextUtils.isEmpty(this.payInfo.getAccessOpenid())) {
            if (versionCode < 1500) {
                // Falls back to 1 when the core's app type is -1, so -1 registers as 1 while 3
                // registers as 3.
                int extraFlag = UnionSdkCore.getAppType2(this.core) != -1 ? UnionSdkCore.getAppType2(this.core) : 1;

                BasePlugin plugin =  com.vivo.unionsdk.task.UnionSdkCore.getAccountHelper(this.core).getPlugin();
                if (plugin instanceof ServicePlugin) {
                    ((ServicePlugin) plugin).registerClient(extraFlag);
                }
            }
            Map payParams = UnionSdkCore.buildPayParamsOf(this.core, this.payInfo);
            payCommand = new JumpCommand(this.activity, 3, payParams);
        } else {
            if (versionCode < 1500) {
                (this.payInfo).unitConvert();
                BasePlugin plugin =  com.vivo.unionsdk.task.UnionSdkCore.getAccountHelper(this.core).getPlugin();
                if (plugin instanceof ServicePlugin) {
                    ((ServicePlugin) plugin).registerClient(0);
                    payCommand = new JumpCommand(this.activity, 27, this.payInfo.toMapParams());
                }
            } else {
                payCommand = new JumpCommand(this.activity, 39, this.payInfo.toMapParams());
            }
        }
        // Logging, sending and purchase reporting all use the same payInfo object after the
        // command is built.
        UnionSdkCore.logPayInfoOf(this.core, this.payInfo);
        CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), payCommand);
        // 上报购买事件
        PayReporter.reportPay(this.activity, this.payInfo);
    }
}

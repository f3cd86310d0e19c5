/*
 * Runs one payment request on behalf of the core object. When logged in, it checks versions,
 * starts the client pay, and registers the callback. It then builds a parameter map that carries
 * the pay mode and picks a jump command from the buyer identifiers and an installed package
 * version. It sends that command to the server and reports the payment. When logged out, it parks
 * every part of the request on the core as pending state under action code 2 and shows progress
 * instead.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.connection.BasePlugin;
import com.vivo.unionsdk.connection.ServicePlugin;

import java.util.Map;

import stringguard.runtime.core.codec.text.StringDecoder;
import stringguard.runtime.core.codec.text.AltStringDecoder;

public class PayTask implements Runnable {
    public final UnionSdkCore manager;
    public final VivoPayInfo payInfo;
    public final Activity activity;
    public final VivoPayCallback callback;
    public final int payType;

    public PayTask(UnionSdkCore manager, VivoPayInfo payInfo, Activity activity, VivoPayCallback callback, int payType) {
        this.manager = manager;
        this.payInfo = payInfo;
        this.activity = activity;
        this.callback = callback;
        this.payType = payType;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(manager)) {
            // A started pay uses -1 as the pending action, while the logged-out branch records 2.
            UnionSdkCore.setPendingAction(manager, -1);
            if (UnionSdkCore.isDebugMode(manager)) {
                Toast.makeText(UnionSdkCore.getContext(manager), com.vivo.unionsdk.Messages.getMessage(StringDecoder.decode(new byte[]{}, 194)), 1).show();
            }
            boolean hasExtUid = !TextUtils.isEmpty(payInfo.getExtUid());
            // Only a request with a second number needs the activity version check, and failing it
            // ends the run silently, with no callback invoked.
            if (payInfo.hasSecondNum() && !UnionSdkCore.getAuthManager(manager).checkActivityVersion(activity)) {
                return;
            }
            // A false result stops the run before the callback is registered or any command is
            // sent.
            boolean ok = UnionSdkCore.getAuthManager(manager).startPayForClient(activity, payInfo, callback, payType, UnionSdkCore.getAppType2(manager), hasExtUid);
            if (!ok) return;
            UnionSdkCore.sendPlainCommandOf(manager);
            // The callback is registered under the payment's callback key before the command goes
            // out.
            UnionSdkCore.getPayCallbacks(manager).put(payInfo.getCallbackKey(), callback);
            JumpCommand cmd = null;
            // With neither an external uid nor an access openid, the command depends on the
            // installed version of a package. Otherwise the core's own parameter builder and
            // command 40 are used.
            if (TextUtils.isEmpty(payInfo.getExtUid()) && TextUtils.isEmpty(payInfo.getAccessOpenid())) {
                String pkg64 = StringDecoder.decode(new byte[]{}, 225);
                int ver = com.vivo.unionsdk.utils.DeviceUtil.getVersion(UnionSdkCore.getContext(manager), pkg64);
                // Example: version 1400 converts units and uses command 27 only when the plugin is
                // a ServicePlugin. Version 1500 or higher skips conversion and uses command 39.
                if (ver < 1500) {
                    payInfo.unitConvert();
                    Map<String, String> params = payInfo.toMapParams();
                    String modeHex = AltStringDecoder.decode(new byte[]{}, 127);
                    String payMode = String.valueOf(payType);
                    params.put(modeHex, payMode);
                    BasePlugin plugin = UnionSdkCore.getAccountHelper(manager).getPlugin();
                    if (plugin instanceof ServicePlugin) {
                        ((ServicePlugin) plugin).registerClient(0);
                        cmd = new JumpCommand(activity, 27, params);
                    }
                } else {
                    Map<String, String> params = payInfo.toMapParams();
                    String modeHex = AltStringDecoder.decode(new byte[]{}, 202);
                    String payMode = String.valueOf(payType);
                    params.put(modeHex, payMode);
                    cmd = new JumpCommand(activity, 39, params);
                }
            } else {
                BasePlugin plugin = UnionSdkCore.getAccountHelper(manager).getPlugin();
                Map<String, String> params = UnionSdkCore.buildPayParamsOf(manager, payInfo);
                String modeHex = AltStringDecoder.decode(new byte[]{}, 156);
                String payMode = String.valueOf(payType);
                params.put(modeHex, payMode);
                if (plugin instanceof ServicePlugin) {
                    cmd = new JumpCommand(activity, 40, params);
                }
            }
            // Logging, sending and reporting run for every branch that got past the checks above,
            // addressed by the activity's package name.
            UnionSdkCore.logPayInfoOf(manager, payInfo);
            CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
            com.vivo.unionsdk.report.PayReporter.reportPay(activity, payInfo);
        } else {
            UnionSdkCore.setPendingAction(manager, 2);
            UnionSdkCore.setPendingActivity(manager, activity);
            UnionSdkCore.setPendingPayInfo(manager, payInfo);
            UnionSdkCore.setPendingPayCallback(manager, callback);
            UnionSdkCore.setPendingPayMode(manager, payType);
            UnionSdkCore.showProgressFor(manager, activity);
        }
    }
}

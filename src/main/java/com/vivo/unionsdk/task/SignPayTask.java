/*
 * Runs one sign-pay request. When logged in and the sign info is valid, it checks the pay version
 * and registers the callback under the agreement number. If the uid is empty, it fills it from the
 * plugin's display name. It then sends jump command 49 and returns without calling the callback.
 * An invalid info or a failed version check reports straight back through the callback instead.
 * When logged out, it records pending action 5 with the activity, info and callback, and shows
 * progress.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginManager;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;

import stringguard.runtime.core.codec.text.AltStringDecoder;

public class SignPayTask implements Runnable {
    public final UnionSdkCore manager;
    public final SignPayInfo signInfo;
    public final SignPayResultCallback callback;
    public final Activity activity;

    public SignPayTask(UnionSdkCore manager, SignPayInfo signInfo, SignPayResultCallback callback, Activity activity) {
        this.manager = manager;
        this.signInfo = signInfo;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(manager)) {
            UnionSdkCore.setPendingAction(manager, -1);
            boolean valid = signInfo.check();
            // -1 stays as the result when the info is valid but the pay version check fails.
            // Invalid info changes it to -3.
            int code = -1;
            if (!valid) {
                String err = signInfo.toString();
                com.vivo.unionsdk.utils.Logger.i(AltStringDecoder.decode(new byte[]{}, 150), err);
                code = -3;
            } else if (UnionSdkCore.getAuthManager(manager).checkPayVersion(activity)) {
                UnionSdkCore.getSignPayCallbacks(manager).put(signInfo.getCpAgreementNo(), callback);
                // If no plugin parameters exist for this package, the uid stays empty and the
                // command is sent anyway.
                if (TextUtils.isEmpty(signInfo.getUid())) {
                    PluginManager pm = PluginManager.getInstance();
                    String pkg = UnionSdkCore.getPackageNameOf(manager);
                    SdkParams params = pm.getPluginByPackage(pkg);
                    if (params != null) {
                        signInfo.setUid(params.getDisplayName());
                    }
                }
                JumpCommand cmd = new JumpCommand(activity, 49, signInfo.toMapParams());
                CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                return;
            }
            // Reached only on failure, with code -3 for invalid info or -1 for a failed version
            // check, and null as the second argument.
            callback.onSignPayResult(code, null);
        } else {
            UnionSdkCore.setPendingAction(manager, 5);
            UnionSdkCore.setPendingActivity(manager, activity);
            UnionSdkCore.setPendingSignInfo(manager, signInfo);
            UnionSdkCore.setPendingSignCallback(manager, callback);
            UnionSdkCore.showProgressFor(manager, activity);
        }
    }
}

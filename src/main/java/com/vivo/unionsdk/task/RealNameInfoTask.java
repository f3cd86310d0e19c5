/*
 * Requests real-name info for a logged-in user. It first stores the caller's callback in the core.
 * It then either sends a GetRealNameInfoCommand through CommandClient or, for a version code from
 * 1 to 639, reports failure at once. Nothing happens when the user is not logged in.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.utils.DeviceUtil;

import strings.runtime.support.text.decoder.StringDecoder2;

public class RealNameInfoTask implements Runnable {
    public final Activity activity;
    public final VivoRealNameInfoCallback callback;
    public final UnionSdkCore manager;

    public RealNameInfoTask(UnionSdkCore unionSdkCore, VivoRealNameInfoCallback vivoRealNameInfoCallback, Activity activity) {
        this.manager = unionSdkCore;
        this.callback = vivoRealNameInfoCallback;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(this.manager)) {
            // The callback is stored before the version check, so a later reply to the command can
            // reach it.
            UnionSdkCore.setRealNameInfoCallback(this.manager, this.callback);
            int versionCode = DeviceUtil.getVersionCode(this.activity, StringDecoder2.decode(new byte[]{}, 179));
            // versions in (0, 640) get the failure callback instead of the command
            if (versionCode <= 0 || versionCode >= 640) {
                GetRealNameInfoCommand getRealNameInfoCommand = new GetRealNameInfoCommand();
                CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), getRealNameInfoCommand);
                return;
            }
            VivoRealNameInfoCallback realNameInfoCallback;
            if (UnionSdkCore.getRealNameInfoCallback(this.manager) != null) {
                realNameInfoCallback = UnionSdkCore.getRealNameInfoCallback(this.manager);
                realNameInfoCallback.onGetRealNameInfoFailed();
                // Clearing the callback after the failure call keeps the same callback from being
                // fired a second time.
                UnionSdkCore.setRealNameInfoCallback(this.manager, null);
            }
        }
    }
}

/*
 * Starts the pay flow for an activity, or records the request when no user is logged in. When
 * logged in, the task clears the pending action and asks the auth manager to start with the app
 * type. If that succeeds, it builds a parameter map, reports an event and sends jump command 2.
 * When logged out, it stores pending action 0 and the activity on the controller and shows
 * progress on that activity.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.unionsdk.ChannelPreferences;
import com.vivo.unionsdk.IdProvider;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.report.PayReporter;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import stringprotect.runtime.core.codec.impl.StringDecoder;
import stringprotect.runtime.core.codec.impl.StringDecrypter;

public class LaunchTask implements Runnable {
    public final Activity activity;
    public final UnionSdkCore controller;

    public LaunchTask(final UnionSdkCore controller, final Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(this.controller)) {
            // This -1 replaces the 0 that the logged-out branch below stores.
            UnionSdkCore.setPendingAction(this.controller, -1);
            if (UnionSdkCore.isDebugMode(this.controller)) {
                Toast.makeText(UnionSdkCore.getContext(this.controller), Messages.get(StringDecrypter.decrypt(new byte[]{}, 91)), 1).show();
            }
            // If startPayWithType returns false, the task ends here with no report and no command
            // sent.
            if (UnionSdkCore.getAuthManager(this.controller).startPayWithType(this.activity, UnionSdkCore.getAppType2(this.controller))) {
                Map<String, Object> json = new HashMap<>();
                json.put(StringDecrypter.decrypt(new byte[]{}, 52), String.valueOf(false));
                json.put(StringDecrypter.decrypt(new byte[]{}, 195), IdProvider.getInstance(UnionSdkCore.getContext(this.controller)).getId());
                // The third entry is added only when ChannelPreferences holds a true flag for this
                // package. Its default is false, so otherwise the map has just the two entries
                // above.
                if (ChannelPreferences.getInstance(this.activity).getFlag(this.activity.getPackageName(), false)) {
                    Logger.i(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 147));
                    json.put(StringDecoder.decode(new byte[]{}, 48), String.valueOf(true));
                }
                PayReporter.reportEvent(UnionSdkCore.getContext(this.controller), StringDecoder.decode(new byte[]{}, 6), new String[0]);
                CommandClient.getInstance().sendCommandToServer(this.activity.getPackageName(), new JumpCommand(this.activity, 2, json));
                return;
            }
            return;
        }
        // The logged-out path sends nothing and only records the request on the controller.
        UnionSdkCore.setPendingAction(this.controller, 0);
        UnionSdkCore.setPendingActivity(this.controller, this.activity);
        UnionSdkCore.showProgressFor(this.controller, this.activity);
        Logger.i(StringDecrypter.decrypt(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 43));
    }
}

/*
 * Runs one callback request for the core. When the user is logged in, it either answers the
 * callback at once for older versions or registers the callback under its key and sends the key
 * and params as a command through CommandClient. When the user is not logged in, it does nothing
 * and the callback is never invoked.
 */
package com.vivo.unionsdk.task;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoUnionCommand;
import com.vivo.unionsdk.utils.DeviceUtil;

import strings.runtime.support.text.decoder.StringDecoder;

public class CallbackCommandTask implements Runnable {
    public final Context context;
    public final VivoCallback callback;
    public final String key;
    public final String params;
    public final UnionSdkCore manager;

    public CallbackCommandTask(UnionSdkCore unionSdkCore, Context context, VivoCallback vivoCallback, String str, String str2) {
        this.manager = unionSdkCore;
        this.context = context;
        this.callback = vivoCallback;
        this.key = str;
        this.params = str2;
    }

    @Override
    public void run() {
        if (UnionSdkCore.checkLoggedInOf(this.manager)) {
            // versions up to 640 answer directly instead of sending the command
            if (DeviceUtil.getVersionCode(this.context, StringDecoder.decode(new byte[]{}, 211)) <= 640) {
                this.callback.onCallbackResult(this.key, StringDecoder.decode(new byte[]{}, 211), "");
                return;
            }
            // The callback is stored under its key before the command is sent, so the reply for
            // that key can be routed back to it.
            UnionSdkCore.getCallbackMap(this.manager).put(this.key, this.callback);
            VivoUnionCommand vivoUnionCommand = new VivoUnionCommand();
            vivoUnionCommand.setCommandParams(this.key, this.params);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), vivoUnionCommand);
        }
    }
}

/*
 * Decides whether the chain may continue by asking the shared AuthClient whether the installed
 * client has a given ability. If it has, control passes on through proceed(). If not, the user is
 * sent to a client activity with the same type value 1002 that SubmitCallback uses, and the chain
 * stops.
 */
package com.vivo.sdkplugin.verify;

import android.app.Activity;

import com.vivo.sdkplugin.RequestInfo;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;

import java.util.HashMap;

import stringcrypt.runtime.internal.text.decode.StringDecoder;
import stringcrypt.runtime.internal.text.decode.StringDecoder2;

//$完成对校验环境的确认;
public class VerificationGate implements Action {

    /**
     * Casts to RequestInfo and uses its activity both as launch context and as the caller package,
     * so a null activity here would throw.
     */
    private void jumpToClient(Context2 context2) {
        Activity activity = ((RequestInfo)context2).getActivity();
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.name(new byte[]{}, 171), String.valueOf(1002));
        hashMap.put(StringDecoder2.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 80));
        JumpUtils.jumpToClientActivity(activity, MapUtils.appendParams(StringDecoder2.decode(new byte[]{}, 149), hashMap), activity.getPackageName(), hashMap);
    }

    @Override
    public void execute(Context2 context2) {
        Logger.info(StringDecoder2.decode(new byte[]{}, 215), StringDecoder.name(new byte[]{}, 234));
        if ((AuthClient.getInstance()).checkApkAbility2(StringDecoder.name(new byte[]{}, 125))) {
            Logger.info(StringDecoder.name(new byte[]{}, 50), StringDecoder.name(new byte[]{}, 130));
            context2.proceed();
            // Returning right after proceed() keeps the jump below from also running when the
            // check passes.
            return;
        }
        Logger.info(StringDecoder2.decode(new byte[]{}, 101), StringDecoder.name(new byte[]{}, 140));
        // No failure callback fires on this path and proceed() is not called.
        this.jumpToClient(context2);
    }
}

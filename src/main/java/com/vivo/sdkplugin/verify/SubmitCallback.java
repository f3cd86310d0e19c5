/*
 * Turns the numeric result of the submitted command into one of three outcomes for the request.
 * Zero reports success on the request. -500 opens a client activity from the request's activity
 * with type value 1002 and one more fixed pair. Any other code goes to the request's callback as a
 * verification failure.
 */
package com.vivo.sdkplugin.verify;

import android.app.Activity;

import com.vivo.sdkplugin.RequestInfo;
import com.vivo.sdkplugin.callback.ResultListener;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.utils.MapUtils;

import java.util.HashMap;

import stringcrypt.runtime.internal.text.decode.StringDecoder;
import stringcrypt.runtime.internal.text.decode.StringDecoder2;

public class SubmitCallback implements ResultListener {
    public final RequestInfo request;
    public final RequestSubmitter action;
    
    public SubmitCallback(RequestSubmitter action, RequestInfo requestInfo) {
        this.action = action;
        this.request = requestInfo;
    }

    @Override
    public void onResult(int i) {
        if (i == 0) {
            request.notifySuccess();
        } else if (i == -500) {
            Activity activity = request.getActivity();
            HashMap hashMap = new HashMap<>();
            hashMap.put(StringDecoder2.decode(new byte[]{}, 228), String.valueOf(1002));
            hashMap.put(StringDecoder.name(new byte[]{}, 246), StringDecoder.name(new byte[]{}, 97));
            // The same map builds the target through appendParams and is also passed as the last
            // argument, with the host activity's package as caller.
            JumpUtils.jumpToClientActivity(activity, MapUtils.appendParams(StringDecoder.name(new byte[]{}, 145), hashMap), activity.getPackageName(), hashMap);
        } else {
            request.getCallback().verifyFailed(i);
        }
    }
}

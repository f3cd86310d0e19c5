/*
 * Checks that the request passed along the chain has each field later steps rely on, then either
 * lets the chain continue or reports failure. The context is cast to RequestInfo. The first
 * missing field picks a message, and if no check matched, proceed() hands control on. Otherwise
 * the shared AuthClient gets failure code 100 and the chain stops here.
 */
package com.vivo.sdkplugin.verify;

import android.text.TextUtils;

import com.vivo.sdkplugin.RequestInfo;
import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.utils.Logger;

import stringcrypt.runtime.internal.text.decode.StringDecoder;
import stringcrypt.runtime.internal.text.decode.StringDecoder2;

//$完成对请求参数的校验;
public class ParamValidator implements Action {

    @Override
    public void execute(Context2 context2) {
        Logger.info(StringDecoder.name(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 17));
        
        // The cast assumes the chain's context is always a RequestInfo; any other Context2 throws
        // ClassCastException.
        RequestInfo requestInfo = (RequestInfo) context2;
        String msg="";
        
        // Checks run in a fixed order and only the first problem is reported: with both ticket and
        // token empty, only the ticket branch sets msg.
        if(TextUtils.isEmpty(requestInfo.getOpenId())){
            msg = StringDecoder2.decode(new byte[]{}, 49);
        }else if(requestInfo.getActivity()==null){
            msg = StringDecoder.name(new byte[]{}, 202);
        }else if(requestInfo.getCallback()==null){
            msg = StringDecoder2.decode(new byte[]{}, 98);
        }else if(TextUtils.isEmpty(requestInfo.getTicket())){
            msg = StringDecoder.name(new byte[]{}, 204);
        }else if(TextUtils.isEmpty(requestInfo.getAppId())){
            msg = StringDecoder2.decode(new byte[]{}, 10);
        }else if(TextUtils.isEmpty(requestInfo.getToken())){
            msg = StringDecoder2.decode(new byte[]{}, 70);
        }

        // msg keeps its initial value only when no branch above matched.
        if (TextUtils.isEmpty(msg)) {
            Logger.warn(StringDecoder.name(new byte[]{}, 184), StringDecoder.name(new byte[]{}, 193));
            context2.proceed();
        } else {
            Logger.warn(StringDecoder.name(new byte[]{}, 45), StringDecoder.name(new byte[]{}, 243)+msg);
            // proceed() is not called here, so later actions never run for this request.
            AuthClient.getInstance().onVerifyFailed(100);
        }
    }
}

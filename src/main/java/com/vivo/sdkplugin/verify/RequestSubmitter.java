/*
 * Sends the checked request to the SDK core as an authenticated command and hands the outcome to a
 * SubmitCallback. Open ID, ticket, app ID and token are copied from the RequestInfo context into a
 * parameter map, and the command is tagged with the calling activity's package name. proceed() is
 * not called here; the result is handled in the callback.
 */
package com.vivo.sdkplugin.verify;

import com.vivo.sdkplugin.RequestInfo;
import com.vivo.sdkplugin.request.RequestParams;
import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;

import stringcrypt.runtime.internal.text.decode.StringDecoder;
import stringcrypt.runtime.internal.text.decode.StringDecoder2;

public class RequestSubmitter implements Action {

    @Override
    public void execute(Context2 context2) {
        Logger.info(StringDecoder2.decode(new byte[]{}, 148), StringDecoder.name(new byte[]{}, 69));
        
        RequestInfo requestInfo = (RequestInfo) context2;
        // getActivity() is used without a null check, so this relies on an earlier check such as
        // ParamValidator rejecting a null activity.
        String pkgName = requestInfo.getActivity().getPackageName();
        RequestParams params = new RequestParams();
        HashMap map = new HashMap<>();
        String openID = requestInfo.getOpenId();
        map.put(StringDecoder2.decode(new byte[]{}, 121), openID);
        String ticket = requestInfo.getTicket();
        map.put(StringDecoder2.decode(new byte[]{}, 247), ticket);
        String appID = requestInfo.getAppId();
        map.put(StringDecoder.name(new byte[]{}, 16), appID);
        String token = requestInfo.getToken();
        map.put(StringDecoder2.decode(new byte[]{}, 73), token);
        params.setParams(map);
        // The callback keeps the request so the result can reach that request's own notifySuccess
        // or callback.
        UnionSdkCore.getInstance().sendCommandWithAuth(params, new SubmitCallback(this, requestInfo), pkgName);
    }
}

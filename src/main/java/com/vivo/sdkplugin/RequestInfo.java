package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.sdkplugin.verify.Context2;
import com.vivo.sdkplugin.verify.ParamValidator;
import com.vivo.sdkplugin.verify.RequestSubmitter;
import com.vivo.sdkplugin.verify.VerificationGate;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.task.SdkInitializer;

// One verification request: the gate, the parameter check and the submit run in turn.
public class RequestInfo extends Context2 {
    private AuthenticCallback callback;
    private Activity activity;
    private String appId;
    private String openId;
    private String ticket;
    private String token;

    public static RequestInfo create(AuthenticCallback callback, Activity activity, String appId, String sdkVersion,
                                     String pluginPackage, String pluginVersion) {
        RequestInfo info = new RequestInfo();
        info.callback = callback;
        info.activity = activity;
        info.appId = appId;
        SdkParams account = activity == null ? null
                : SdkInitializer.getInstance().getChannel().getAccountInfo(activity.getPackageName());
        if (account != null) {
            info.openId = account.getOpenId();
            info.ticket = account.getSessionId();
            info.token = account.getAuthToken();
        }
        info.add(new VerificationGate());
        info.add(new ParamValidator());
        info.add(new RequestSubmitter());
        return info;
    }

    public void send() {
        proceed();
    }

    public void notifySuccess() {
        AuthClient.getInstance().onVerifySuccess();
    }

    public AuthenticCallback getCallback() { return callback; }
    public Activity getActivity() { return activity; }
    public String getAppId() { return appId; }
    public String getOpenId() { return openId; }
    public String getTicket() { return ticket; }
    public String getToken() { return token; }
}

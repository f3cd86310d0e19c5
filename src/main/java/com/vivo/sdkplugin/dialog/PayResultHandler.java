package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.task.AuthClient;

// The verification's payment result: paid passes the verification, anything else fails it with the pay code.
public class PayResultHandler implements VivoPayCallback {
    private final PayCallback payCallback;

    public PayResultHandler(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
        if (code == 0) {
            AuthClient.getInstance().onVerifySuccess();
        } else {
            AuthClient.getInstance().onVerifyFailed(code);
        }
        ((Activity) payCallback.payClickListener.dialog.getHostContext()).finish();
    }
}

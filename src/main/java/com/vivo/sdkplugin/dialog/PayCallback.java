package com.vivo.sdkplugin.dialog;

import android.app.Activity;

import com.vivo.sdkplugin.callback.PayResultListener;
import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.task.SdkInitializer;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Logger;

import textguard.codec.impl.runtime.decode.TextDecoder;

public class PayCallback implements PayResultListener {
    public final PayClickListener payClickListener;

    public PayCallback(PayClickListener listener) {
        this.payClickListener = listener;
    }

    @Override
    public void onPayResult(VivoPayInfo vivoPayInfo) {
        if (vivoPayInfo == null) {
            AuthClient.getInstance().onVerifyFailed(105);
            this.payClickListener.dialog.cancel();
            return;
        }
        Activity activity = (Activity) this.payClickListener.dialog.getHostContext();
        Logger.debug(TextDecoder.cacheHelper(new byte[]{}, 116), TextDecoder.cacheHelper(new byte[]{}, 72));
        SdkInitializer.getInstance().getChannel().pay(activity, vivoPayInfo, new PayResultHandler(this));
    }
}

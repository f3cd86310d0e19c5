package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.task.AuthClient;

import textguard.codec.impl.runtime.decode.StringDecoder;
import textguard.codec.impl.runtime.decode.TextDecoder;

public class CancelClickListener implements View.OnClickListener {
    public final ExitDialog.ExitConfirmDialog dialog;

    public CancelClickListener(ExitDialog.ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.reportEvent(this.dialog.getContext(), StringDecoder.name(new byte[]{}, 47), TextDecoder.cacheHelper(new byte[]{-126}, 179));
        this.dialog.cancel();
        AuthClient.getInstance().onVerifyFailed(106);
    }
}

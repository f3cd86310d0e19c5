package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.unionsdk.task.AuthClient;

import textguard.codec.impl.runtime.decode.StringDecoder;

public class RetainCancelClickListener implements View.OnClickListener {
    public final ExitDialog.ExitRetainDialog dialog;

    public RetainCancelClickListener(ExitDialog.ExitRetainDialog exitRetainDialog) {
        this.dialog = exitRetainDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.reportEvent(this.dialog.getContext(), StringDecoder.name(new byte[]{}, 251), StringDecoder.name(new byte[]{}, 220));
        AuthClient.getInstance().onVerifyFailed(101);
        this.dialog.cancel();
    }
}

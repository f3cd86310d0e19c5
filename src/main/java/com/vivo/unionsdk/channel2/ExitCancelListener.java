package com.vivo.unionsdk.channel2;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoExitCallback;

// "Stay" on the exit dialog: the game goes on.
public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final SdkImpl sdk;
    public final VivoExitCallback exitCallback;

    public ExitCancelListener(SdkImpl sdk, VivoExitCallback callback) {
        this.sdk = sdk;
        this.exitCallback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        exitCallback.onExitCancel();
    }
}

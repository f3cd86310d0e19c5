package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

// A cancelled verification dialog closes its host screen.
public class ExitCancelListener implements DialogInterface.OnCancelListener {
    private final ExitDialog exitDialog;

    public ExitCancelListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        exitDialog.finish();
    }
}

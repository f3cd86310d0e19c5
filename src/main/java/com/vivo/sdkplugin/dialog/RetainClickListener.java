package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

import com.vivo.unionsdk.utils.DeviceUtil;

import textguard.codec.impl.runtime.decode.TextDecoder;

public class RetainClickListener implements View.OnClickListener {
    public final ExitDialog.ExitRetainDialog dialog;

    public RetainClickListener(ExitDialog.ExitRetainDialog exitRetainDialog) {
        this.dialog = exitRetainDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.ExitRetainDialog exitRetainDialog = this.dialog;
        // only the first click is handled
        if (!exitRetainDialog.clicked) {
            exitRetainDialog.clicked = true;
            ExitDialog.reportEvent(exitRetainDialog.getContext(), TextDecoder.cacheHelper(new byte[]{}, 199), TextDecoder.cacheHelper(new byte[]{}, 240));
            DeviceUtil.launch((Activity) this.dialog.getHostContext(), TextDecoder.cacheHelper(new byte[]{}, 210));
        }
    }
}

package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.view.View;

public class TipConfirmClickListener implements View.OnClickListener {
    private final TipPopup.TipDialog dialog;

    public TipConfirmClickListener(TipPopup.TipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ((Activity) dialog.getHostContext()).finish();
    }
}

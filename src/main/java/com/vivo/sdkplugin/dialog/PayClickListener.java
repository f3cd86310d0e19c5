package com.vivo.sdkplugin.dialog;

import android.view.View;

import com.vivo.sdkplugin.order.PayOrder;
import com.vivo.unionsdk.task.AuthClient;
import com.vivo.unionsdk.task.UnionSdkCore;

import textguard.codec.impl.runtime.decode.StringDecoder;
import textguard.codec.impl.runtime.decode.TextDecoder;

public class PayClickListener implements View.OnClickListener {
    public final ExitDialog.ExitConfirmDialog dialog;

    public PayClickListener(ExitDialog.ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        ExitDialog.reportEvent(this.dialog.getContext(), TextDecoder.cacheHelper(new byte[]{}, 251), StringDecoder.name(new byte[]{}, 45));
        this.dialog.dismiss();
        PayOrder payOrder = new PayOrder();
        payOrder.setParams(AuthClient.getInstance().getParams());
        UnionSdkCore.getInstance().sendCommandWithPayListener(payOrder, new PayCallback(this), this.dialog.getContext().getPackageName());
    }
}

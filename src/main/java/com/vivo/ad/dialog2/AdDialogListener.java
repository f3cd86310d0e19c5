package com.vivo.ad.dialog2;

/** What an ad dialog tells its owner: that it showed and that it closed. */
public interface AdDialogListener {
    void onShow();

    void onDismiss();
}

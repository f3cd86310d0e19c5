package com.vivo.mobilead.g;

import android.content.DialogInterface;

/** Stand-in for the ad SDK's obfuscated show-listener wrapper "g.f" (outside code): forwards to the listener, if any. */
public class f<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {
    private final T listener;

    public f(T listener) {
        this.listener = listener;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (listener != null) {
            listener.onShow(dialog);
        }
    }
}

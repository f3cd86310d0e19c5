package com.vivo.mobilead.g;

import android.content.DialogInterface;

/** Stand-in for the ad SDK's obfuscated dismiss-listener wrapper "g.e" (outside code): forwards to the listener, if any. */
public class e<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {
    private final T listener;

    public e(T listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}

package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.widget.Toast;

/** The short messages of the SDK's screens. */
public class ToastView {
    private final Context context;
    private Toast toast;

    public ToastView(Context context) {
        this.context = context;
    }

    public void show(String message) {
        hide();
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}

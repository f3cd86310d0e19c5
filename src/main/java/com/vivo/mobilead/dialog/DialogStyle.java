package com.vivo.mobilead.dialog;

/** The look an ad dialog is asked for (0: the SDK's default). */
public class DialogStyle {
    public final int style;

    public DialogStyle(int style) {
        this.style = style;
    }
}

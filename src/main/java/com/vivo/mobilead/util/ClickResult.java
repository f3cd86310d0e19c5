package com.vivo.mobilead.util;

/** The outcome of opening an ad's target: success, or an error code and message. */
public class ClickResult {
    public final boolean success;
    public final int code;
    public final String message;

    public ClickResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}

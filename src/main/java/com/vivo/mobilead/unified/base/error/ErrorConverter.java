package com.vivo.mobilead.unified.base.error;

/** The SDK's error codes for the errors of its parts. */
public class ErrorConverter {
    public static final int VIDEO_ERROR = 40220;

    /** A player error (its "what") as the SDK's video error code: every player error is a play failure. */
    public static int toVideoErrorCode(int what) {
        return VIDEO_ERROR;
    }
}

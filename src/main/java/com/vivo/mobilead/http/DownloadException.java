package com.vivo.mobilead.http;

/**
 * A failed ad SDK request: the SDK's error code and its message
 */
public class DownloadException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public DownloadException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

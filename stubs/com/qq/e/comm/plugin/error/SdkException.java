/* Stand-in for Tencent's ad SDK (GDT) class SdkException: the ad service is not rebuilt; an error with its code. */
package com.qq.e.comm.plugin.error;

public class SdkException extends Exception {
    private final int errorCode;

    public SdkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

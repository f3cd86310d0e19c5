/* Stand-in for Tencent's ad SDK (GDT) class HttpException: the ad service is not rebuilt; a failed request's code. */
package com.qq.e.comm.plugin.net;

public class HttpException extends Exception {
    private final int errorCode;

    public HttpException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

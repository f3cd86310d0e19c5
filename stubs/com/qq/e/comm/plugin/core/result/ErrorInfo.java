/* Stand-in for Tencent's ad SDK (GDT) class ErrorInfo: the ad service is not rebuilt; an error's code and message. */
package com.qq.e.comm.plugin.core.result;

public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}

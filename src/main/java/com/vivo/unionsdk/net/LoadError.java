/*
 * Carries the failure details given to onDataLoadFailed. Every instance has code -1 and enabled
 * false, and a message is set only for error code 0, so other codes leave it null.
 */
package com.vivo.unionsdk.net;

import encrypted.strings.runtime.support.decoder.StringDecoder;

/**
 * 请求的数据加载失败时的失败信息定义，目前定义有三种失败的信息
 */
public class LoadError {
    private String message;
    private boolean enabled;
    private int code;

    public LoadError(int errorCode) {
        code = -1;
        enabled = false;
        if (0 == errorCode) {
            message = StringDecoder.name(new byte[]{}, 1);
        }
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}

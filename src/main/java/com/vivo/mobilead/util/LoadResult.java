package com.vivo.mobilead.util;

/** The result of an ad load from one source: success, or an error code and message. */
public class LoadResult {
    private int source;
    private int code;
    private String message;
    private boolean success;

    public LoadResult setSource(int source) {
        this.source = source;
        return this;
    }

    public LoadResult setCode(int code) {
        this.code = code;
        return this;
    }

    public LoadResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public int getSource() {
        return source;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}

package com.vivo.mobilead.http;

/**
 * Gets the parsed answer of a request
 */
public interface Listener {
    void onResult(Object result);
}

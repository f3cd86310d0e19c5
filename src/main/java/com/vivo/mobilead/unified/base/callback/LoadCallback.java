package com.vivo.mobilead.unified.base.callback;

/**
 * Result of an asynchronous read from the main disk cache; data is null when the key is not cached
 */
public interface LoadCallback {
    void onResult(String key, byte[] data);
}

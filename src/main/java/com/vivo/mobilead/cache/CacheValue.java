package com.vivo.mobilead.cache;

/**
 * A value for the key/value file cache: the text, its ETag and how long it stays fresh (Cache-Control
 * max age, seconds)
 */
public class CacheValue {
    final String data;
    final String etag;
    final long cacheControl;

    public CacheValue(String data, String etag, long cacheControl) {
        this.data = data;
        this.etag = etag;
        this.cacheControl = cacheControl;
    }
}

package com.vivo.mobilead.storage;

/**
 * HTTP-cache metadata of one key: its Cache-Control max age, ETag and expiry time
 */
public class CacheEntry {
    public String key;
    public long cacheControl;
    public String etag;
    public long expire;

    public CacheEntry(String key, long cacheControl, String etag, long expire) {
        this.key = key;
        this.cacheControl = cacheControl;
        this.etag = etag;
        this.expire = expire;
    }
}

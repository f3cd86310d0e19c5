package com.vivo.mobilead.storage.db;

import com.vivo.mobilead.storage.CacheEntry;

/**
 * Where the HTTP-cache metadata is kept
 */
public interface CacheStore {
    CacheEntry findByKey(String key);

    CacheEntry touch(String key, long expire);

    void save(String key, CacheEntry entry);

    void closeDatabase();
}

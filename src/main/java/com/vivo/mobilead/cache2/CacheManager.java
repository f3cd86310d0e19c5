/*
 * Wraps one process-wide CacheStore behind a lazily created singleton. init builds the store once,
 * from the given limits and a chosen directory, and the instance methods then forward put, get,
 * getEntry, remove and clear to it. The store and the initialized flag are static, so every caller
 * shares them. Until init has run, each accessor does nothing or returns an empty result.
 */
package com.vivo.mobilead.cache2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.vivo.mobilead.cache.CacheStore;
import com.vivo.mobilead.cache.CacheValue;
import com.vivo.mobilead.storage.CacheEntry;
import com.vivo.mobilead.util.AppInfoManager;

import java.io.File;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

public class CacheManager {
    private static CacheStore cacheStore;
    private static boolean initialized;

    /**
     * The JVM creates INSTANCE only when Holder is first used, and class initialization makes that
     * creation thread-safe without locking.
     */
    public static class Holder {
        private static final CacheManager INSTANCE = new CacheManager();

        public static CacheManager get() {
            return INSTANCE;
        }
    }

    public static CacheManager getInstance() {
        return Holder.get();
    }

    /**
     * Only the first call takes effect, so a later call with different limits is ignored.
     * synchronized stops two threads from both passing the flag check and each building a store.
     */
    public synchronized void init(Context context, int maxCacheCount, int maxCacheTilDays) {
        if (initialized) {
            return;
        }
        initialized = true;
        context.getApplicationContext();
        cacheStore = buildCache(context, maxCacheCount, maxCacheTilDays);
    }

    private static CacheStore buildCache(Context context, int maxCacheCount, int maxCacheTilDays) {
        CacheStore.Builder builder = new CacheStore.Builder(context).setDirectory(resolveCacheDir(context));
        // A non-positive limit leaves the builder's own default in place. For example, init(ctx,
        // 0, 7) sets only a seven-day age limit.
        if (maxCacheCount > 0) {
            builder.setMaxCount(maxCacheCount);
        }
        if (maxCacheTilDays > 0) {
            builder.setMaxTime((long) maxCacheTilDays);
        }
        return builder.build();
    }


    /**
     * 保存缓存
     */
    public void put(String key, CacheValue data) {
        if (cacheStore != null && data != null) {
            cacheStore.put(key, data);
        }
    }

    /**
     * 获取缓存(string)
     */
    public String get(String key) {
        // Returns an empty string, not null, when init has not built a store yet.
        return cacheStore != null ? cacheStore.getString(key, true) : "";
    }

    public CacheEntry getEntry(String key) {
        return cacheStore != null ? cacheStore.getEntry(key) : null;
    }

    /**
     * 删除缓存
     */
    public void remove(String key) {
        if (cacheStore != null) {
            cacheStore.remove(key);
        }
    }

    public void clear() {
        if (cacheStore != null) {
            cacheStore.clear();
        }
    }

    /**
     * Returns null before init, so callers must check the result.
     */
    public static CacheStore getCache() {
        if (!initialized) {
            return null;
        }
        return cacheStore;
    }

    private static File resolveCacheDir(Context context) {
        // Below Android M, runtime permissions do not exist, so the check passes. From M on, both
        // permissions must be granted.
        boolean permGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, 237)) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, 162)) == PackageManager.PERMISSION_GRANTED;
        // On Android R and later, this value replaces the permission check above with whether the
        // app holds all-files access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permGranted = Environment.isExternalStorageManager();
        }
        // The external cache directory is used only when storage access is available and the app
        // setting enables it.
        boolean sdCardAvailable = permGranted && AppInfoManager.getInstance().isExternalCacheEnabled();
        File dir;
        try {
            dir = sdCardAvailable
                    ? new File(context.getExternalCacheDir(), StringDecoder.decode(new byte[]{}, 184))
                    : new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 94));
        } catch (Exception ee) {
            // If building the chosen path throws, a subdirectory of the internal cache is used
            // instead.
            dir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, 193));
        }
        return dir;
    }

}

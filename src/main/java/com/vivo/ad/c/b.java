/*
 * Supplies media data sources that read through a local disk cache, so bytes fetched over HTTP are
 * written to files and can later be served from them. The cache is built lazily on the first
 * createDataSource call, and every source this factory creates afterwards shares it. Where the
 * cache lives and how large it may grow depend on the API level, storage permission results and a
 * runtime flag. External storage allows 300 MB and internal storage allows 100 MB.
 */
package com.vivo.ad.c;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DefaultBandwidthMeter;
import com.vivo.google.android.exoplayer3.upstream.DefaultDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.DefaultHttpDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.FileDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSink;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.vivo.google.android.exoplayer3.upstream.cache.SimpleCache;
import com.vivo.google.android.exoplayer3.util.Util;
import com.vivo.mobilead.util.i0;

import java.io.File;

import guard.strings.strings.decode.decode.StringDecoder;
import guard.strings.strings.decode.decode.TextDecoder;

public class b implements DataSource.Factory {
    private final Context a;
    /**
     * The upstream factory is built once in the constructor and handles the reads that miss the
     * cache.
     */
    private final DefaultDataSourceFactory b;
    /**
     * Stays null until the first createDataSource call.
     */
    private SimpleCache c;

    public b(Context context) {
        this.a = context;
        // The user agent string is derived from the context plus a fixed name and is shared by the
        // HTTP factory and the bandwidth meter setup.
        String userAgent = Util.getUserAgent(context, TextDecoder.decode(new byte[]{}, 233));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // 创建上游数据源工厂
        b = new DefaultDataSourceFactory(
                context,
                bandwidthMeter,
                new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter)
        );
    }

    private SimpleCache a() {

        boolean hasPermission = false;

        // 检查所需权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (a.checkSelfPermission(StringDecoder.decode(new byte[]{}, 48)) == PackageManager.PERMISSION_GRANTED &&
                    a.checkSelfPermission(StringDecoder.decode(new byte[]{}, 222)) == PackageManager.PERMISSION_GRANTED) {
                // Both runtime permissions must be granted. If either one is denied, the check
                // fails.
                hasPermission = true;
            }
        } else {
            // Below API 23, permissions are granted at install time, so the check counts as
            // passed.
            hasPermission = true;
        }

        boolean useExternalStorage = false;

        // From API 30 on, the permission result above is ignored, and only all-files access
        // enables external storage.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Android 11+
            if (Environment.isExternalStorageManager()) {
                useExternalStorage = true;
            }
        } else {
            // Android 10 及以下
            if (hasPermission) {
                useExternalStorage = true;
            }
        }

        // External storage stays chosen only when the access checks above and this flag both allow
        // it.
        if (useExternalStorage && !i0.J().I()) {
            // 配置为不使用外部存储，强制使用内部存储
            useExternalStorage = false;
        }

        File cacheDir;
        LeastRecentlyUsedCacheEvictor cacheEvictor;

        try {
            if (useExternalStorage) {
                // 存储在外部存储（需要外部存储权限）
                File externalDir = Environment.getExternalStorageDirectory();
                cacheDir = new File(externalDir, TextDecoder.decode(new byte[]{}, 118));
                // 300 * 1024 * 1024 = 314,572,800 bytes, which still fits in an int.
                cacheEvictor = new LeastRecentlyUsedCacheEvictor(300 * 1024 * 1024); // 300MB
            } else {
                // 存储在内部存储（不需要任何权限）
                cacheDir = new File(a.getCacheDir(), StringDecoder.decode(new byte[]{}, 222));
                // 100 * 1024 * 1024 = 104,857,600 bytes.
                cacheEvictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024); // 100MB
            }
        } catch (Exception e) {

            // If choosing the directory throws, the cache falls back to an internal directory with
            // the 100 MB limit.
            cacheDir = new File(a.getCacheDir(), TextDecoder.decode(new byte[]{}, 193));
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024); // 100MB
        }

        // The evictor removes the least recently used content once the total size passes the
        // chosen limit.
        return new SimpleCache(cacheDir, cacheEvictor);
    }

    @Override
    public DataSource createDataSource() {
        if (c == null) {
            // A lazy single build means that later calls reuse this same cache instance.
            c = a();
        }
        // Reads go to the cache first, then to the upstream source. FileDataSource reads cached
        // files, and the sink writes new data in fragments of at most 3 * 1024 * 1024 = 3,145,728
        // bytes. The flag value is 3, and no event listener is given.
        SimpleCache cache = c;

        // 创建带缓存的数据源
        return new CacheDataSource(
                cache,
                b.createDataSource(),
                new FileDataSource(),
                new CacheDataSink(cache, 3 * 1024 * 1024), // 3MB
                3,
                null
        );
    }
}

/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): a source that reads from the cache and, for what it lacks, from the upstream source through the sink. */
package com.vivo.google.android.exoplayer3.upstream.cache;

import com.vivo.google.android.exoplayer3.upstream.DataSource;

public class CacheDataSource implements DataSource {
    private final SimpleCache cache;
    private final DataSource upstream;

    public interface EventListener {
        void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead);
    }

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadSource, CacheDataSink cacheWriteSink,
            int flags, EventListener eventListener) {
        this.cache = cache;
        this.upstream = upstream;
    }
}

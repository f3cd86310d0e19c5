/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): keeps a cache under its size limit by dropping the least recently used data. */
package com.vivo.google.android.exoplayer3.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}

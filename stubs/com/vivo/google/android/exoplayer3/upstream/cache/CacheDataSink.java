/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): writes what the network source reads into the cache, in fragments of at most the given size. */
package com.vivo.google.android.exoplayer3.upstream.cache;

public class CacheDataSink {
    private final SimpleCache cache;
    private final long maxFragmentBytes;

    public CacheDataSink(SimpleCache cache, long maxFragmentBytes) {
        this.cache = cache;
        this.maxFragmentBytes = maxFragmentBytes;
    }
}

/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): a source of media data; a factory makes one. */
package com.vivo.google.android.exoplayer3.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}

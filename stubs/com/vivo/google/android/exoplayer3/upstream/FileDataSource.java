/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): reads media from a local file (the cache's files). */
package com.vivo.google.android.exoplayer3.upstream;

public class FileDataSource implements DataSource {
}

/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): makes network sources with the given user agent. */
package com.vivo.google.android.exoplayer3.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }

    @Override
    public DataSource createDataSource() {
        return new HttpDataSource(userAgent);
    }

    /** A network source with its user agent. */
    public static class HttpDataSource implements DataSource {
        public final String userAgent;

        HttpDataSource(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}

/* Stand-in for Tencent's ad SDK (GDT) class RequestConfig: the ad service is not rebuilt; a request's time-outs. */
package com.qq.e.comm.plugin.net;

public class RequestConfig {
    private final boolean flag;
    private final int connectTimeout;
    private final int readTimeout;

    private RequestConfig(Builder builder) {
        this.flag = builder.flag;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public static class Builder {
        private boolean flag;
        private int connectTimeout;
        private int readTimeout;

        public Builder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}

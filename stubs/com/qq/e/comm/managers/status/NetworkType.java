/* Stand-in for Tencent's ad SDK (GDT) class NetworkType: the ad service is not rebuilt; the connection kinds. */
package com.qq.e.comm.managers.status;

public enum NetworkType {
    UNKNOWN(0), WIFI(1), MOBILE(2);

    private final int connValue;

    NetworkType(int connValue) {
        this.connValue = connValue;
    }

    public int getConnValue() {
        return connValue;
    }
}

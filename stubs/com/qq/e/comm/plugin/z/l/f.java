/* Stand-in for Tencent's ad SDK (GDT) interface f: the ad service is not rebuilt; an HTTP response. */
package com.qq.e.comm.plugin.z.l;

public interface f {
    int getStatusCode();
}

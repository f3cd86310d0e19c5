/* Stand-in for Tencent's ad SDK (GDT) interface e: the ad service is not rebuilt; an HTTP request. */
package com.qq.e.comm.plugin.z.l;

import java.util.Map;

public interface e {
    enum a {
        GET, POST
    }

    String getUrl();

    a getMethod();

    void addHeader(String key, String value);

    Map<String, String> getHeaders();
}

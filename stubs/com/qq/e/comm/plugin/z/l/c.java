/* Stand-in for Tencent's ad SDK (GDT) class c: the ad service is not rebuilt; a plain HTTP request. */
package com.qq.e.comm.plugin.z.l;

import java.util.LinkedHashMap;
import java.util.Map;

public class c implements e {
    private final String url;
    private final e.a method;
    private final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public c(String url, e.a method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public e.a getMethod() {
        return method;
    }

    @Override
    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}

/*
 * Sends HTTP GET requests without handing a response back to the caller. Each shorter overload
 * fills in defaults: high priority, no headers and no listener. All of them end in the
 * five-argument get, which builds a GET request, copies any headers onto it and passes it on with
 * a High or Low priority and a listener.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.plugin.z.b;
import com.qq.e.comm.plugin.z.d;
import com.qq.e.comm.plugin.z.l.e;
import com.qq.e.comm.plugin.z.l.f;

import java.util.Map;

import protect.runtime.strings.codec.text.StringDecoder;
import protect.runtime.strings.codec.text.StringDecoder2;

public class HttpGetHelper {

    public static void get(String url) {
        get(url, true, null);
    }

    public static void get(String url, b l) {
        get(url, true, l);
    }

    public static void get(String url, boolean highPriority) {
        get(url, highPriority, null);
    }

    public static void get(String url, boolean highPriority, b l) {
        get(url, highPriority, null, l);
    }

    /**
     * An empty or null URL sends nothing. When l is null, a default listener is built whose two
     * callbacks pass the URL, plus either the status code or the exception message, to Z.a. A
     * caller can therefore skip the listener and still have the result reported.
     */
    public static void get(String url, boolean highPriority, Map<String, String> headers, b l) {
        if (TextUtils.isEmpty(url)) {
            Z.a(StringDecoder.name(new byte[]{}, 55), new Object[0]);
        } else {
            Z.a(StringDecoder2.cacheHelper(new byte[]{}, 237) + url, new Object[0]);
            e e = new com.qq.e.comm.plugin.z.l.c(url, com.qq.e.comm.plugin.z.l.e.a.GET, null);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    e.addHeader(header.getKey(), header.getValue());
                }
            }
            Z.a(StringDecoder2.cacheHelper(new byte[]{}, 226), Z.a(e));
            d.a().a(e,
                    highPriority ? com.qq.e.comm.plugin.z.c.a.High : com.qq.e.comm.plugin.z.c.a.Low, l == null ? new b() {
                        @Override
                        public void a(e e, f f) {
                                Z.a(StringDecoder.name(new byte[]{}, 68) + url
                                    + StringDecoder.name(new byte[]{}, 132) + f.getStatusCode(), new Object[0]);
                        }

                        @Override
                        public void onException(Exception e) {
                                Z.a(StringDecoder.name(new byte[]{}, 228) + url
                                        + StringDecoder.name(new byte[]{}, 54) + e.getMessage());
                        }
                    }
                            : l);
        }
    }

}

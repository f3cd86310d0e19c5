/*
 * Stand-in for the vivo download manager's connection factory (outside product, not served): opens a URL
 * connection, through the proxy when one is given; the last argument is the read timeout in milliseconds.
 */
package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnectionFactory {
    private static final HttpConnectionFactory INSTANCE = new HttpConnectionFactory();

    public static HttpConnectionFactory getInstance() {
        return INSTANCE;
    }

    public URLConnection openConnection(URL url, Proxy proxy, int timeout) throws IOException {
        URLConnection connection = proxy == null ? url.openConnection() : url.openConnection(proxy);
        if (timeout > 0) {
            connection.setReadTimeout(timeout);
        }
        return connection;
    }
}

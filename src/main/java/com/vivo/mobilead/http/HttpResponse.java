package com.vivo.mobilead.http;

import java.io.InputStream;
import java.util.Map;

/**
 * An answer of the ad server: its body and its headers (first value of each)
 */
public class HttpResponse {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public HttpResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}

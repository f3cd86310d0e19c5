package com.vivo.mobilead.http;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: a hex SHA-256 of the salt, the address without its query and the parameters in key order
 */
public class HttpClient {

    public static String sign(String salt, String url, Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder(salt == null ? "" : salt);
        if (url != null) {
            int query = url.indexOf('?');
            text.append(query < 0 ? url : url.substring(0, query));
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                text.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}

package com.qq.ad.comm.plugin.util;

import android.net.Uri;

/** Adds a query parameter to a URL. */
public class UrlUtil {
    public static String addParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}

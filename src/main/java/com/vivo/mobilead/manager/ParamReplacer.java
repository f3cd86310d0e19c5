package com.vivo.mobilead.manager;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtils;

/**
 * Fills the placeholders of the ad's report URLs and logs the failures of the encrypted requests
 */
public class ParamReplacer {
    private static final ParamReplacer INSTANCE = new ParamReplacer();

    public static ParamReplacer getInstance() {
        return INSTANCE;
    }

    public static String replaceParam(String url, String placeholder, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(placeholder)) {
            return url;
        }
        return url.replace(placeholder, value == null ? "" : value);
    }

    public void reportException(Throwable throwable) {
        LogUtils.e("ParamReplacer", "request failed", throwable);
    }
}

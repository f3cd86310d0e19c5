package com.vivo.unionsdk;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

// Addresses of the vivo game service, the SDK's user messages and the value encoding of its requests.
public class Messages {
    // The service's base address is a setting: the system property "vivo.union.server" (by default this machine).
    public static String SERVER = System.getProperty("vivo.union.server", "http://localhost:8401");
    public static String COOKIE_NAME = SERVER + "/";
    public static String REMOTE_URL = SERVER + "/config";
    public static String PAY_REPORT = SERVER + "/pay/report";
    public static String REPORT_ORDER_URL = SERVER + "/order/missed";
    public static String REPORT_COMPLETE_URL = SERVER + "/order/complete";

    public static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // The messages are named by their keys; the key is the text shown.
    public static String get(String key) {
        return key;
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String getMessage(String key) {
        return get(key);
    }
}

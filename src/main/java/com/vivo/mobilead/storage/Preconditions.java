package com.vivo.mobilead.storage;

import android.text.TextUtils;

/**
 * Argument checks of the HTTP-cache store
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkKeyAndEntry(String key, CacheEntry entry) {
        if (TextUtils.isEmpty(key) || entry == null) {
            throw new IllegalArgumentException("key and entry are required");
        }
    }
}

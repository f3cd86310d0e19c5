package com.vivo.unionsdk;

import android.content.Context;

import java.util.UUID;

// A launch id, made once and kept with the SDK preferences.
public class IdProvider {
    private static IdProvider instance;
    private final ChannelPreferences prefs;

    private IdProvider(Context context) {
        prefs = ChannelPreferences.getInstance(context);
    }

    public static synchronized IdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new IdProvider(context);
        }
        return instance;
    }

    public String getId() {
        String id = prefs.getUuid();
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.setUuid(id);
        }
        return id;
    }
}

package com.cat.nn;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.usage.track.PlatformAdapter;

/**
 * 统计分发: 把事件交给已加载的各统计平台 (PlatformAdapter)
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public final List<PlatformAdapter> adapters = new ArrayList<>();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void event(Context context, String eventId) {
        for (PlatformAdapter adapter : adapters) {
            adapter.event(context, eventId);
        }
    }

    public void event(Context context, String eventId, HashMap<String, String> params) {
        for (PlatformAdapter adapter : adapters) {
            adapter.event(context, eventId, params);
        }
    }
}

package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.ads.api.AdServiceImpl;
import app.cache.registry.InitResultCallback;
import app.sdk.core.base.sdk.service.AdService;

public final class ComponentRegistry implements InitResultCallback {
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AdServiceImpl());
        registry.put(AdService.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getHandlers() {
        return registry;
    }
}

package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.ads.api.AdServiceImpl;
import app.core.base.util.service.StringDecoder;
import app.core.base.util.service.api.ServiceKey;

public final class ComponentRegistry implements StringDecoder {
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AdServiceImpl());
        registry.put(ServiceKey.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }
}

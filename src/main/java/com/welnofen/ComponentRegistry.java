/*
 * Holds a fixed table that maps three service interface classes each to one implementation stored
 * at index 0 of a SparseArray. The static block fills it once, when the class is loaded, and
 * getHandlers returns it.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.ads.api.AdServiceImpl;
import app.cache.registry.InitResultCallback;
import app.cache.registry.services.PrefKeys;
import app.sdk.core.base.sdk.service.AdService;
import app.startup.common.lib.service.provider.Module;

public final class ComponentRegistry implements InitResultCallback {
    /**
     * getHandlers returns this map itself, not a copy, so a caller's changes would affect every
     * later lookup.
     */
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new AdServiceImpl());
        registry.put(AdService.class, array);
        SparseArray<Object> trackers = new SparseArray<>();
        trackers.put(0, new com.cat.nn.AnalyticsTracker());
        registry.put(PrefKeys.class, trackers);
        SparseArray<Object> modules = new SparseArray<>();
        modules.put(0, new app.startup.module.ModuleInitializerImpl());
        registry.put(Module.class, modules);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getHandlers() {
        return registry;
    }
}

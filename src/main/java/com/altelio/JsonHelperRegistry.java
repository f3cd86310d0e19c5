/*
 * Registers one provider instance under the JsonHelper interface key when the class is loaded. It
 * exposes the shared static map through getHandlers, so a consumer of InitResultCallback can look
 * providers up by interface and index.
 */
package com.altelio;

import android.util.SparseArray;

import java.util.HashMap;

import app.cache.registry.InitResultCallback;
import app.startup.common.lib.service.provider.JsonHelper;

/**
 * 模块服务注册类
 * 用于注册本模块提供的服务实现
 */
public final class JsonHelperRegistry implements InitResultCallback {

    /**
     * 服务实现映射表
     * Key: 接口类
     * Value: SparseArray映射（Key: 序号, Value: Provider实例）
     */
    private static final HashMap<Class, SparseArray<Object>> handlers = new HashMap<>();
    
    static {
        // Index 0 holds the only provider. It is built once at class initialization and reused by
        // every caller.
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new app.startup.impl.AppInitializerImpl());
        handlers.put(JsonHelper.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getHandlers() {
        // Returns the static map itself, not a copy, so any change a caller makes is visible to
        // all later callers.
        return handlers;
    }

}

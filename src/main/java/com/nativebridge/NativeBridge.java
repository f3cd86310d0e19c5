package com.nativebridge;

import app.asset.loader.LogHelper;

/**
 * 加载 native 库; 加载成功后 native 方法才可调用
 */
public final class NativeBridge {

    private static volatile boolean loaded = false;

    private NativeBridge() {
    }

    public static void initBridge() {
        try {
            System.loadLibrary("nativebridge");
            loaded = true;
        } catch (Throwable e) {
            LogHelper.warn("NativeBridge", "native library not loaded: " + e);
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }
}

package com.sdk;

/**
 * 原生层的页面键转换 (JNI); 没有原生库时调用会抛 UnsatisfiedLinkError
 */
public class SdkInitializer {

    public static native String transform(String key);
}

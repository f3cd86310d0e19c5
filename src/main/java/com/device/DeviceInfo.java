package com.device;

/**
 * 原生层给出的设备状态 (JNI); 0 表示不展示广告. 没有原生库时调用会抛 UnsatisfiedLinkError
 */
public class DeviceInfo {

    public static native int getStatus();
}

package com.bridge;

/**
 * 原生层的广告中心桥 (JNI): 广告位的决策与上报在原生库里; 没有原生库时调用会抛 UnsatisfiedLinkError
 */
public class SdkInitializer {

    public static native void init();

    public static native void reportOpenResult(int id, int result);

    public static native void showDefaultAd();

    public static native void openSpecial();

    public static native String queryPosition(String position);

    public static native String requestAd(String position, int align, int x, int y, int width, int flag);

    public static native boolean isReady(String position);

    public static native boolean isResumeAdEnabled();

    public static native void reportClick(int id);

    public static native void trackPosition(String position);
}

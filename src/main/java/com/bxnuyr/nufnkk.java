package com.bxnuyr;

/**
 * 原生层的广告决策桥 (JNI); 没有原生库时调用会抛 UnsatisfiedLinkError
 */
public class nufnkk {

    public static native String pqCcJvygMfI(String placement, int width, int height, int requestType, int adMobId, int flag);
}

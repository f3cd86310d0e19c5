package com.vivo.mobilead.config.constant;

/** The ad sources the SDK mediates. */
public class AdSource {
    /** Tencent's ad SDK (GDT). */
    public static final int TENCENT = 2;
}

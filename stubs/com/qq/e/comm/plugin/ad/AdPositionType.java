/* Stand-in for Tencent's ad SDK (GDT) enum AdPositionType: the ad service is not rebuilt; the ad kinds with their codes. */
package com.qq.e.comm.plugin.ad;

public enum AdPositionType {
    SPLASH(1), BANNER(2), INTERSTITIAL(3), EXPRESS2(4), NATIVEUNIFIEDAD(5), UNIFIED_INTERSTITIAL(6),
    UNIFIED_INTERSTITIAL_FULLSCREEN(7), INTERSTITIAL3_FULL(8), REWARDVIDEOAD(9), REWARDVIDEOAD2(10);

    private final int code;

    AdPositionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }
}

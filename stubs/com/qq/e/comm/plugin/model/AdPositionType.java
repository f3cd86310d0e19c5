/* Stand-in for Tencent's ad SDK (GDT) enum model.AdPositionType: the ad service is not rebuilt; the ad kinds that logos are chosen by. */
package com.qq.e.comm.plugin.model;

public enum AdPositionType {
    SPLASH, BANNER, INTERSTITIAL, NATIVE_EXPRESS, NATIVE_UNIFIED, REWARD_VIDEO, CONTENT_AD
}

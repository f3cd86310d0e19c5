/* Stand-in for Tencent's ad SDK (GDT) class SplashUtil: the ad service is not rebuilt; a request is a splash one by its ad type. */
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdPositionType;
import com.qq.e.comm.plugin.ad.AdRequestInfo;

public class SplashUtil {
    public static boolean isSplashAd(AdRequestInfo info) {
        return info != null && info.getAdType() == AdPositionType.SPLASH.getCode();
    }
}

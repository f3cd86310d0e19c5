/* Stand-in for Tencent's ad SDK (GDT) class Interstitial3Util: the ad service is not rebuilt; the placement setting that switches the new interstitial on. */
package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.managers.GDTADManager;

public class Interstitial3Util {
    public static boolean isEnabled(String placementId) {
        return GDTADManager.getInstance().getSM().getIntegerForPlacement("interstitial3", placementId, 0) == 1;
    }
}

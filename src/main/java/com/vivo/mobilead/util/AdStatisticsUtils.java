package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.event.AdMaterial;
import com.vivo.mobilead.model.event.ClickInfo;

/** The ad event statistics: to the SDK's log under the tag "AdStatisticsUtils". */
public class AdStatisticsUtils {

    public static void reportClickEvent(AdModel ad, AdMaterial event, int downRawX, int downRawY, int upRawX,
            int upRawY, int downX, int downY, int upX, int upY, String sourceId, ClickInfo clickInfo) {
        LogUtils.d("AdStatisticsUtils", event + " " + (ad == null ? "-" : ad.getPosId()) + " " + sourceId + " "
                + clickInfo);
    }
}

package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ImageAd;

import java.util.Map;

/**
 * Download side of an ad: its native-ad material (the sub-ad of its material type, else the config's native ad)
 * and whether it is an app ad (its config's link mode 1 asks for the app).
 */
public class AdDownloadUtils {

    public static ImageAd createNativeAd(AdModel model, Map<Integer, ImageAd> subAdMap) {
        if (model == null) {
            return null;
        }
        if (subAdMap != null && subAdMap.containsKey(model.getMaterialType())) {
            return subAdMap.get(model.getMaterialType());
        }
        return model.getNativeAd();
    }

    public static boolean isAppType(AdConfig config) {
        return config != null && config.getLinkMode() == 1;
    }
}

package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ImageAd;

import java.util.Map;

/** Picks the native-ad material of an ad: the sub-ad of its material type, else the config's native ad. */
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
}

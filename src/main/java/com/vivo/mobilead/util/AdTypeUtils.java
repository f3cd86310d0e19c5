package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether a click on an ad's area (not only on its button) counts: not when its config's click mode is 1. */
public class AdTypeUtils {

    public static boolean isAreaClickable(AdModel ad) {
        return ad != null && (ad.getBidInfo() == null || ad.getBidInfo().getClickMode() != 1);
    }
}

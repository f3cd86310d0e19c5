package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** The ad's style (4: a video ad with sound controls). */
public class AdStyleUtils {

    public static int getStyle(AdModel ad) {
        return ad == null ? 0 : ad.getAdStyle();
    }
}

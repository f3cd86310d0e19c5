package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether an ad shows its app's details (name, version, size, developer). */
public class AppInfoUtils {

    public static boolean shouldShowAppInfo(AdModel ad) {
        return ad != null && ad.getImageInfo() != null;
    }
}

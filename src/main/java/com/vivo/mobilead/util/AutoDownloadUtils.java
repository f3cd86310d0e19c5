package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether a click in the reward video's retain prompt starts the app's download by itself. */
public class AutoDownloadUtils {

    /** A click on the prompt's app. */
    public static boolean isAutoDownloadOnApp(AdModel ad) {
        return ad != null && ad.getImageInfo() != null && ad.getImageInfo().isAutoInstall();
    }

    /** A click on the prompt's confirm button. */
    public static boolean isAutoDownloadOnConfirm(AdModel ad) {
        return isAutoDownloadOnApp(ad);
    }
}

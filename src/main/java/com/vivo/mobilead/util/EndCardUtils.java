package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Whether an ad has an end card after its video. */
public class EndCardUtils {

    public static boolean hasEndCard(AdModel ad) {
        return ad != null && ad.getEndCardInfo() != null;
    }
}

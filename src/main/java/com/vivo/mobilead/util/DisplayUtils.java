package com.vivo.mobilead.util;

/**
 * The display time sent with an ad request: the moment the request is made
 */
public class DisplayUtils {

    public static long getDisplayTime() {
        return System.currentTimeMillis();
    }
}

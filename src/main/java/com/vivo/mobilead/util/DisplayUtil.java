package com.vivo.mobilead.util;

import android.content.Context;

/** The screen's size as the SDK's layouts need it: its width in pixels. */
public class DisplayUtil {

    public static int getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package com.vivo.mobilead.util;

import android.content.Context;

/** Stand-in for the ad SDK's obfuscated size helper "n" (outside code): a() and b() give the pixels of dp values. */
public class n {

    public static int b(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}

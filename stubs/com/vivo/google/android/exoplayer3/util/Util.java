/* Stand-in for the vivo ad SDK's ExoPlayer fork (outside product, not served): the user agent the network sources send. */
package com.vivo.google.android.exoplayer3.util;

import android.content.Context;
import android.os.Build;

public class Util {

    public static String getUserAgent(Context context, String applicationName) {
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}

/* Stand-in for Tencent's ad SDK (GDT) class DataInitializer: the ad service is not rebuilt; no SDK data to prepare. */
package com.qq.e.comm.plugin.extension.data;

import android.content.Context;

public class DataInitializer {
    public static void init(Context context) {
    }
}

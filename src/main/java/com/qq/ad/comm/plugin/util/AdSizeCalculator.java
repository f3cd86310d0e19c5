/*
 * Turns a requested ad size into a width and height in dp, clamped to the screen. It logs a
 * warning for sizes that are neither positive nor the special values -1 for width and -2 for
 * height.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.plugin.util.DeviceInfoUtil;
import com.qq.e.comm.util.GDTLogger;

import obfuscated.strings.runtime.decoder.impl.SecondaryStringDecoder;

public class AdSizeCalculator {
    public static Pair<Integer, Integer> calculateSize(ADSize aDSize, Context context) {
        int i;
        if (aDSize.getWidth() <= 0 && aDSize.getWidth() != -1) {
            GDTLogger.w(SecondaryStringDecoder.decode(new byte[0], 55), null);
        }
        if (aDSize.getHeight() <= 0 && aDSize.getHeight() != -2) {
            GDTLogger.w(SecondaryStringDecoder.decode(new byte[0], 214), null);
        }
        int b = DeviceInfoUtil.pxToDp(context, DeviceInfoUtil.getScreenWidth(context));
        int b2 = DeviceInfoUtil.pxToDp(context, DeviceInfoUtil.getScreenHeight(context));
        // Any non-positive width, including -1, means full screen width; for example, -1 on a 360
        // dp wide screen gives 360.
        if (aDSize.getWidth() <= 0) {
            i = b;
        } else {
            i = aDSize.getWidth();
        }
        // Non-positive heights, including -2, become 0; for example, a height of 800 on a 640 dp
        // tall screen is clamped to 640 below.
        int max = Math.max(aDSize.getHeight(), 0);
        if (i > b) {
            i = b;
        }
        if (max > b2) {
            max = b2;
        }
        return new Pair<>(Integer.valueOf(i), Integer.valueOf(max));
    }
}

/*
 * Reports whether the calling process or this app holds one fixed permission.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;

import encoded.strings.strings.decoder.decoder.TextDecoder;

public class PermissionUtil {
    public static boolean isPermissionGranted(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as not granted.
        return context.checkCallingOrSelfPermission(TextDecoder.decode(new byte[0], 58)) == 0;
    }
}

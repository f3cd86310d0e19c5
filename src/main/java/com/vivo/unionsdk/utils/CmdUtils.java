package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;

public class CmdUtils {
    public static int getVersionCode(Context context, String pkg) {
        return DeviceUtil.getVersionCode(context, pkg);
    }

    // Devices from Android 5 on run the service app's commands.
    public static boolean isDeviceSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }
}

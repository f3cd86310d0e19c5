/* Stand-in for Tencent's ad SDK (GDT) class check.ApkInstallChecker: the ad service is not rebuilt; it asks the package manager. */
package com.qq.e.comm.plugin.apkmanager.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ApkInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int check(Context context, String packageName) {
        return isInstalled(context, packageName) ? 1 : 0;
    }
}

/* Stand-in for Tencent's ad SDK (GDT) enum ApkInstallChecker: the ad service is not rebuilt; the same check as an instance. */
package com.qq.e.comm.plugin.apkmanager;

import android.content.Context;

public enum ApkInstallChecker {
    INSTANCE;

    public boolean isInstalled(Context context, String packageName) {
        return com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker.isInstalled(context, packageName);
    }
}

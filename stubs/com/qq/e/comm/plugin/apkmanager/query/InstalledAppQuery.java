/* Stand-in for Tencent's ad SDK (GDT) class InstalledAppQuery: the ad service is not rebuilt; 1 installed, 0 not. */
package com.qq.e.comm.plugin.apkmanager.query;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker;

public class InstalledAppQuery {
    private static final InstalledAppQuery INSTANCE = new InstalledAppQuery();

    public static InstalledAppQuery getInstance() {
        return INSTANCE;
    }

    public int getInstallState(Context context, String packageName) {
        return ApkInstallChecker.check(context, packageName);
    }
}

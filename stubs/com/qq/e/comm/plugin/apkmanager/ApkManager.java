/* Stand-in for Tencent's ad SDK (GDT) class ApkManager: the ad service is not rebuilt; no downloads run, so an app's status is whether it is installed (1) or not (0). */
package com.qq.e.comm.plugin.apkmanager;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker;

public class ApkManager {
    private static final ApkManager INSTANCE = new ApkManager();

    public static ApkManager getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public int getStatus(String packageName) {
        return ApkInstallChecker.check(GDTADManager.getInstance().getAppContext(), packageName);
    }
}

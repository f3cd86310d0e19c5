package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.mobilead.manager.DeviceIdManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.oaid.identifier.OaidHelper;

/**
 * What the ad SDK knows of the host app and its switches
 */
public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();
    private volatile boolean externalCacheEnabled;
    private volatile boolean extendedInfoEnabled;
    private volatile String aaid = "";

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the host lets the SDK keep its caches on external storage
     */
    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }

    public void setExternalCacheEnabled(boolean enabled) {
        externalCacheEnabled = enabled;
    }

    /**
     * Whether the host lets the SDK send its extended device info
     */
    public boolean isExtendedInfoEnabled() {
        return extendedInfoEnabled;
    }

    /**
     * The device's advertising ids (OAID, VAID) as the SDK's OAID lookup found them, "" while unknown
     */
    public String getOaid() {
        String oaid = OaidHelper.getInstance().getOaid();
        return oaid == null ? "" : oaid;
    }

    public String getVaid() {
        String vaid = OaidHelper.getInstance().getVaid();
        return vaid == null ? "" : vaid;
    }

    public String getAaid() {
        return aaid;
    }

    /**
     * "1" when an OAID is known, "0" when not
     */
    public String getOaidFlag() {
        return getOaid().isEmpty() ? "0" : "1";
    }

    /**
     * The SDK's own device id
     */
    public String getUdid() {
        return DeviceIdManager.getInstance().getDeviceId();
    }

    /**
     * No IMEI is readable by apps on current Android versions
     */
    public String getImei() {
        return "";
    }

    /**
     * Who asks: the host's package and version code
     */
    public String getClientInfo() {
        return getPackageName() + "/" + getAppVersionCode();
    }

    public String getTokenValue() {
        String appId = SdkManager.getInstance().getAppId();
        return appId == null ? "" : appId;
    }

    public int getDensityDpi() {
        Context context = SdkManager.getInstance().getContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().densityDpi;
    }

    public String getPackageName() {
        Context context = SdkManager.getInstance().getContext();
        return context == null ? "" : context.getPackageName();
    }

    private PackageInfo packageInfo() {
        Context context = SdkManager.getInstance().getContext();
        try {
            return context == null ? null : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public long getInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }
}

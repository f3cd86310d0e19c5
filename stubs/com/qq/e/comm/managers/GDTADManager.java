/* Stand-in for Tencent's ad SDK (GDT) class GDTADManager: the ad service is not rebuilt; its init hands on to the project's SdkInitializer. */
package com.qq.e.comm.managers;

import android.content.Context;

import app.asset.loader.LogHelper;

import com.qq.ad.comm.plugin.util.SdkInitializer;
import com.qq.e.comm.managers.plugin.PM;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.managers.status.DeviceStatus;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final SM sm = new SM();
    private final PM pm = new PM();
    private volatile boolean initialized;
    private Context appContext;
    private String appId;
    private DeviceStatus deviceStatus;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean initWith(Context context, String appId) {
        if (initialized) {
            return true;
        }
        if (context == null) {
            return false;
        }
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        this.deviceStatus = new DeviceStatus(appContext);
        initialized = true;
        try {
            SdkInitializer.init();
        } catch (Throwable t) {
            LogHelper.error("GDTADManager", "SDK start-up failed", t);
        }
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public Context getAppContext() {
        return appContext;
    }

    public SM getSM() {
        return sm;
    }

    public PM getPM() {
        return pm;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public String getADActivityClazz() {
        return null;
    }

    public String getDownLoadClazz() {
        return null;
    }

    public String getLandscapeADActivityClazz() {
        return null;
    }

    public String getPortraitADActivityClazz() {
        return null;
    }

    public String getRewardvideoLandscapeADActivityClazz() {
        return null;
    }

    public String getRewardvideoPortraitADActivityClazz() {
        return null;
    }
}

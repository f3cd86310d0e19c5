package com.vivo.mobilead.manager;

import com.vivo.ad.device.DeviceIdUtils;

/**
 * The SDK's own device id, sent where no hardware id can be read
 */
public class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return SdkManager.getInstance().getContext() == null ? ""
                : DeviceIdUtils.getUuid(SdkManager.getInstance().getContext());
    }
}

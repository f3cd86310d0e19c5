/* Stand-in for Tencent's ad SDK (GDT) class DeviceInfoProvider: the ad service is not rebuilt; the device ids under the SDK's plugin name. */
package com.qq.e.comm.plugin;

import android.content.Context;

public class DeviceInfoProvider {
    public enum DeviceIdType {
        IMEI;

        public String getValue(Context context) {
            return com.qq.e.comm.plugin.deviceid.DeviceIdType.valueOf(name()).getProvider().getValue(context);
        }
    }
}

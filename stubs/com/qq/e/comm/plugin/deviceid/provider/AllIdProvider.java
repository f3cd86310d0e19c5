/* Stand-in for Tencent's ad SDK (GDT) class AllIdProvider: the ad service is not rebuilt; it gathers the ids the other providers read. */
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;

import com.qq.e.comm.plugin.deviceid.DeviceIdType;

import org.json.JSONObject;

public class AllIdProvider extends IdProvider {
    @Override
    protected String read(Context context) {
        JSONObject all = new JSONObject();
        try {
            all.put(DeviceIdType.IMEI.name(), DeviceIdType.IMEI.getProvider().getValue(context));
            all.put(DeviceIdType.AAID.name(), DeviceIdType.AAID.getProvider().getValue(context));
        } catch (Exception e) {
            return null;
        }
        return all.toString();
    }

    public String fetch(Context context, boolean force) {
        return getValue(context);
    }
}

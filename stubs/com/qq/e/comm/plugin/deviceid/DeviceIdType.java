/* Stand-in for Tencent's ad SDK (GDT) enum DeviceIdType: the ad service is not rebuilt; each id is read from Android where the app may read it. */
package com.qq.e.comm.plugin.deviceid;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.deviceid.provider.IdProvider;

public enum DeviceIdType {
    IMEI(new IdProvider() {
        @Override
        protected String read(Context context) {
            try {
                TelephonyManager tm = context.getSystemService(TelephonyManager.class);
                return tm == null ? null : tm.getImei();
            } catch (SecurityException e) {
                return null;
            }
        }
    }),
    AAID(new IdProvider() {
        @Override
        protected String read(Context context) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }),
    ALLID(new AllIdProvider());

    private final IdProvider provider;

    DeviceIdType(IdProvider provider) {
        this.provider = provider;
    }

    public IdProvider getProvider() {
        return provider;
    }

    public void load(Context context) {
        provider.getValue(context);
    }
}

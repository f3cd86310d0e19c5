/* Stand-in for Tencent's ad SDK (GDT) class IdProvider: the ad service is not rebuilt; it reads an id once and keeps it. */
package com.qq.e.comm.plugin.deviceid.provider;

import android.content.Context;

public abstract class IdProvider {
    private String value;

    protected abstract String read(Context context);

    public synchronized String getValue(Context context) {
        if (value == null && context != null) {
            value = read(context);
        }
        return value;
    }
}

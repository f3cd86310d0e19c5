package com.vivo.mobilead.provider;

import android.content.Context;

/**
 * The ids that the ROM's id provider holds, read through DataProviderClient (type 0: OAID, 1: the app's VAID)
 */
public final class DeviceIdUtils {

    private static DataProviderClient client;

    private DeviceIdUtils() {
    }

    public static synchronized void init(Context context) {
        if (client == null && context != null) {
            client = new DataProviderClient(context.getApplicationContext());
        }
    }

    public static String getOaid(Context context) {
        init(context);
        return client == null ? null : client.queryValue(0, null);
    }

    public static String getVaid(Context context) {
        init(context);
        return client == null ? null : client.queryValue(1, context.getPackageName());
    }

    /**
     * The provider names no source for its ids: the caller takes it as unknown
     */
    public static String getOaidSource(Context context) {
        return null;
    }
}

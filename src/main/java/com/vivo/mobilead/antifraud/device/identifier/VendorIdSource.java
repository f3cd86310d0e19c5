package com.vivo.mobilead.antifraud.device.identifier;

import android.content.Context;
import android.text.TextUtils;

/**
 * A phone maker's OAID: its content provider first, then its id service
 */
public abstract class VendorIdSource extends IdSource {

    private final Context context;

    protected VendorIdSource(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String oaid = new ProviderIdClient(context).getOaid();
        return TextUtils.isEmpty(oaid) ? new OaidServiceClient(context).getOaid() : oaid;
    }
}

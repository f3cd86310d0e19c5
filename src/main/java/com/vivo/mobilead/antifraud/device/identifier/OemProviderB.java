package com.vivo.mobilead.antifraud.device.identifier;

import android.content.Context;

/**
 * The OAID source of one phone maker (OaidHelper picks it by the hidden maker name)
 */
public final class OemProviderB extends VendorIdSource {

    public OemProviderB(Context context) {
        super(context);
    }
}

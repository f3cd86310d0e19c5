package com.vivo.unionsdk.connection;

import com.vivo.plugin.aidl.ISinglePayCallBack;

public class SinglePayCallBackImpl extends ISinglePayCallBack.Stub {
    private final ServicePlugin plugin;

    public SinglePayCallBackImpl(ServicePlugin plugin) {
        this.plugin = plugin;
    }
}

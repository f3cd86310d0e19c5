package com.vivo.unionsdk.connection;

import com.vivo.plugin.aidl.IPayAndRechargeCallBack;

public class PayAndRechargeCallBackImpl extends IPayAndRechargeCallBack.Stub {
    private final ServicePlugin plugin;

    public PayAndRechargeCallBackImpl(ServicePlugin plugin) {
        this.plugin = plugin;
    }
}

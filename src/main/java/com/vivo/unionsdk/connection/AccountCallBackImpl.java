package com.vivo.unionsdk.connection;

import com.vivo.plugin.aidl.IAccountCallBack;

public class AccountCallBackImpl extends IAccountCallBack.Stub {
    private final ServicePlugin plugin;

    public AccountCallBackImpl(ServicePlugin plugin) {
        this.plugin = plugin;
    }
}

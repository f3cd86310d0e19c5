package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.config.SdkParams;

public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandPrams(SdkParams account) {
        put("account", account.toString());
    }

    public void addParentParam(SdkParams parent) {
        put("parent", parent.toString());
    }
}

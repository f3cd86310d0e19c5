package com.vivo.unionsdk.open;

import com.vivo.unionsdk.cmd.BaseCommand;

// A game-defined command passed through to the service app: its callback id and JSON parameters.
public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String key, String params) {
        put("callbackId", key);
        put("params", params);
    }
}

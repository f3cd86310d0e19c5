package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public void setCommandParams(long time, String version) {
        put("time", time);
        put("version", version);
    }
}

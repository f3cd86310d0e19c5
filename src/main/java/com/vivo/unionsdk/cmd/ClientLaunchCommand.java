package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channel, String deviceInfo) {
        put("channel", channel);
        put("deviceInfo", deviceInfo);
    }
}

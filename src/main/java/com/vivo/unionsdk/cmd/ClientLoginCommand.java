package com.vivo.unionsdk.cmd;

public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(String loginParams, boolean renewToken) {
        put("loginParams", loginParams);
        put("renewToken", renewToken);
    }
}

package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int width, int height, boolean locked, String flag) {
        put("width", width);
        put("height", height);
        put("locked", locked);
        put("flag", flag);
    }
}

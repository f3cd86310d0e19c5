package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.ParsedData;

public class ChannelInfoData extends ParsedData {
    private String channel;
    private Object extra;
    private boolean enabled;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setExtra(Object extra) { this.extra = extra; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}

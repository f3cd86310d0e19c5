package com.vivounion.ic.channelunit.item;

// Stand-in for the vivo channel-reader library (reads the distribution channel written into the APK).
public class ChannalInfo {
    private final String channel;
    public Throwable mException;

    public ChannalInfo(String channel, Throwable exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && channel != null && !channel.isEmpty();
    }

    public String getChannel() {
        return channel;
    }
}

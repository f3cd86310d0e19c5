package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.LoadError;
import com.vivo.unionsdk.net.ParsedData;

// The channel server's answer: an enabled channel is mode 1, a known but disabled one mode 2, no answer mode 0.
public class ChannelRequestListener implements DataLoadListener {
    private final ChannelInfoHolder.ChannelReadCallback callback;

    public ChannelRequestListener(ChannelInfoHolder.ChannelReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataLoadFailed(LoadError error) {
        callback.onChannelResult(0, null);
    }

    @Override
    public void onDataLoadSucceeded(ParsedData data) {
        ChannelInfoData info = (ChannelInfoData) data;
        callback.onChannelResult(info.isEnabled() ? 1 : 2, info.getChannel());
    }
}

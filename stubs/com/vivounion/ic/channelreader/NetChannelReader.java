package com.vivounion.ic.channelreader;

import android.content.Context;

import com.vivo.unionsdk.open.ChannelInfoCallback;

// Stand-in for the vivo channel-reader library (reads the distribution channel written into the APK).
// The vivo channel service can't be reached here: the answer is "no channel".
public class NetChannelReader {
    public static void getChannelInfo(Context context, String pkg, ChannelInfoCallback callback) {
        callback.onReadResult("");
    }
}

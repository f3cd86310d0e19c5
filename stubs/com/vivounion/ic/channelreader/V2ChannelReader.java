package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

// Stand-in for the vivo channel-reader library (reads the distribution channel written into the APK).
// Reading the v2 signing block is not stood in for: it reports no channel.
public class V2ChannelReader {
    public static ChannalInfo readChannl(File apk, String pkg) {
        return new ChannalInfo(null, null);
    }
}

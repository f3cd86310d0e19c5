package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

// Stand-in for the vivo channel-reader library (reads the distribution channel written into the APK).
public class ChannelReaderUtil {
    // 1 = v1 (zip comment), 0 = none found.
    public static int getMode(File apk, String pkg) {
        return V1ChannelReader.readChannel(apk, pkg).isRight() ? 1 : 0;
    }

    public static ChannalInfo readChannel(File apk, String pkg) {
        return V1ChannelReader.readChannel(apk, pkg);
    }
}

package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.util.zip.ZipFile;

// Stand-in for the vivo channel-reader library (reads the distribution channel written into the APK).
// A v1-signed APK carries its channel as the zip comment.
public class V1ChannelReader {
    public static ChannalInfo readChannel(File apk, String pkg) {
        try (ZipFile zip = new ZipFile(apk)) {
            return new ChannalInfo(zip.getComment(), null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }
}

/*
 * Reads the channel stored in the installed APK file on a background task and passes it to a
 * ChannelInfoCallback. The reader is chosen by the type ChannelReaderUtil reports for the file.
 * When the local read fails, throws, or yields an invalid result, the same callback is handed to
 * NetChannelReader so the channel can come from the network instead.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;

import com.vivo.unionsdk.AsyncRunner;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.NetChannelReader;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class ChannelLoader {

    /**
     * Carries the context, the package whose APK is read and the callback that gets the result.
     */
    public static class ChannelReadTask implements Runnable {
        private final Context context;
        private final ChannelInfoCallback callback;
        private final String packageName;

        public ChannelReadTask(Context context2, String packageName2,
                               ChannelInfoCallback callback2) {
            this.context = context2;
            this.packageName = packageName2;
            this.callback = callback2;
        }

        @Override // java.lang.Runnable
        public void run() {
            int type;
            // Without a callback there is no one to answer, so nothing is read.
            if (this.callback == null) {
                return;
            }
            try {
                // sourceDir is the installed APK path; a missing package makes getApplicationInfo
                // throw, which the catch below turns into the network fallback.
                File sourceFile =
                        new File(this.context.getPackageManager().getApplicationInfo(this.packageName, 0).sourceDir);
                type = ChannelReaderUtil.getMode(sourceFile, this.packageName);
                ChannalInfo channelInfo =
                        ChannelReaderUtil.readChannel(sourceFile, this.packageName);
                // Types 1 and 2 replace the generic result with the V1 or V2 reader's result; any
                // other type keeps the generic one.
                if (type == 1) {
                    channelInfo = V1ChannelReader.readChannel(sourceFile, this.packageName);
                } else if (type == 2) {
                    channelInfo = V2ChannelReader.readChannl(sourceFile, this.packageName);
                }
                // A valid local result goes straight to the callback, and the return skips the
                // network read.
                if (channelInfo.isRight()) {
                    String channel = channelInfo.getChannel();
                    Logger.error(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 86),
                            u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 161) + channel);
                    this.callback.onReadResult(channel);
                    return;
                } else if (channelInfo.mException == null) {
                    Logger.error(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 249),
                            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 112));
                } else {
                    Logger.error(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 139),
                            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 130), channelInfo.mException);
                }
                // Fall back to reading the channel over the network
                NetChannelReader.getChannelInfo(this.context, this.packageName, this.callback);
            } catch (Exception e) {
                // Any exception in the local path, including the package lookup, leads to the same
                // network fallback.
                Logger.warn(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 67),
                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 174), e);
                NetChannelReader.getChannelInfo(this.context, this.packageName, this.callback);
            }
        }
    }

    /**
     * Reads the caller's own APK, since the package name comes from the given context; the work
     * goes to AsyncRunner and the result arrives only through the callback.
     */
    public static void loadChannel(Context context, ChannelInfoCallback callback) {
        AsyncRunner.execute(new ChannelReadTask(context, context.getPackageName(), callback));
    }
}

/*
 * Runs on the holder's main-thread handler to deliver one channel result to every callback
 * registered on a ChannelInfoHolder, then empties that list so each registered callback is
 * answered once per post.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.Logger;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class ChannelCallbackNotifier implements Runnable {
    public final String channel;
    public final ChannelInfoHolder owner;

    public ChannelCallbackNotifier(ChannelInfoHolder owner2, String channel2) {
        this.owner = owner2;
        this.channel = channel2;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str;
        String str2 = this.channel;
        // A null result is turned into an empty string, so callbacks never receive null from this
        // path.
        if (str2 == null) {
            str = "";
        } else {
            str = str2;
        }
        // In mode 1 the holder's stored channel replaces the value given to the constructor.
        if (ChannelInfoHolder.getMode(this.owner) == 1) {
            str = ChannelInfoHolder.getChannel(this.owner);
        }
        for (int i = 0; i < ChannelInfoHolder.getCallbacks(this.owner).size(); i++) {
            ((ChannelInfoCallback) ChannelInfoHolder.getCallbacks(this.owner).get(i)).onReadResult(str);
        }
        // Clearing after the loop means callbacks added later wait for a new post.
        ChannelInfoHolder.getCallbacks(this.owner).clear();
        String message = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 40) + str;
        Logger.info(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 119), message);
    }
}

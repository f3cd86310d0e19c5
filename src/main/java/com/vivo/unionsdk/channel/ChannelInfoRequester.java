/*
 * Sends one HTTP request with the app's channel and package name, using ChannelInfoParser to
 * decode the reply and ChannelRequestListener to pass the result on to the given callback.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.HttpRequester;

import java.util.HashMap;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class ChannelInfoRequester {
    public static void requestChannel(String packageName, String channel,
                                      ChannelInfoHolder.ChannelReadCallback callback) {
        // Holds two entries, the channel and the package name, each under a fixed key.
        HashMap params = new HashMap<>();
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 46),
                channel);
        params.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 232), packageName);
        // A new listener and parser are made for each request, and the callback reaches the caller
        // only through this listener.
        ChannelRequestListener listener =
                new ChannelRequestListener(callback);
        ChannelInfoParser parser = new ChannelInfoParser();
        HttpRequester.request(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 2), params, listener, parser);
    }
}

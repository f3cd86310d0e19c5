/*
 * Passes a message's text to LogBridge under a fixed tag, but only while debugEnabled is set; a
 * null message is first replaced by a decoded placeholder.
 */
package com.vivo.mobilead.util.rom;

import logkit.internal.LogBridge;
import strguard.runtime.core.text.decode.StringDecoder;

public final class DebugLog {
    private static boolean debugEnabled;

    /**
     * Prints the message Object's toString when debugging is enabled
     */
    public static void log(Object message) {
        if (!debugEnabled) {
            return;
        }
        if (message == null) {
            message = StringDecoder.name(new byte[]{}, 177);
        }
        String text = message.toString();
        LogBridge.print(StringDecoder.name(new byte[]{}, 188), text);
    }
}

/*
 * Holds an int code and a string, given directly or read from intent extras; BroadcastManager uses
 * the string as the listener key and the code to choose which steps to replay.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import strguard.core.codec.text.decoder.StringDecoder2;

public class BroadcastMessage {

    public int code;
    public String message;

    public BroadcastMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null intent leaves the defaults, 0 and null, and a missing int extra also gives 0.
     */
    public BroadcastMessage(Intent intent) {
        super();
        if (intent != null) {
            this.code = intent.getIntExtra(StringDecoder2.decode(new byte[]{}, 168), 0);
            this.message = intent.getStringExtra(StringDecoder2.decode(new byte[]{}, 255));
        }
    }

}

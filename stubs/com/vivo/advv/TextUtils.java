package com.vivo.advv;

/** Stand-in for the ad SDK's template engine (VirtualView fork, outside code, not available): empty-text check. */
public class TextUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}

package com.umeng.umcrash;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Umeng's crash SDK helpers: the members the app calls.
 */
public final class UMCrashUtils {

    private UMCrashUtils() {
    }

    // the longest leading part of the text that fits in maxBytes bytes of UTF-8, whole characters only
    public static String splitByByte(String text, int maxBytes) {
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int cp = text.codePointAt(end);
            int size = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end += Character.charCount(cp);
        }
        return text.substring(0, end);
    }
}

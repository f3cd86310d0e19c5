/*
 * Maps numeric status codes to message text through a static SparseArray that is filled on the
 * first lookup that finds it empty. The parse methods build derived codes by putting a fixed
 * decoded prefix in front of the code's decimal text and parsing the result as an int.
 */
package com.vivo.mobilead.unified.base.status;

import android.text.TextUtils;
import android.util.SparseArray;

import strings.guard.runtime.codec.decode.StringDecoder;
import strings.guard.runtime.codec.decode.TextDecoder;

public class MessageTable {
    private static SparseArray<String> messages = new SparseArray<>();

    /**
     * If the combined text is not a valid int, for example because it overflows Integer.MAX_VALUE,
     * the original code is returned unchanged.
     */
    public static int parseLeftCode(int originCode) {
        int code = originCode;
        try {
            code = Integer.parseInt(TextDecoder.cacheHelper(new byte[]{}, 170) + originCode);
        } catch (Exception e) {
            // 解析失败时返回原始值
        }
        return code;
    }

    /**
     * Same scheme as parseLeftCode, using its own prefix.
     */
    public static int parseRightCode(int originCode) {
        int code = originCode;
        try {
            code = Integer.parseInt(StringDecoder.name(new byte[]{}, 113) + originCode);
        } catch (Exception e) {
            // 解析失败时返回原始值
        }
        return code;
    }

    /**
     * Same scheme, with the top prefix.
     */
    public static int parseTopCode(int originCode) {
        int code = originCode;
        try {
            code = Integer.parseInt(TextDecoder.cacheHelper(new byte[]{}, 43) + originCode);
        } catch (Exception e) {
            // 解析失败时返回原始值
        }
        return code;
    }

    /**
     * Same scheme, with the bottom prefix.
     */
    public static int parseBottomCode(int originCode) {
        int code = originCode;
        try {
            code = Integer.parseInt(StringDecoder.name(new byte[]{}, 251) + originCode);
        } catch (Exception e) {
            // 解析失败时返回原始值
        }
        return code;
    }

    /**
     * Same scheme, with the weight prefix.
     */
    public static int parseWeightCode(int originCode) {
        int code = originCode;
        try {
            code = Integer.parseInt(StringDecoder.name(new byte[]{}, 111) + originCode);
        } catch (Exception e) {
            // 解析失败时返回原始值
        }
        return code;
    }

    /**
     * Unknown codes, and codes that map to empty text, get a fixed decoded fallback message.
     */
    public static String getMessage(int code) {
        if (messages.size() == 0) {
            initMessages();
        }

        String message = messages.get(code);

        if (TextUtils.isEmpty(message)) {
            return TextDecoder.cacheHelper(new byte[]{}, 3);
        }

        return message;
    }

    /**
     * Same as getMessage, but the caller's default replaces the fixed fallback and may be null.
     */
    public static String getMessageOrDefault(int code, String defMessage) {
        if (messages.size() == 0) {
            initMessages();
        }

        String message = messages.get(code);

        if (TextUtils.isEmpty(message)) {
            return defMessage;
        }

        return message;
    }

    /**
     * Fills the table with nine fixed codes; it runs only while the table is empty, so later
     * lookups reuse the same entries.
     */
    private static void initMessages() {
        messages.put(2, TextDecoder.cacheHelper(new byte[]{}, 185));
        messages.put(4, StringDecoder.name(new byte[]{}, 135));
        messages.put(5, StringDecoder.name(new byte[]{}, 96));
        messages.put(20001, StringDecoder.name(new byte[]{}, 53));
        messages.put(20002, StringDecoder.name(new byte[]{}, 206));
        messages.put(20003, TextDecoder.cacheHelper(new byte[]{}, 100));
        messages.put(20005, StringDecoder.name(new byte[]{}, 180));
        messages.put(20006, TextDecoder.cacheHelper(new byte[]{}, 1));
        messages.put(20007, StringDecoder.name(new byte[]{}, 174));
    }
}

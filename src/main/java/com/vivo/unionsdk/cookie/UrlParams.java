/*
 * Turns a map of request parameters into one signature string. The map's values are URL-decoded,
 * with nulls as empty, then sorted and joined with a separator in front of each. The joined text
 * is stripped of four-byte sequences, hashed to a long by Wave.waveStringNet, prefixed and
 * URL-encoded. buildSignedQuery is the public entry and runs the private helpers in that order,
 * and each failure along the way yields an empty string instead of an exception. Keys never take
 * part, so only the values decide the result.
 */
package com.vivo.unionsdk.cookie;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stringguard.runtime.internal.text.decoder.StringDecoder;
import stringguard.runtime.internal.text.decoder.StringDecoder2;

public class UrlParams {
    /**
     * Takes only the values, in the map's iteration order, so keys are dropped and duplicate
     * values stay. When needEncode is true, each value is URL-decoded. If the charset is
     * unsupported, the trace is printed and the value is kept as it came.
     */
    private static ArrayList collectValues(HashMap params, boolean needEncode) {
        ArrayList values = new ArrayList();

        if ((params == null) || (params.isEmpty())) {
            return values;
        }

        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String value = (String) entry.getValue();

            if (value == null) {
                value = "";
            }

            if (needEncode) {
                try {
                    value = URLDecoder.decode(value,
                            StringDecoder.name(new byte[] {}, 74));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            values.add(value);
        }

        return values;
    }

    /**
     * Sorting makes the result independent of HashMap order: {a=2, b=1} and {a=1, b=2} both become
     * [1, 2] and give the same string. The sort reorders the list passed in. A null or empty list
     * returns an empty string without calling buildSignedString.
     */
    private static String joinSortedValues(Context context, ArrayList params) {
        String str = "";

        if ((params != null) && (params.size() > 0)) {
            Collections.sort(params);

            int len = params.size();
            String[] array = new String[len];

            for (int i = 0; i < params.size(); i++) {
                array[i] = ((String) params.get(i));
            }

            str = buildSignedString(context, array);
        }

        return str;
    }

    public static String buildSignedQuery(Context context, HashMap params) {
        // A null map is logged with a fresh Throwable so the caller's stack shows in the log, and
        // it gives an empty string.
        if (params == null) {
            Throwable throwable = new Throwable();

            Logger.error(StringDecoder2.cacheHelper(new byte[] {},
                    164), StringDecoder2.cacheHelper(new byte[] {}, 249),
                throwable);

            return "";
        }

        ArrayList values = collectValues(params, true);

        return joinSortedValues(context, values);
    }

    /**
     * Each item is preceded by the same separator, and a null item counts as empty. The joined
     * text is hashed only after stripFourByteChars, and the long hash is prefixed and URL-encoded.
     * Any exception yields an empty string, and so does a null context, which is only logged.
     */
    private static String buildSignedString(Context context, Object... params) {
        if ((context != null) && (params != null)) {
            try {
                StringBuffer sb = new StringBuffer();

                if (params != null) {
                    Object[] items = params;
                    int count = items.length;

                    for (int i = 0; i < count; i++) {
                        Object item = items[i];

                        if (item == null) {
                            item = "";
                        }

                        sb.append(StringDecoder.name(new byte[] {}, 129));
                        sb.append(item.toString());
                    }
                }

                String strWithoutFourByteChar = stripFourByteChars(sb
                        .toString());
                long value = Wave.waveStringNet(strWithoutFourByteChar);

                return URLEncoder.encode(StringDecoder.name(new byte[] {},
                        216) + value,
                    StringDecoder2.cacheHelper(new byte[] {}, 235));
            } catch (Throwable e) {
                e.printStackTrace();

                return "";
            }
        }

        Logger.error(StringDecoder.name(new byte[] {}, 33),
            StringDecoder2.cacheHelper(new byte[] {}, 29));

        return "";
    }

    /**
     * Copies the bytes one by one, dropping each lead byte whose top five bits are 11110 together
     * with the three bytes after it, as long as at least four bytes remain. For bytes 41 F0 9F 98
     * 80 42, the lead at index 1 has five bytes left, so i goes from 1 to 5 and the output is 41
     * 42. A lead byte in the last three positions is kept. On any exception the error is logged
     * and an empty string is returned.
     */
    private static String stripFourByteChars(String str) {
        String res = "";

        try {
            List list = new ArrayList();

            byte[] strBytes = str.getBytes(StringDecoder2.cacheHelper(new byte[] {},
                        119));

            int length = strBytes.length;

            int i = 0;

            while (i < length) {
                byte code = strBytes[i];

                // Lead byte of a four-byte sequence: skip the whole sequence
                if (((code & 0xF8) == 240) && (length - i >= 4)) {
                    i += 3;
                } else {
                    list.add(Byte.valueOf(code));
                }

                i++;
            }

            byte[] result = new byte[list.size()];

            for (int j = 0; j < result.length; j++) {
                result[j] = ((Byte) list.get(j)).byteValue();
            }

            return new String(result, StringDecoder2.cacheHelper(new byte[] {},
                    51));
        } catch (Exception e) {
            Logger.error(StringDecoder2.cacheHelper(new byte[] {}, 1),
                e.getMessage(), new Throwable());
        }

        return res;
    }
}

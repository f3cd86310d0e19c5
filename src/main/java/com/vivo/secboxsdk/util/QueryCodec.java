/*
 * Converts between string maps and query text. encodeQuery URL-encodes each non-empty key and
 * value, joins them with separator strings from StringDecoder, then URL-encodes the whole joined
 * string once more. parseQuery takes the text after a marker in a URL, tokenizes it with a Scanner
 * and splits each token into a key and value, keeping first-seen order in a LinkedHashMap. The two
 * methods share no state.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import strings.protect.runtime.core.decoder.StringDecoder;
import strings.protect.runtime.core.decoder.StringDecoder2;

public final class QueryCodec {
    /**
     * Pairs follow the map's own key order. Empty or null keys and values skip URLEncoder and are
     * appended as they are, so a null value adds the text "null". Because the joined text is
     * encoded again, separators and percent signs from the first pass are escaped a second time;
     * an empty map yields "".
     */
    public static String encodeQuery(Map<String, String> map) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList(map.keySet());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = (String) map.get(key);
            String encodedKey = TextUtils.isEmpty(key) ? key : URLEncoder.encode(key, StringDecoder.name(new byte[0], 126));
            String encodedValue = TextUtils.isEmpty(value) ? value : URLEncoder.encode(value, StringDecoder.name(new byte[0], 47));
            // The last pair gets no trailing pair separator.
            if (i == keys.size() - 1) {
                stringBuilder.append(encodedKey);
                stringBuilder.append(StringDecoder.name(new byte[0], 199));
                stringBuilder.append(encodedValue);
            } else {
                stringBuilder.append(encodedKey);
                stringBuilder.append(StringDecoder2.cacheHelper(new byte[0], 154));
                stringBuilder.append(encodedValue);
                stringBuilder.append(StringDecoder.name(new byte[0], 207));
            }
        }
        String query = stringBuilder.toString();
        return URLEncoder.encode(query, StringDecoder.name(new byte[0], 239));
    }

    // Returns null when a pair is malformed or a key repeats.
    public static Map<String, String> parseQuery(String url) {
        // An empty or null url returns this empty map, not null.
        LinkedHashMap params = new LinkedHashMap();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        String query = null;
        // Split with limit 2 keeps everything after the first match; a url without the marker
        // leaves query null and yields an empty map.
        if (url.contains(StringDecoder2.cacheHelper(new byte[0], 238))) {
            String[] split = url.split(StringDecoder.name(new byte[0], 226), 2);
            if (split != null && 2 == split.length) {
                query = split[1];
            }
        }
        if (!TextUtils.isEmpty(query)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(query);
                scanner.useDelimiter(StringDecoder2.cacheHelper(new byte[0], 36));
                while (scanner.hasNext()) {
                    String[] pair = scanner.next().split(StringDecoder2.cacheHelper(new byte[0], 169), 2);
                    if (pair.length > 2) {
                        throw new SecBoxCipherException(StringDecoder.name(new byte[0], 68), -1000);
                    }
                    String key = pair[0];
                    // A token with no key/value separator gets an empty value, so a token "flag"
                    // maps key "flag" to "".
                    String value = pair.length == 1 ? "" : pair[1];
                    // A repeated key aborts the whole parse: the exception is caught below and
                    // null is returned, dropping pairs already read.
                    if (params.containsKey(key)) {
                        throw new SecBoxCipherException(StringDecoder2.cacheHelper(new byte[0], 139), -1000);
                    }
                    // Keys and values are stored without URL-decoding.
                    params.put(key, value);
                }
            } catch (Exception e) {
                // Every failure, including the SecBoxCipherException thrown above, is logged and
                // becomes null, while finally still closes the Scanner.
                SecLog.error(StringDecoder2.cacheHelper(new byte[0], 92), StringDecoder.name(new byte[0], 111) + e.getMessage());
                return null;
            } finally {
                if (scanner != null) {
                    scanner.close();
                }
            }
        }
        return params;
    }
}

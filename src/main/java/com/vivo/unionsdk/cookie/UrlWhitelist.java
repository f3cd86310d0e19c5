/*
 * Decides whether a URL may receive cookies. isTrustedUrl requires one of two prefixes, then
 * checks the host against a fixed two-entry list through isHostAllowed, and returns false on any
 * exception. isHostAllowed requires a further prefix and replaces characters that java.net.URI
 * rejects, using escapeMap. It then extracts the host and accepts it when the prefixed host ends
 * with a list rule, each rule first given a leading piece when it lacks one.
 */
package com.vivo.unionsdk.cookie;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import shield.runtime.internal.strings.decode.StringDecoder;
import shield.runtime.internal.strings.decode.StringDecoder2;

public final class UrlWhitelist {
    /**
     * Filled once when the class loads. The char keys are boxed to Character, which matches the
     * boxed lookups in escapeChars.
     */
    private static final HashMap escapeMap = new HashMap<>();

    static {
        escapeMap.put('|', StringDecoder2.cacheHelper(new byte[]{}, 247));
        escapeMap.put('>', StringDecoder.name(new byte[]{}, 250));
        escapeMap.put('<', StringDecoder2.cacheHelper(new byte[]{}, 167));
        escapeMap.put('%', StringDecoder2.cacheHelper(new byte[]{}, 104));
        escapeMap.put('{', StringDecoder2.cacheHelper(new byte[]{}, 79));
        escapeMap.put('}', StringDecoder2.cacheHelper(new byte[]{}, 38));
        escapeMap.put('^', StringDecoder.name(new byte[]{}, 60));
        escapeMap.put('`', StringDecoder.name(new byte[]{}, 253));
        escapeMap.put(' ', StringDecoder.name(new byte[]{}, 177));
        escapeMap.put('"', StringDecoder.name(new byte[]{}, 67));
    }

    // Replaces the mapped characters so the URL can be parsed by URI.
    private static String escapeChars(String url) {
        // Characters that are not in the map are copied unchanged, one at a time, so the output is
        // at least as long as the input.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (escapeMap.containsKey(c)) {
                sb.append((String) escapeMap.get(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(StringDecoder.name(new byte[]{}, 215)) && !url.startsWith(StringDecoder.name(new byte[]{}, 90))) {
            return false;
        }
        // The list is rebuilt on every call and holds exactly two host rules.
        ArrayList whiteList = new ArrayList();
        whiteList.add(StringDecoder2.cacheHelper(new byte[]{}, 232));
        whiteList.add(StringDecoder.name(new byte[]{}, 80));
        // A URISyntaxException or any runtime exception is logged and treated as untrusted.
        try {
            return isHostAllowed(url, whiteList);
        } catch (Exception e) {
            Logger.error(StringDecoder.name(new byte[]{}, 19), StringDecoder.name(new byte[]{}, 248), e);
        }
        return false;
    }

    // Checks whether the URL's host ends with one of the given domain rules.
    public static boolean isHostAllowed(String url, ArrayList whiteList) throws URISyntaxException {
        if (!url.startsWith(StringDecoder.name(new byte[]{}, 254))) {
            return false;
        }
        url = escapeChars(url);
        URI uri = new URI(url);
        String host = uri.getHost();
        // A URI with no parsable host, such as one with a malformed authority, is rejected here.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = StringDecoder2.cacheHelper(new byte[]{}, 211) + host;
        for (String s : (ArrayList<String>) whiteList) {
            String rule = s;
            if (!rule.startsWith(StringDecoder.name(new byte[]{}, 151))) {
                rule = StringDecoder.name(new byte[]{}, 62) + rule;
            }
            // Matching is by suffix. The length check rejects any rule shorter than two
            // characters, even when it matches.
            if (host.endsWith(rule) && rule.length() >= 2) {
                return true;
            }
        }
        return false;
    }
}

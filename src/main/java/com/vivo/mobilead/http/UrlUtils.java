/*
 * Builds signature-bearing request URLs and fills URL placeholders for the HTTP layer, plus small
 * encoding and I/O helpers. parseQueryString turns a URL's query into a map; sendGetWithParams,
 * sendAndStore and fetchAndAppendParam pass such maps with the URL to HttpClient.sign. The
 * signature is then logged and returned, stored back in the caller's map, or appended to the URL
 * through appendParam. replaceTokens substitutes encoded counters, coordinates, touch-area
 * settings and a token into a URL template, and urlEncode serves both it and appendParam. Every
 * method is static and no state is kept between calls.
 */
package com.vivo.mobilead.http;

import android.text.TextUtils;

import com.vivo.ad.model.TouchArea;
import com.vivo.mobilead.util.AppInfoManager;
import com.vivo.mobilead.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import stringguard.runtime.internal.codec.decode.StringDecoder;
import stringguard.runtime.internal.codec.decode.StringDecoder2;

public class UrlUtils extends BaseRequest {

    /**
     * Returns its argument unchanged, including null.
     */
    public static String identity(String value) {
        return value;
    }

    /**
     * Null or empty input yields an empty map. Otherwise the query is cut out of the URL, split
     * into pairs, and each pair is split into key and value. A later duplicate key overwrites the
     * earlier one. A pair with nothing after its separator splits into one piece, because
     * String.split drops trailing empty strings, so it maps to an empty string. Pieces after the
     * second are ignored.
     */
    public static HashMap parseQueryString(String url, boolean decode) {
        HashMap params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        } else {
            String query = url;
            if (url.contains(StringDecoder2.decode(new byte[]{}, 59))) {
                try {
                    // String.split treats its argument as a regular expression and only piece 1 is
                    // kept, so text after a second separator is dropped. If there is no piece 1,
                    // the index error is caught and the query becomes empty.
                    query = url.split(StringDecoder.name(new byte[]{}, 232))[1];
                } catch (Exception e) {
                    e.printStackTrace();
                    query = "";
                }
            }

            // Without a pair marker in the query, the method logs and returns the still-empty map.
            if (!TextUtils.isEmpty(query) && query.contains(StringDecoder.name(new byte[]{}, 192))) {
                String[] pairs = query.split(StringDecoder2.decode(new byte[]{}, 153));
                String[] pairList = pairs;
                int count = pairs.length;

                for(int index = 0; index < count; ++index) {
                    query = pairList[index];
                    String[] parts = query.split(StringDecoder.name(new byte[]{}, 142));
                    if (parts.length > 1) {
                        if (TextUtils.isEmpty(parts[1])) {
                            parts[1] = "";
                        }

                        String value = parts[1];
                        if (decode) {
                            try {
                                // If decoding fails, the raw value is stored instead.
                                value = URLDecoder.decode(parts[1], StringDecoder.name(new byte[]{66, 108, 73, 85, 79, 81, 69, 61, 10}, 83));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        params.put(parts[0], value);
                    } else if (parts.length == 1) {
                        params.put(parts[0], "");
                    }
                }

                return params;
            } else {
                LogUtils.error(StringDecoder2.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 177));
                return params;
            }
        }
    }

    /**
     * Collapses multi-valued headers by keeping only the first value of each list. Entries with a
     * null key are left out, and a null or empty input gives an empty map.
     */
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {
        Map result = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            Iterator iterator = headers.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                if (entry.getKey() != null) {
                    Object value = ((List)entry.getValue()).get(0);
                    result.put(entry.getKey(), value);
                }
            }
        }

        return result;
    }

    public static String appendParam(String url, String name, String value) {
        // The separator placed before the new pair depends on whether the URL already contains a
        // marker. Only the value is URL-encoded; the name is appended as given.
        return url.contains(StringDecoder.name(new byte[]{}, 144)) ? url + StringDecoder2.decode(new byte[]{}, 167) + name + StringDecoder2.decode(new byte[]{}, 215) + urlEncode(value) : url + StringDecoder2.decode(new byte[]{}, 166) + name + StringDecoder2.decode(new byte[]{}, 202) + urlEncode(value);
    }

    /**
     * Parameters from otherUrl are merged over those of url, so on a shared key otherUrl's value
     * wins. The merged map is then signed together with url. An empty string is returned if
     * signing throws.
     */
    public static String sendGetWithParams(String url, boolean decodeUrl, String otherUrl, boolean decodeOther) {
        HashMap params = parseQueryString(url, decodeUrl);
        HashMap otherParams = parseQueryString(otherUrl, decodeOther);
        String signature = "";
        String tag = StringDecoder.name(new byte[]{}, 16);

        try {
            // parseQueryString never returns null, so this merge always runs.
            if (params != null && otherParams != null) {
                params.putAll(otherParams);
            }

            signature = HttpClient.sign(StringDecoder2.decode(new byte[]{}, 166), url, params);
        } catch (Exception e) {
            e.printStackTrace();
            return signature;
        }

        try {
            LogUtils.debug(tag, StringDecoder.name(new byte[]{}, 133) + signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    /**
     * Signs url with the caller's map and writes the signature back into that same map, so the map
     * must be mutable. If signing throws, the map is left untouched. If the put throws, the error
     * is printed and the signature is lost.
     */
    public static void sendAndStore(String url, Map<String, String> params) {
        String signature = "";
        String tag = StringDecoder2.decode(new byte[]{}, 25);

        try {
            signature = HttpClient.sign(StringDecoder2.decode(new byte[]{}, 190), url, params);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            LogUtils.debug(tag, StringDecoder.name(new byte[]{}, 148) + signature);
            params.put(StringDecoder.name(new byte[]{}, 102), signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads one header and splits it into fields, skipping field 0. Each later field is trimmed
     * and must split into exactly two parts; the value of the first field whose name matches is
     * returned. A missing header, or no match, returns defaultValue.
     */
    public static String getLocationValue(Map<String, String> headers, String defaultValue) {
        String headerName = StringDecoder.name(new byte[]{}, 208);
        String header = headers.get(headerName);
        if (header != null) {
            String[] fields = header.split(StringDecoder2.decode(new byte[]{}, 234));

            for(int index = 1; index < fields.length; ++index) {
                header = fields[index].trim();
                String[] pair = header.split(StringDecoder.name(new byte[]{}, 77));
                if (pair.length == 2) {
                    header = pair[0];
                    if (header.equals(StringDecoder2.decode(new byte[]{}, 92))) {
                        return pair[1];
                    }
                }
            }
        }

        return defaultValue;
    }

    // Replaces each placeholder found in the URL with the matching value.
    public static String replaceTokens(String url, long longValue, int intValue, float x1, float y1,
                                       float x2, float y2, float x3, float y3, float x4,
                                       float y4, TouchArea touchArea, int mode, String first, String second,
                                       String third, String fourth, String rawValue) {
        String result = url;
        String replacement;
        // These five placeholders are filled only in mode 2. The mode number itself is URL-encoded
        // before it is inserted.
        if (mode == 2) {
            if (url.contains(StringDecoder.name(new byte[]{}, 73))) {
                replacement = urlEncode(String.valueOf(mode));
                // String.replace substitutes every occurrence, not just the first.
                result = url.replace(StringDecoder2.decode(new byte[]{}, 59), replacement);
            }

            if (result.contains(StringDecoder2.decode(new byte[]{}, 173))) {
                replacement = urlEncode(first);
                result = result.replace(StringDecoder.name(new byte[]{}, 227), replacement);
            }

            if (result.contains(StringDecoder2.decode(new byte[]{}, 46))) {
                replacement = urlEncode(second);
                result = result.replace(StringDecoder2.decode(new byte[]{}, 252), replacement);
            }

            if (result.contains(StringDecoder.name(new byte[]{}, 21))) {
                replacement = urlEncode(third);
                result = result.replace(StringDecoder.name(new byte[]{}, 185), replacement);
            }

            if (result.contains(StringDecoder2.decode(new byte[]{}, 77))) {
                String encoded = urlEncode(fourth);
                result = result.replace(StringDecoder2.decode(new byte[]{}, 2), encoded);
            }
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 208))) {
            replacement = urlEncode(String.valueOf(longValue));
            result = result.replace(StringDecoder2.decode(new byte[]{}, 127), replacement);
        }

        if (result.contains(StringDecoder.name(new byte[]{}, 140))) {
            // The token is inserted as returned, without URL encoding, unlike the long and int
            // values around it.
            replacement = AppInfoManager.getInstance().getTokenValue();
            result = result.replace(StringDecoder2.decode(new byte[]{}, 231), replacement);
        }

        if (result.contains(StringDecoder.name(new byte[]{}, 171))) {
            replacement = urlEncode(String.valueOf(intValue));
            result = result.replace(StringDecoder.name(new byte[]{}, 34), replacement);
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 250))) {
            // Coordinates are inserted with String.valueOf(float), so 3f becomes "3.0" and 12.5f
            // becomes "12.5", without URL encoding.
            replacement = String.valueOf(x2);
            result = result.replace(StringDecoder2.decode(new byte[]{}, 225), replacement);
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 104))) {
            replacement = String.valueOf(y2);
            result = result.replace(StringDecoder2.decode(new byte[]{}, 242), replacement);
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 234))) {
            replacement = String.valueOf(x1);
            result = result.replace(StringDecoder2.decode(new byte[]{}, 152), replacement);
        }

        if (result.contains(StringDecoder.name(new byte[]{}, 67))) {
            replacement = String.valueOf(y1);
            result = result.replace(StringDecoder.name(new byte[]{}, 107), replacement);
        }

        if (result.contains(StringDecoder.name(new byte[]{}, 206))) {
            replacement = String.valueOf(x3);
            result = result.replace(StringDecoder2.decode(new byte[]{}, 28), replacement);
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 140))) {
            replacement = String.valueOf(y3);
            result = result.replace(StringDecoder2.decode(new byte[]{}, 56), replacement);
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 140))) {
            replacement = String.valueOf(x4);
            result = result.replace(StringDecoder.name(new byte[]{}, 34), replacement);
        }

        if (result.contains(StringDecoder2.decode(new byte[]{}, 124))) {
            replacement = String.valueOf(y4);
            result = result.replace(StringDecoder.name(new byte[]{}, 253), replacement);
        }

        // With a touch area, its validity flag, two thresholds, height and width are substituted.
        // Without one, only a single placeholder is replaced, with "false".
        if (touchArea != null) {
            if (result.contains(StringDecoder.name(new byte[]{}, 232))) {
                replacement = String.valueOf(touchArea.isValid());
                result = result.replace(StringDecoder2.decode(new byte[]{}, 206), replacement);
            }

            if (result.contains(StringDecoder.name(new byte[]{}, 236))) {
                replacement = String.valueOf(touchArea.getClickThreshold());
                result = result.replace(StringDecoder.name(new byte[]{}, 202), replacement);
            }

            if (result.contains(StringDecoder2.decode(new byte[]{}, 75))) {
                replacement = String.valueOf(touchArea.getSlideThreshold());
                result = result.replace(StringDecoder2.decode(new byte[]{}, 237), replacement);
            }

            if (result.contains(StringDecoder.name(new byte[]{}, 231))) {
                replacement = String.valueOf(touchArea.getHeight());
                result = result.replace(StringDecoder.name(new byte[]{}, 235), replacement);
            }

            if (result.contains(StringDecoder.name(new byte[]{}, 141))) {
                replacement = String.valueOf(touchArea.getWidth());
                result = result.replace(StringDecoder.name(new byte[]{}, 52), replacement);
            }
        } else if (result.contains(StringDecoder.name(new byte[]{}, 123))) {
            replacement = String.valueOf(false);
            result = result.replace(StringDecoder.name(new byte[]{}, 134), replacement);
        }

        // rawValue is inserted verbatim and only when non-empty; otherwise the placeholder stays
        // in the URL.
        if (result.contains(StringDecoder.name(new byte[]{}, 5)) && !TextUtils.isEmpty(rawValue)) {
            result = result.replace(StringDecoder2.decode(new byte[]{}, 36), rawValue);
        }

        return result;
    }

    /**
     * Entries with an empty or null key or value are skipped. For example, {a=1, b=""} gives
     * {"a":"1"}. A null or empty map returns "", but a map whose entries are all skipped returns
     * "{}".
     */
    public static String mapToJson(HashMap<String, String> params) {
        JSONObject json = new JSONObject();
        if (params != null && params.size() > 0) {
            try {
                Iterator iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    String value = (String)entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        try {
                            json.put(key, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failing put discards everything built so far and returns "".
                            return "";
                        }
                    }
                }
            } catch (Exception e) {
                // Iteration errors are ignored; the entries added so far are kept.
            }

            return json.toString();
        } else {
            return "";
        }
    }

    // Uses the platform's default key and trust managers.
    public static void applySslSocketFactory(HttpsURLConnection connection) {
        try {
            // init with three nulls uses the platform's default key managers, trust managers and
            // random source. Any failure leaves the connection as it was.
            SSLContext context = SSLContext.getInstance(StringDecoder2.decode(new byte[]{}, 195));
            context.init(null, null, null);
            SSLSocketFactory factory = context.getSocketFactory();
            connection.setSSLSocketFactory(factory);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Other failures leave the connection's factory unchanged.
        }

    }

    public static String base64Encode(String value) {
        try {
            // Flag 2 is Base64.NO_WRAP, so there are no line breaks in the output. getBytes uses
            // the platform default charset. "ab" encodes to "YWI=".
            byte[] encoded = android.util.Base64.encode(value.getBytes(), 2);
            return new String(encoded, StringDecoder2.decode(new byte[]{}, 61));
        } catch (Exception e) {
            LogUtils.error(StringDecoder.name(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 96), e);
            // On any failure, including null input, the unencoded input is returned.
            return value;
        }
    }

    public static String urlEncode(String value) {
        try {
            // URLEncoder turns spaces into '+' and escapes reserved characters. With an
            // ASCII-compatible charset, "a b&c" becomes "a+b%26c". On failure the value is
            // returned unencoded.
            return URLEncoder.encode(value, StringDecoder2.decode(new byte[]{}, 23));
        } catch (Exception e) {
            LogUtils.error(StringDecoder.name(new byte[]{}, 95), StringDecoder.name(new byte[]{}, 157), e);
            return value;
        }
    }

    /**
     * Reads 8192-byte chunks until read returns -1 and returns everything read; an empty stream
     * gives an empty array. The stream is not closed here, so the caller keeps ownership. Read
     * errors propagate to the caller.
     */
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];

        try {
            int read = stream.read(buffer, 0, 8192);

            while(read != -1) {
                output.write(buffer, 0, read);
                read = stream.read(buffer, 0, 8192);
            }
        } finally {
            output.flush();
        }

        return output.toByteArray() != null ? output.toByteArray() : new byte[0];
    }

    /**
     * Parses and URL-decodes url's parameters, signs them, and appends the signature as one more
     * URL-encoded parameter. If signing or appending fails, the error is printed and the URL comes
     * back without a signature.
     */
    public static String fetchAndAppendParam(String url){
        HashMap params = parseQueryString(url,true);

        try {
            String signature = HttpClient.sign(StringDecoder2.decode(new byte[]{}, 33),url,params);
            try {
                String tag = StringDecoder.name(new byte[]{}, 25);
                LogUtils.debug(tag, StringDecoder2.decode(new byte[]{}, 32) + signature);
                url = appendParam(url,StringDecoder.name(new byte[]{}, 70),signature);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }
}

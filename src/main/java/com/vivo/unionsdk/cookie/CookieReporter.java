/*
 * Reads and writes WebView cookies through the shared Android CookieManager. parseCookies splits
 * the cookie string for a URL into key/value pairs, and buildInfoFromCookie and buildCookieBean
 * turn those pairs into SdkParams and CookieBean objects. reportDeviceInfo and refreshCookies run
 * only for a non-null context and a URL that UrlWhitelist.isTrustedUrl accepts. refreshCookies
 * takes two tokens from the existing cookies, collectDeviceParams encodes them with the app key,
 * app secret, device ids, a timestamp and a signature from UrlParams, and setCookies writes every
 * entry back as a cookie. When refreshCookies returns false, reportDeviceInfo builds that signed
 * set itself, then adds OS, package, channel and device fields and stores them for a fixed URL.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.channel.ChannelInfoHolder;
import com.vivo.unionsdk.pay.CookieBean;
import com.vivo.unionsdk.utils.AppKeyHelper;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;
import com.vivo.unionsdk.utils.MiitHelper.MiitIds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import shield.runtime.internal.strings.decode.StringDecoder;
import shield.runtime.internal.strings.decode.StringDecoder2;

public class CookieReporter {
    /**
     * Looks up five keys in the cookies stored for the given URL and copies them into a new
     * SdkParams. A missing key leaves that field null, and a URL with no cookies gives an
     * SdkParams whose five fields are all null.
     */
    public static SdkParams buildInfoFromCookie(String cookie) {
        Map params = parseCookies(cookie);
        String network = (String) params.get(StringDecoder2.cacheHelper(new byte[]{}, 31));
        String orientation = (String) params.get(StringDecoder2.cacheHelper(new byte[]{}, 203));
        String id = (String) params.get(StringDecoder.name(new byte[]{}, 229));
        String minVersion = (String) params.get(StringDecoder2.cacheHelper(new byte[]{}, 252));
        String pkgName = (String) params.get(StringDecoder2.cacheHelper(new byte[]{}, 248));
        StringBuilder infos = new StringBuilder();
        // StringBuilder.append writes a null value as the text "null", so missing cookies still
        // show in the debug line. The package name is read but not logged.
        infos.append(StringDecoder.name(new byte[]{}, 41)).append(id).append(StringDecoder2.cacheHelper(new byte[]{}, 186)).append(orientation).append(StringDecoder.name(new byte[]{}, 244)).append(minVersion).append(StringDecoder.name(new byte[]{}, 234)).append(network);
        Logger.debug(StringDecoder2.cacheHelper(new byte[]{}, 235), infos.toString());
        SdkParams sdkParams = new SdkParams();
        sdkParams.setMinVersion(minVersion);
        sdkParams.setPluginId(id);
        sdkParams.setCategory(orientation);
        sdkParams.setLabel(network);
        sdkParams.setPluginPackage(pkgName);
        return sdkParams;
    }

    public static void reportDeviceInfo(Context context, String url) {
        if (context == null || !UrlWhitelist.isTrustedUrl(url)) {
            return;
        }
        HashMap params = new HashMap();
        // When refreshCookies succeeds it has already written the signed parameters as cookies, so
        // params stays empty and only the fields below are added. Otherwise the signed set is
        // built here with null tokens.
        if (!refreshCookies(context, url)) {
            params = collectDeviceParams(context, null, null);
        }
        params.put(StringDecoder.name(new byte[]{}, 154), String.valueOf(Build.VERSION.SDK_INT));
        params.put(StringDecoder2.cacheHelper(new byte[]{}, 76), Build.VERSION.RELEASE);
        String packageName = context.getPackageName();
        params.put(StringDecoder2.cacheHelper(new byte[]{}, 136), packageName);
        // The query is parsed only when the URL contains the checked substring, and one query
        // value is copied only when the parsed map has the checked key.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.name(new byte[]{}, 134))) {
            Map parseQuery = MapUtils.parseQuery(url);
            if (parseQuery != null && parseQuery.containsKey(StringDecoder2.cacheHelper(new byte[]{}, 92))) {
                Object msg = parseQuery.get(StringDecoder.name(new byte[]{}, 182));
                params.put(StringDecoder2.cacheHelper(new byte[]{}, 145), msg);
            }
        }
        params.put(StringDecoder.name(new byte[]{}, 112), String.valueOf(0));
        String imei = DeviceUtil.getDeviceId(context);
        params.put(StringDecoder2.cacheHelper(new byte[]{}, 190), imei);
        String channel = ChannelInfoHolder.getInstance().getChannel();
        params.put(StringDecoder2.cacheHelper(new byte[]{}, 33), channel);
        // The overseas check picks one of two constant values for the same cookie key.
        String oversea = DeviceUtil.isOverseas() ? StringDecoder2.cacheHelper(new byte[]{}, 241) : StringDecoder.name(new byte[]{}, 251);
        params.put(StringDecoder2.cacheHelper(new byte[]{}, 41), oversea);
        params.put(StringDecoder.name(new byte[]{}, 18), StringDecoder.name(new byte[]{}, 14));
        // Every collected field is written for one fixed URL, not for the url argument.
        setCookies(StringDecoder.name(new byte[]{}, 199), params);
    }

    /**
     * Returns the raw cookie string that CookieManager holds for url, unparsed.
     */
    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        return cookies;
    }

    /**
     * Splits the cookie string on one separator and each piece on a second separator. Only pieces
     * that give exactly two parts are kept, with the key trimmed and the value left as is. A piece
     * with no second separator, or with two of them, is dropped. A repeated key keeps its last
     * value, and empty cookies give an empty map.
     */
    private static Map parseCookies(String str) {
        String allCookies = CookieManager.getInstance().getCookie(str);
        Map listParams = new HashMap();
        if (TextUtils.isEmpty(allCookies)) {
            return listParams;
        }
        for (String cookie : allCookies.split(StringDecoder2.cacheHelper(new byte[]{}, 35))) {
            if (!TextUtils.isEmpty(cookie)) {
                String[] parts = cookie.split(StringDecoder.name(new byte[]{}, 213));
                if (parts.length == 2) {
                    listParams.put(parts[0].trim(), parts[1]);
                }
            }
        }
        return listParams;
    }

    /**
     * Passes three cookie values to CookieBean in order, and any value that is absent is passed as
     * null.
     */
    public static CookieBean buildCookieBean(String target) {
        Map listParams = parseCookies(target);
        String ticket = (String) listParams.get(StringDecoder.name(new byte[]{}, 175));
        String sign = (String) listParams.get(StringDecoder.name(new byte[]{}, 78));
        String token = (String) listParams.get(StringDecoder.name(new byte[]{}, 177));
        CookieBean cookieBean = new CookieBean(ticket, sign, token);
        return cookieBean;
    }

    /**
     * Passes every value through Messages.encode before storing it. The timestamp is
     * elapsedRealtime, the milliseconds since boot, not wall-clock time. The signature is computed
     * from the map after the other fields are in, and only then added to it.
     */
    private static HashMap collectDeviceParams(Context context, String target, String sign) {
        HashMap map = new HashMap();
        putDeviceIds(map, context);
        String appKey = AppKeyHelper.getAppKey();
        String appSecret = AppKeyHelper.getAppSecret();
        appKey = Messages.encode(appKey);
        appSecret = Messages.encode(appSecret);
        sign = Messages.encode(sign);
        target = Messages.encode(target);
        String timestamp = Messages.encode(String.valueOf(SystemClock.elapsedRealtime()));
        map.put(StringDecoder2.cacheHelper(new byte[]{}, 241), appKey);
        map.put(StringDecoder2.cacheHelper(new byte[]{}, 142), appSecret);
        map.put(StringDecoder2.cacheHelper(new byte[]{}, 40), sign);
        map.put(StringDecoder2.cacheHelper(new byte[]{}, 218), target);
        map.put(StringDecoder2.cacheHelper(new byte[]{}, 243), timestamp);
        String signature = UrlParams.buildSignedQuery(context, map);
        map.put(StringDecoder.name(new byte[]{}, 136), signature);
        return map;
    }

    @TargetApi(21)
    public static void clearAllCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // From API 21 on, the asynchronous removeAllCookies is used and flush persists the change.
        // Older versions use the synchronous removeAllCookie.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Does nothing for a null url or for a null or empty map. Otherwise it enables cookie
     * acceptance and writes each entry as key, separator, value and suffix. A null value is
     * concatenated as the text "null".
     */
    private static void setCookies(String url, Map cookies) {
        if (url == null || cookies == null || cookies.size() <= 0)
            return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Set<Map.Entry<String, String>> entries = cookies.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            cookieManager.setCookie(url, key + StringDecoder2.cacheHelper(new byte[]{}, 166) + value + StringDecoder2.cacheHelper(new byte[]{}, 223));
        }
    }

    private static void putDeviceIds(HashMap params, Context context) {
        // On API 28 and above, three ids are added, encoded, from MiitIds. When those ids are
        // unavailable, three keys get empty strings instead.
        if (Build.VERSION.SDK_INT >= 28) {
            MiitIds miitIds = AppKeyHelper.getMiitIds(context);
            if (miitIds != null) {
                String udid = Messages.encode(miitIds.getUdid());
                String vaid = Messages.encode(miitIds.getVaid());
                String aaid = Messages.encode(miitIds.getAaid());
                params.put(StringDecoder.name(new byte[]{}, 29), udid);
                params.put(StringDecoder2.cacheHelper(new byte[]{}, 12), vaid);
                params.put(StringDecoder2.cacheHelper(new byte[]{}, 170), aaid);
            } else {
                params.put(StringDecoder.name(new byte[]{}, 73), "");
                params.put(StringDecoder2.cacheHelper(new byte[]{}, 196), "");
                params.put(StringDecoder2.cacheHelper(new byte[]{}, 202), "");
            }
        }
        // The preference flag defaults to false, and a null context skips this step. The put uses
        // the same key as the third id above, so when the flag is set it overwrites that value.
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.name(new byte[]{}, 38), false)) {
            String oaid = AppKeyHelper.getOaid(context);
            oaid = Messages.encode(oaid);
            params.put(StringDecoder2.cacheHelper(new byte[]{}, 170), oaid);
        }
    }

    /**
     * Returns false for a null context, an untrusted URL or an empty cookie string. Otherwise it
     * returns true, even when neither token is found and both stay empty strings. For a repeated
     * token name, the last occurrence wins.
     */
    public static boolean refreshCookies(Context context, String url) {
        if (context == null || !UrlWhitelist.isTrustedUrl(url)) {
            return false;
        }
        CookieManager cm = CookieManager.getInstance();
        String cookies = cm.getCookie(url);
        if (TextUtils.isEmpty(cookies)) {
            return false;
        }
        String[] params = cookies.split(StringDecoder2.cacheHelper(new byte[]{}, 203));
        String refreshToken = "";
        String authToken = "";
        for (String param : params) {
            if (!TextUtils.isEmpty(param)) {
                String[] split = param.split(StringDecoder2.cacheHelper(new byte[]{}, 151));
                if (split.length == 2) {
                    if (TextUtils.equals(split[0].trim(), StringDecoder.name(new byte[]{}, 42))) {
                        refreshToken = split[1];
                    } else if (TextUtils.equals(split[0].trim(), StringDecoder2.cacheHelper(new byte[]{}, 116))) {
                        authToken = split[1];
                    }
                }
            }
        }
        // A URL that contains the checked substring is replaced by a fixed base URL for the cookie
        // write.
        String baseUrl = url.contains(StringDecoder.name(new byte[]{}, 212)) ? StringDecoder2.cacheHelper(new byte[]{}, 194) : url;
        // The refresh token goes in as target and the auth token as sign, so the argument order
        // decides which cookie each one lands in.
        Map requestParams = collectDeviceParams(context, refreshToken, authToken);
        setCookies(baseUrl, requestParams);
        return true;
    }
}

/*
 * Copies stored cookies into the WebView CookieManager and saves new cookie strings, both keyed by
 * an app key. create must be called first because every method reads the shared application
 * context it sets. syncCookies takes the key from CookieReporter's params, falls back to the
 * stored app key when that name is empty, reads the saved cookie string, splits it into name/value
 * pairs and sets each one on a single fixed URL. storeCookie writes a cookie string under the key
 * taken from the given params.
 */
package com.vivo.unionsdk.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.cookie.CookieReporter;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.StorageUtils;

import java.util.HashMap;
import java.util.Map;

import textguard.runtime.strings.codec.decoder.SecondaryStringDecoder;
import textguard.runtime.strings.codec.decoder.StringDecoder;

public class CookieSyncer {
    /**
     * Static and shared by the singleton; it stays null until create runs.
     */
    private static Context appContext;

    public static final class CookieSyncerHolder {
        private static final CookieSyncer instance;

        static {
            instance = new CookieSyncer();
        }

        public static CookieSyncer getInstance() {
            return instance;
        }
    }

    public String getAppKey() {
        return StorageUtils.readAppKey(appContext);
    }

    public static CookieSyncer create(Context context) {
        // Keeps the application context, not the caller's context, since it outlives any single
        // activity.
        appContext = context.getApplicationContext();
        return CookieSyncerHolder.getInstance();
    }

    private CookieSyncer() {
    }

    /**
     * Splits on the first separator into entries and splits each entry on the second. An entry is
     * kept only when it yields exactly two parts, so an entry with an empty value (the trailing
     * empty part is dropped) or an extra separator is skipped. Keys are trimmed and values are
     * not, and a repeated key keeps its last value.
     */
    private static Map<String, String> parseCookies(String cookie) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return map;
        }
        for (String keyValue : cookie.split(SecondaryStringDecoder.decode(new byte[]{}, 96))) {
            if (!TextUtils.isEmpty(keyValue)) {
                String[] pair = keyValue.split(SecondaryStringDecoder.decode(new byte[]{}, 150));
                if (pair.length == 2) {
                    map.put(pair[0].trim(), pair[1]);
                }
            }
        }
        return map;
    }

    public void syncCookies(CookieCallback callback) {
        // A null callback makes the whole sync a no-op.
        if (callback != null) {
            String appKey = null;
            SdkParams params = CookieReporter.buildInfoFromCookie(StringDecoder.decode(new byte[]{}, 204));
            // The stored-key fallback and account status report happen only when params exist but
            // carry an empty name. Null params leave the key null and end the sync early.
            if (params != null) {
                appKey = params.getDisplayName();
                if (TextUtils.isEmpty(appKey)) {
                    appKey = StorageUtils.readAppKey(appContext);
                    Logger.e(StringDecoder.decode(new byte[]{}, 35), SecondaryStringDecoder.decode(new byte[]{}, 31) + appKey);
                    LoginManager.getInstance().reportAccountStatus(appKey);
                }
            }
            if (TextUtils.isEmpty(appKey)) {
                Logger.e(SecondaryStringDecoder.decode(new byte[]{}, 213), SecondaryStringDecoder.decode(new byte[]{}, 52));
                callback.onComplete();
                return;
            }
            try {
                String cookie = StorageUtils.readCookie(appContext, appKey);
                if (!TextUtils.isEmpty(cookie)) {
                    CookieManager instance = CookieManager.getInstance();
                    instance.setAcceptCookie(true);
                    for (Map.Entry<String, String> entry : parseCookies(cookie).entrySet()) {
                        instance.setCookie(StringDecoder.decode(new byte[]{}, 232), entry.getKey() + StringDecoder.decode(new byte[]{}, 125) + entry.getValue());
                    }
                    // CookieManager.flush exists only from API 21; on older devices the cookies
                    // are set without an explicit flush.
                    if (Build.VERSION.SDK_INT >= 21) {
                        instance.flush();
                    }
                }
            } catch (Exception e) {
                Logger.w(StringDecoder.decode(new byte[]{}, 90), SecondaryStringDecoder.decode(new byte[]{}, 185) + e.toString());
            } finally {
                // onComplete runs whether or not a cookie was found and also when restoring
                // throws.
                callback.onComplete();
            }
        }
    }

    public boolean storeCookie(SdkParams params, String cookie) {
        String appKey = null;
        if (params != null) {
            appKey = params.getDisplayName();
        }
        boolean result = false;
        // Returns false without writing when params are null, the key is empty or the cookie is
        // empty. It also returns false when the write fails or throws.
        if (!(TextUtils.isEmpty(appKey) || TextUtils.isEmpty(cookie))) {
            try {
                boolean written = StorageUtils.writeCookie(appContext, appKey, cookie);
                result = written;
            } catch (Exception e) {
                Logger.e(SecondaryStringDecoder.decode(new byte[]{}, 207), SecondaryStringDecoder.decode(new byte[]{}, 28) + e.toString());
            }
        }
        return result;
    }
}

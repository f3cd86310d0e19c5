/*
 * Builds URL query strings and fills parameter maps with device and app details. replaceParams
 * walks a map and calls appendParam for each entry. appendParam URL-encodes the key and value
 * through appendEncodedParam and appends them to the URL. When a value itself splits into several
 * parts, the tail is parsed by parseParams into a new map. That map is appended by calling
 * replaceParams again, so nesting recurses. fillDeviceInfo writes identifiers, hardware, app and
 * SDK values into a caller's map, and filterParams copies a chosen subset of such a map.
 */
package com.vivo.mobilead.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.AppInfoManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stringguard.core.core.codec.codec.StringDecoder;
import stringguard.core.core.codec.codec.StringCipher;

public class ParamUtils {

    /**
     * Starts empty; getKeys hands out this same array instance, not a copy.
     */
    private static String[] keys = new String[]{};

    public static String replaceParams(String url, Map<String, String> params) {
        // Null input returns the URL unchanged, with no final token replacement.
        if (url == null || params == null) {
            return url;
        }

        for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
             it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            String key;
            String value;
            key = entry.getKey();
            value = entry.getValue();
            // Null keys are skipped here; appendParam additionally skips empty keys.
            if (key != null) {
                url = appendParam(url, key, value);
            }
        }
        // As a last step, if the URL already contains one token it is returned as is. Otherwise
        // the first match of another pattern is replaced; replaceFirst treats its first argument
        // as a regex.
        if (url.contains(StringCipher.cacheHelper(new byte[]{}, 76))) {
            return url;
        }
        return url.replaceFirst(StringDecoder.name(new byte[]{}, 56), StringDecoder.name(new byte[]{}, 30));
    }

    private static String appendEncodedParam(String url, String key, String value) {
        // appendParam already rejects empty keys, so this only guards direct null calls.
        if (key == null)
            return url;

        try {
            // If encoding fails, the exception is printed and the raw key is used.
            key = URLEncoder.encode(key, StringCipher.cacheHelper(new byte[]{}, 54));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null value is left unencoded and the concatenation below writes it as the text "null".
        if (value != null) {
            try {
                value = URLEncoder.encode(value, StringDecoder.name(new byte[]{}, 111));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A separator, the key, a second separator and the value are appended to the end of the
        // URL, so each call lengthens it.
        url += StringCipher.cacheHelper(new byte[]{}, 75) + key + StringDecoder.name(new byte[]{}, 118) + value;

        return url;
    }

    private static Map<String, String> parseParams(String param) {

        // Always returns a non-null map; blank input gives an empty one.
        Map<String, String> params = new HashMap<String, String>();
        if (param == null || param.trim().length() == 0)
            return params;

        // The pattern is compiled on every call. Group 1 of each match becomes a key and group 2
        // its value, and a repeated key keeps its last value.
        Pattern p = Pattern.compile(StringDecoder.name(new byte[]{}, 236));
        Matcher m = p.matcher(param);
        while (m.find()) {
            params.put(m.group(1), m.group(2));
        }
        return params;
    }

    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return url;
        }

        String[] extend = null;
        // Blank or null values are not split and go straight to appendEncodedParam.
        if (value != null && value.trim().length() > 0) {
            extend = value.split(StringDecoder.name(new byte[]{}, 136));
        }
        // With two or more parts, only the first part is encoded under key. The rest is parsed as
        // more parameters, starting one character past the first part. For example, a first part
        // of 3 characters makes the tail start at index 4. That tail goes through replaceParams,
        // which also reapplies the final token step.
        return extend != null && extend.length > 1 ? replaceParams(appendEncodedParam(url, key, extend[0]), parseParams(value.substring(extend[0].length() + 1))) : appendEncodedParam(url, key, value);
    }

    public static void fillDeviceInfo(Map<String, String> deviceInfo) {
        // A null map is ignored; the try below means an exception stops filling midway, keeping
        // entries already put.
        if (deviceInfo == null) {
            return;
        }
        try {
            // Most values go through urlEncode. The product name, network type, orientation,
            // package name, language, battery, RAM, user agent and several IDs further down are
            // stored as returned.
            deviceInfo.put(StringDecoder.name(new byte[]{}, 45), urlEncode(Build.VERSION.RELEASE));
            deviceInfo.put(StringDecoder.name(new byte[]{}, 185), urlEncode(String.valueOf(Build.VERSION.SDK_INT)));
            deviceInfo.put(StringDecoder.name(new byte[]{}, 25), urlEncode(String.valueOf(Build.MANUFACTURER)));
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 255), urlEncode(String.valueOf(System.currentTimeMillis())));

            deviceInfo.put(StringDecoder.name(new byte[]{}, 237), SystemUtils.getProductName());

            // Without a context, the screen, model, network, MAC, package and related entries are
            // all left out.
            Context context = SdkManager.getInstance().getContext();
            if (context != null) {
                deviceInfo.put(StringDecoder.name(new byte[]{}, 147), urlEncode(String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getScreenWidth())));
                deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 84), urlEncode(String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getScreenHeight())));
                deviceInfo.put(StringDecoder.name(new byte[]{}, 9), urlEncode(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getModel()));
                deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 154), String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getNetworkType()));
                deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 36), String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getOrientation()));
                String densityDPI = urlEncode (String.valueOf(AppInfoManager.getInstance().getDensityDpi()));
                deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 59), densityDPI);
                deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 44), urlEncode(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getMacAddress()));

                deviceInfo.put(StringDecoder.name(new byte[]{}, 172), AppInfoManager.getInstance().getPackageName());

                // The Android ID and VAID entries are added only when non-empty.
                String g = com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getAndroidId();
                if (!TextUtils.isEmpty(g)) {
                deviceInfo.put(StringDecoder.name(new byte[]{}, 109), urlEncode(g));
                }
                g = AppInfoManager.getInstance().getVaid();
                if(!TextUtils.isEmpty(g)){
                    deviceInfo.put(StringDecoder.name(new byte[]{}, 68), urlEncode(g));
                }

                deviceInfo.put(StringDecoder.name(new byte[]{}, 95), com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getLanguage());
                deviceInfo.put(StringDecoder.name(new byte[]{}, 74), String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getBatteryLevel()));
                deviceInfo.put(StringDecoder.name(new byte[]{}, 171), String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getRamSize()));
                deviceInfo.put(StringDecoder.name(new byte[]{}, 115), com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getUserAgent());
            }
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 196), String.valueOf(6100));
            deviceInfo.put(StringDecoder.name(new byte[]{}, 83), StringCipher.cacheHelper(new byte[]{}, 252));
            deviceInfo.put(StringDecoder.name(new byte[]{}, 168), String.valueOf(3));
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 30), StringDecoder.name(new byte[]{}, 150));
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 235), urlEncode(String.valueOf(SdkManager.getInstance().getAppId())));
            // Starts empty, so without a context the value always comes from DeviceIdManager
            // below.
            String imei = "";
            if (context != null) {
                imei = AppInfoManager.getInstance().getImei();
            }
            // fall back to the device id manager's value; the permission flag is only reported in that case
            if (TextUtils.isEmpty(imei) || StringDecoder.name(new byte[]{}, 20).equals(imei)){
                imei = com.vivo.mobilead.manager.DeviceIdManager.getInstance().getDeviceId();

                if(null != context){
                    boolean hasPhoneStatePermission;
                    // API 23 and above use checkSelfPermission. Older versions use checkPermission
                    // with this process's pid and uid, and the result is stored as 1 or 0.
                    if (Build.VERSION.SDK_INT >= 23) {
                        hasPhoneStatePermission = (context.checkSelfPermission(StringCipher.cacheHelper(new byte[]{}, 229)) == PackageManager.PERMISSION_GRANTED);
                    } else {
                        hasPhoneStatePermission = (context.checkPermission(StringDecoder.name(new byte[]{}, 104),android.os.Process.myPid(),android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED);
                    }
                    deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 224), String.valueOf(hasPhoneStatePermission ? 1 : 0));
                }
            }
            // If the fallback returned null, urlEncode catches the encoder's exception and stores
            // the null unchanged.
            deviceInfo.put(StringDecoder.name(new byte[]{}, 248), urlEncode(imei));
            deviceInfo.put(StringDecoder.name(new byte[]{}, 181), urlEncode(AppInfoManager.getInstance().getAppVersionName()));
            if (!TextUtils.isEmpty(String.valueOf(com.vivo.mobilead.util.RomUtil.getRomVersion()))){
                deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 97), String.valueOf(com.vivo.mobilead.util.RomUtil.getRomVersion()));
            }

            // The OAID is stored unencoded. The flag and, when a context exists, the OAID status
            // are added only when the flag is non-empty.
            String oaid = AppInfoManager.getInstance().getOaid();
            if (!TextUtils.isEmpty(oaid)){
                deviceInfo.put(StringDecoder.name(new byte[]{}, 5), oaid);
            }
            String oaidflag = AppInfoManager.getInstance().getOaidFlag();
            if (!TextUtils.isEmpty(oaidflag)){
                deviceInfo.put(StringDecoder.name(new byte[]{}, 8), urlEncode(oaidflag));
                if (context != null) {
                    deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 9), String.valueOf(com.vivo.mobilead.util.DeviceInfoUtil.getInstance(context).getOaidStatus()));
                }
            }
            // These four entries are put even when empty or null, since HashMap accepts null
            // values.
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 106), AppInfoManager.getInstance().getAaid());
            deviceInfo.put(StringDecoder.name(new byte[]{}, 102), AppInfoManager.getInstance().getUdid());
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 212), String.valueOf(AppInfoManager.getInstance().getAppVersionCode()));
            deviceInfo.put(StringCipher.cacheHelper(new byte[]{}, 94), String.valueOf(AppInfoManager.getInstance().getInstallTime()));
        } catch (Exception e) {
            // Any failure is only printed, and the caller keeps a partly filled map.
            e.printStackTrace();
        }

    }

    private static String urlEncode(String url) {
        try {
            // On any encoding failure the input is returned unchanged, null included.
            return URLEncoder.encode(url, StringDecoder.name(new byte[]{}, 13));
        } catch (Exception e) {
            return url;
        }
    }

    // keeps only the entries whose keys are listed in paramArr
    public static Map<String, String> filterParams(Map<String, String> params, String[] paramArr) {
        // Always returns a new map. Listed keys absent from params are omitted, while present keys
        // mapped to null are copied as null.
        Map<String, String> filterMap = new HashMap<String, String>();
        if (params != null && !params.isEmpty() && paramArr != null && paramArr.length >0) {
            for (String param : paramArr) {
                if (params.containsKey(param)) {
                    filterMap.put(param, params.get(param));
                }
            }
        }
        return filterMap;
    }

    public static String[] getKeys() {
        return keys;
    }

}

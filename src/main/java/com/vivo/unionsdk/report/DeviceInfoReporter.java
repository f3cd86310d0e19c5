/*
 * Builds a map of device and app parameters and posts it over HTTP for reporting. report fills the
 * caller's map through fillCommonParams and then picks one of two URLs by app type.
 * fillCommonParams adds the result of fillDeviceInfo, the app key and package signature, a UUID
 * kept across launches, timestamps, the package, name and version details, the system level and,
 * if asked, the channel. It reaches the UUID through getInstance(context), so a static call may
 * create the singleton. The singleton keeps the application context, the cached UUID and a handler
 * bound to a background thread that the constructor starts. PayReporter also calls fillDeviceInfo
 * on its own.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginManager;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.ChannelPreferences;
import com.vivo.unionsdk.channel.ChannelInfoHolder;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.utils.AppKeyHelper;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MiitHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import encoded.text.strings.decoder.runtime.StringDecoder;
import encoded.text.strings.decoder.runtime.StringDecoder2;

public class DeviceInfoReporter {

    /**
     * Created once by getInstance under the class lock and then reused by every later caller.
     */
    private static DeviceInfoReporter instance;
    private Context context;
    private Handler handler;

    private String uuid;

    /**
     * Starts a HandlerThread and binds the handler to its looper, so work posted through
     * getHandler runs off the caller's thread for the life of the singleton.
     */
    private DeviceInfoReporter(Context context) {
        this.context = context;
        HandlerThread handlerThread = new HandlerThread(StringDecoder2.cacheHelper(new byte[] {}, 178));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Looks in three places in turn: the in-memory field, then ChannelPreferences, then a new
     * random UUID that is saved back to the preferences, so the value stays the same across
     * launches while that preference is kept.
     */
    private String getUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid =
                    ChannelPreferences.getInstance(this.context).getUuid();
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                ChannelPreferences.getInstance(this.context).setUuid(this.uuid);
            }
        }
        return this.uuid;
    }

    /**
     * Keeps only the application context, so the singleton holds no Activity; the context of the
     * first caller is the one used, and later arguments are ignored.
     */
    public static synchronized DeviceInfoReporter getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoReporter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * When appName is empty, the name and version come from the plugin config for packageName;
     * with no config, appName becomes the SDK package and version keeps the value passed in.
     * Device info goes in first, so any later entry with the same key replaces it.
     */
    private static void fillCommonParams(HashMap hashMap, Context context, int type, String packageName, String appName, String version,boolean needChannel) {
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        if (TextUtils.isEmpty(appName)) {
            SdkParams sdkConfig = PluginManager.getInstance().getPluginByPackage(packageName);
            if (sdkConfig != null) {
                appName = sdkConfig.getDisplayName();
                version = sdkConfig.getVersion();
            } else {
                appName = PluginManager.getInstance().getSdkPackage();
            }
        }
        fillDeviceInfo(hashMap, context);
        String appKey = AppKeyHelper.getAppKey();
        hashMap.put(StringDecoder.name(new byte[] {}, 81), appKey);
        String pkgSignature = AppKeyHelper.getPackageSign();
        hashMap.put(StringDecoder.name(new byte[] {}, 86), pkgSignature);
        String uuid = getInstance(context).getUuid();
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 217), uuid);
        String curTime = String.valueOf(System.currentTimeMillis());
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 136), curTime);
        // Building the date string is wrapped in a try block, so a failure is logged and the rest
        // of the map is still filled.
        String time = StringDecoder2.cacheHelper(new byte[] {}, 89);
        try {
            hashMap.put(time, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable th) {
            String message = th.toString();
            Logger.error(StringDecoder2.cacheHelper(new byte[] {}, 18), message);
        }
        String deviceId = DeviceUtil.getDeviceId(context);
        hashMap.put(StringDecoder.name(new byte[] {}, 33), deviceId);
        String appTypeStr = String.valueOf(type);
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 56), appTypeStr);
        hashMap.put(StringDecoder.name(new byte[] {}, 131), packageName);
        String langCountry = StringDecoder2.cacheHelper(new byte[] {}, 117);
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 158), langCountry);
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 141), appName);

        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 136), version);
        // Concatenating with an empty string turns a null property value into the text "null"
        // rather than storing null.
        String sysMp = "" + DeviceUtil.getSystemProperty(context, StringDecoder2.cacheHelper(new byte[] {}, 70));
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 180), sysMp);
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        hashMap.put(StringDecoder.name(new byte[] {}, 63), sdkVersion);
        // The channel is added only for callers that pass needChannel as true; all PayReporter
        // paths except fillParamsNoSuffix with false do so.
        if (needChannel) {
            String channel = ChannelInfoHolder.getInstance().getChannel();
            hashMap.put(StringDecoder.name(new byte[] {}, 156), channel);
        }
    }

    /**
     * On API 28 and later, three MIIT identifiers are added, with empty strings when AppKeyHelper
     * returns none; below 28, no identifiers are added. IMSI is added only when the context is
     * non-null and a boolean in the default shared preferences is true, which defaults to false.
     */
    public static void fillDeviceInfo(HashMap hashMap, Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            MiitHelper.MiitIds miitIds = AppKeyHelper.getMiitIds(context);
            if (miitIds != null) {
                String udid = miitIds.getUdid();
                hashMap.put(StringDecoder.name(new byte[] {}, 77), udid);
                String oaid = miitIds.getOaid();
                hashMap.put(StringDecoder.name(new byte[] {}, 12), oaid);
                String vaid = miitIds.getVaid();
                hashMap.put(StringDecoder.name(new byte[] {}, 236), vaid);
            } else {
                hashMap.put(StringDecoder.name(new byte[] {}, 185), "");
                hashMap.put(StringDecoder.name(new byte[] {}, 113), "");
                hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 207), "");
            }
        }
        if (context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder2.cacheHelper(new byte[] {}, 11), false)) {
            String imsi = AppKeyHelper.getImsi(context);
            hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 33), imsi);
        }
    }

    /**
     * Type 0 selects the first URL and any other value selects the second. The null callback and
     * parser mean the response is not handled here.
     */
    public static void report(HashMap hashMap, Context context, int type, String packageName, String appName, String version,boolean needChannel) {
        fillCommonParams(hashMap, context, type, packageName, appName, version,needChannel);
        String url;
        if (type == 0) {
            url = StringDecoder2.cacheHelper(new byte[] {}, 63);
        } else {
            url = StringDecoder.name(new byte[] {}, 42);
        }
        HttpRequester.request(url, hashMap, null, null);
    }

    public Handler getHandler() {
        return this.handler;
    }
}

/*
 * Entry points that report status events, generic events and payments. Status and generic events
 * turn into numbered value entries, and fillPackageInfo or the fill methods pass them to
 * DeviceInfoReporter.report, which adds the common parameters and sends them. reportPay builds its
 * own smaller map and posts it to Messages.PAY_REPORT, with ReportCallback and ReportDataParser
 * handling the response. initialize only creates the DeviceInfoReporter singleton.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.config.PluginManager;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.Messages;
import com.vivo.unionsdk.channel.ChannelInfoHolder;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.utils.AppKeyHelper;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.SystemUtil;

import java.util.HashMap;

import encoded.text.strings.decoder.runtime.StringDecoder;
import encoded.text.strings.decoder.runtime.StringDecoder2;

public class PayReporter {

    /**
     * Collects five values in a fixed order: the host app's version name, a success or failure
     * string, desc, the OS version and the model. If the version lookup throws, nothing is
     * reported; failures after that are swallowed.
     */
    private static void reportStatus(Context context, boolean isSuccess, String desc) {
        String key = StringDecoder2.cacheHelper(new byte[] {}, 97);
        String[] eventValues;
        try {
            eventValues = new String[5];
            eventValues[0] = DeviceUtil.getVersionName(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        String status;
        if (isSuccess) {
            status = StringDecoder.name(new byte[] {}, 61);
        } else {
            status = StringDecoder2.cacheHelper(new byte[] {}, 149);
        }
        try {
            eventValues[1] = status;
            eventValues[2] = desc;
            eventValues[3] = SystemUtil.getOsVersion(context);
            eventValues[4] = SystemUtil.getModel();
            reportEvent(context, key, eventValues);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void initialize(Context context) {
        DeviceInfoReporter.getInstance(context);
    }

    public static void logEvent(Context context, String desc) {
    }

    public static void reportLogWithFlag(Context context, boolean isSuccess, String desc) {
        reportStatus(context, isSuccess, desc);
    }

    /**
     * Does nothing when desc is empty or context is null. Suffixes start at 1: three values give
     * keys ending 1, 2 and 3 that hold values[0], values[1] and values[2]. The map is sent through
     * fillPackageInfo.
     */
    public static void reportEvent(Context context, String desc, String... values) {
        if (!TextUtils.isEmpty(desc) && context != null) {
            HashMap hashMap = new HashMap();
            hashMap.put(StringDecoder.name(new byte[] {}, 46), desc);
            for (int i = 1; i <= values.length; i++) {
                hashMap.put(StringDecoder.name(new byte[] {}, 64) + i, values[i - 1]);
            }
            fillPackageInfo(hashMap, context);
        }
    }

    /**
     * The app type comes from UnionSdkCore. With no plugin config, name and version stay null, so
     * fillCommonParams repeats the plugin lookup and falls back to the SDK package.
     */
    public static void fillPackageInfo(HashMap hashMap, Context context) {
        String appName;
        String appVersion;
        String packageName = context.getPackageName();
        SdkParams sdkConfig = PluginManager.getInstance().getPluginByPackage(packageName);
        if (sdkConfig != null) {
            appName = sdkConfig.getDisplayName();
            appVersion = sdkConfig.getVersion();
        } else {
            appVersion = null;
            appName = null;
        }
        fillAllParams(hashMap, context, UnionSdkCore.getAppType(context, packageName), packageName, appName, appVersion,true);
    }

    /**
     * Sends with a null version, so the version comes from the plugin config when appName is
     * empty.
     */
    public static void fillBaseParams(HashMap hashMap, Context context, int type, String packageName, String appName) {
        fillParamsNoSuffix(hashMap, context, type, packageName, appName,true);
    }

    public static void fillExtraParams(HashMap hashMap, Context context, int type, String packageName, String appName, String sdkVersion) {
        fillAllParams(hashMap, context, type, packageName, appName, sdkVersion,true);
    }

    /**
     * Despite the name, this sends the report through DeviceInfoReporter.report rather than only
     * filling the map; the other fill methods do the same.
     */
    public static void fillAllParams(HashMap hashMap, Context context, int type, String packageName, String appName, String sdkVersion,boolean needChannel) {
        DeviceInfoReporter.report(hashMap, context, type, packageName, appName, sdkVersion,needChannel);
    }

    public static void fillParamsNoSuffix(HashMap hashMap, Context context, int type, String packageName, String appName,boolean needChannel) {
        DeviceInfoReporter.report(hashMap, context, type, packageName, appName, null,needChannel);
    }

    /**
     * Unlike report, this map gets no UUID, timestamps or system level, only device info, keys,
     * app id, order numbers and channel. The transaction and order numbers are added only when
     * non-empty, but the app key, signature and channel are stored even if null.
     */
    public static void reportPay(Context context, VivoPayInfo payInfo) {
        HashMap hashMap = new HashMap();
        DeviceInfoReporter.fillDeviceInfo(hashMap, context);
        String appKey = AppKeyHelper.getAppKey();
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 8), appKey);
        hashMap.put(StringDecoder.name(new byte[] {}, 32), StringDecoder2.cacheHelper(new byte[] {}, 17));
        String pkgSignature = AppKeyHelper.getPackageSign();
        hashMap.put(StringDecoder.name(new byte[] {}, 242), pkgSignature);
        String appId = payInfo.getAppId();
        hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 204), appId);
        String transNo = payInfo.getTransNo();
        if (!TextUtils.isEmpty(transNo)) {
            hashMap.put(StringDecoder.name(new byte[] {}, 39), transNo);
        }

        String cpOrderNumber = payInfo.getCpOrderNo();
        if (!TextUtils.isEmpty(cpOrderNumber)) {
            hashMap.put(StringDecoder2.cacheHelper(new byte[] {}, 140), cpOrderNumber);
        }
        String channel = ChannelInfoHolder.getInstance().getChannel();
        hashMap.put(StringDecoder.name(new byte[] {}, 186), channel);
        String reportKey = StringDecoder.name(new byte[] {}, 88);
        String reportValue = StringDecoder2.cacheHelper(new byte[] {}, 32);
        hashMap.put(reportKey, reportValue);
        HttpRequester.request(Messages.PAY_REPORT, hashMap, new ReportCallback(context), new ReportDataParser());
    }
}

/*
 * Decides, from ad JSON or BaseAdInfo, whether the app that an ad points to is installed, and
 * whether the ad should be kept or dropped for that reason. resolveInstallState and
 * filterInstallableAds apply one rule: an ad is singled out when its app is installed and its mode
 * field is 1, or when its app is not installed and its mode field is 2, and every other ad passes.
 * extractPositionData turns a response into an ad array of the kind that filterInstallableAds
 * walks, collecting identifiers in a BatchCollector and reporting each dropped ad. The remaining
 * predicates classify ads by numeric type fields. A lazily filled, class-wide cache remembers
 * whether the host app declares one particular permission.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.model.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.StringDecoder2;

/**
 * 广告应用安装相关工具类
 *
 */
public class AdInstallUtils {
    /**
     * Tri-state cache for hasRequiredPermission: it is null until the first check with a non-null
     * context, then fixed for the rest of the process. It is volatile so that the double-checked
     * lock in that method publishes the value to other threads.
     */
    private static volatile Boolean installPermissionCache = null;

    /**
     * 解析广告安装状态
     * 从广告JSON中提取应用标识，检查应用是否已安装，并结合广告字段给出结果
     * @param context 上下文
     * @param jsonObject 广告JSON数据
     * @return 0、1 或 2
     */
    public static int resolveInstallState(Context context, JSONObject jsonObject) {
        // The result stays 0 when the ad is none of the three install-checkable kinds, or when the
        // install state and the mode match neither rule.
        int result = 0;
        boolean downloadType = AppInfoParser.isDownloadType(jsonObject);
        boolean appDownloadObject = isAppDownloadObject(jsonObject);
        boolean installSilent = isSilentInstall(jsonObject);
        JSONObject appObject = jsonObject.optJSONObject(StringDecoder.name(new byte[]{}, 40));
        String packageName = null;
        boolean hasPackageName = false;
        if (appObject != null) {
            packageName = appObject.optString(StringDecoder2.cacheHelper(new byte[]{}, 245));
        }
        hasPackageName = !TextUtils.isEmpty(packageName);   // 判断是否获取到包名
        // A nested package name counts only when the ad is also a silent-install ad. For example,
        // a non-silent ad that carries a package name still ends with hasPackageName false.
        if (installSilent && hasPackageName) {
            hasPackageName = true;
        } else {
            hasPackageName = false;
        }
        if (downloadType || appDownloadObject || hasPackageName) {
            String appPkg = null;
            // The kinds are tried in a fixed priority: download type, then app-download object,
            // then silent-install package name. An ad that matches several kinds uses only the
            // first identifier.
            if (downloadType) {
                appPkg = AppInfoParser.getAppUrl(jsonObject);
            } else {
                if (appDownloadObject) {
                    // For the app-download kind the identifier is a constant string, not a value
                    // taken from the ad.
                    appPkg = StringDecoder2.cacheHelper(new byte[]{}, 111);
                } else if (hasPackageName) {
                    appPkg = packageName;
                }
            }
            boolean isInstalled = com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker.isInstalled(context, appPkg);
            // Read from the ad JSON, and 0 when the field is missing; it acts as the mode.
            // Installed with 1 gives 2, and not installed with 2 gives 1. Installed with 2, or any
            // mode of 0, leaves 0.
            int placementId = jsonObject.optInt(StringDecoder2.cacheHelper(new byte[]{}, 159));
            if (isInstalled && placementId == 1) {
                result = 2;
            } else {
                if (!isInstalled && placementId == 2) {
                    result = 1;
                }
            }
        }
        return result;
    }


    /**
     * 获取广告时间戳（毫秒）
     * 返回以 SystemClock.elapsedRealtime() 为基准的时间戳
     * @param baseAdInfo 基础广告信息
     * @return 广告时间戳（毫秒）
     */
    public static long getAdTimeMillis(BaseAdInfo baseAdInfo) {
        // Converts the ad's timestamp to the elapsedRealtime time base. A null info, an absent
        // timestamp or a timestamp later than the current wall clock all fall back to the current
        // elapsedRealtime.
        long adTimeMillis = 0L;
        if (baseAdInfo != null) {
            adTimeMillis = baseAdInfo.getTimestamp();
            if (baseAdInfo.hasTimestamp() && adTimeMillis <= System.currentTimeMillis()) {
                // 较大的值视为系统时间戳，换算到开机时间基准
                if (adTimeMillis >= 157680000000L) {
                    // Shifts a wall-clock time by its age. For example, a timestamp 2000 ms before
                    // currentTimeMillis becomes elapsedRealtime minus 2000.
                    adTimeMillis = (adTimeMillis - System.currentTimeMillis()) + SystemClock.elapsedRealtime();
                } else {
                    // Smaller values are taken as already boot-relative and are only clamped, so
                    // the result is never later than the current elapsedRealtime.
                    if (adTimeMillis > SystemClock.elapsedRealtime()) {
                        adTimeMillis = SystemClock.elapsedRealtime();
                    }
                }
            } else {
                adTimeMillis = SystemClock.elapsedRealtime();
            }
        } else {
            adTimeMillis = SystemClock.elapsedRealtime();
        }
        return adTimeMillis;
    }

    /**
     * 提取广告位数据
     * 从广告响应JSON中提取指定广告位的广告数据
     * @param jsonObject 广告响应JSON
     * @param positionKey 广告位键
     * @param adContext 广告上下文
     * @param reportFlag 传给错误上报的标记
     * @return 广告位数据和错误码的元组
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> extractPositionData(JSONObject jsonObject, String positionKey, com.qq.e.comm.plugin.PluginStatistics.AdContext adContext, boolean reportFlag) {
        // Walks the response one level at a time and stops at the first failed check. On failure
        // it reports the error and returns a null array with a pair of (error code, stage code),
        // where stages 2001 to 2005 identify which check failed. Success returns the array with
        // (2000, 2000).
        Pair<JSONArray, Pair<Integer, Integer>> res;
        int firstLevelErrorCode = jsonObject.optInt(StringDecoder2.cacheHelper(new byte[]{}, 46));
        if (firstLevelErrorCode != 0) {
            // The response's own nonzero code is what gets reported, but the returned pair carries
            // 5004 instead of that code.
            com.qq.e.comm.plugin.report.ErrorReporter.reportError(adContext, firstLevelErrorCode, reportFlag);
            res = new Pair(null, new Pair(Integer.valueOf(5004), Integer.valueOf(2001)));
        } else {
            JSONObject dataObject = jsonObject.optJSONObject(StringDecoder2.cacheHelper(new byte[]{}, 236));
            if (dataObject == null) {
                com.qq.e.comm.plugin.report.ErrorReporter.reportError(adContext, 5004, reportFlag);
                res = new Pair(null, new Pair(Integer.valueOf(5004), Integer.valueOf(2002)));
            } else {
                JSONObject adObject = dataObject.optJSONObject(positionKey);
                if (adObject == null) {
                    com.qq.e.comm.plugin.report.ErrorReporter.reportError(adContext, 5004, reportFlag);
                    res = new Pair(null, new Pair(Integer.valueOf(5004), Integer.valueOf(2003)));
                } else {
                    int errorCode = adObject.optInt(StringDecoder.name(new byte[]{}, 90));
                    if (errorCode != 0) {
                        com.qq.e.comm.plugin.report.ErrorReporter.reportError(adContext, errorCode, reportFlag);
                        // At this stage the position's own error code is both reported and
                        // returned.
                        res = new Pair(null, new Pair(Integer.valueOf(errorCode), Integer.valueOf(2004)));
                    } else {
                        JSONArray adListArray = adObject.optJSONArray(StringDecoder.name(new byte[]{}, 22));
                        if (adListArray == null || adListArray.length() <= 0) {
                            // A missing or empty list is reported as 5025 but returned as 5004
                            // with stage 2005.
                            com.qq.e.comm.plugin.report.ErrorReporter.reportError(adContext, 5025, reportFlag);
                            res = new Pair(null, new Pair(Integer.valueOf(5004), Integer.valueOf(2005)));
                        } else {
                            res = new Pair(adListArray, new Pair(Integer.valueOf(2000), Integer.valueOf(2000)));
                        }
                    }
                }
            }
        }
        return res;
    }


    /**
     * 过滤广告列表
     * 从广告数组中去掉按安装状态需要过滤的广告
     * @param jsonArray 广告数组
     * @param adPlacement 广告位信息
     * @param scene 随上报传出的字符串
     * @return 保留的广告列表
     */
    public static List<JSONObject> filterInstallableAds(JSONArray jsonArray, @NonNull com.qq.e.comm.plugin.ad.AdPlacement adPlacement, String scene) {
        // Passes a null flags array, so no per-ad flag is written.
        return filterInstallableAds(jsonArray, adPlacement, scene, null);
    }

    /**
     * 过滤广告列表（带过滤状态标记）
     * 从广告数组中去掉按安装状态需要过滤的广告，并标记每条广告是否被过滤
     * @param jsonArray 广告数组
     * @param adPlacement 广告位信息
     * @param scene 随上报传出的字符串
     * @param handledFlags 输出的布尔数组，标记每个广告是否被过滤
     * @return 保留的广告列表
     */
    public static List<JSONObject> filterInstallableAds(JSONArray jsonArray, @NonNull com.qq.e.comm.plugin.ad.AdPlacement adPlacement, String scene, boolean[] handledFlags) {
        // The kept list preserves input order. Dropped ads are marked true in handledFlags, queued
        // in batchCollector and reported, and a batch in which every ad is dropped triggers one
        // extra immediate report.
        ArrayList<JSONObject> list = new ArrayList<>();
        // 用于记录被过滤掉的广告信息，用于上报
        JSONArray jSONArrayWithoutInstall = new JSONArray();
        if (jsonArray == null) {
            GDTLogger2.log(StringDecoder.name(new byte[]{}, 99) + list.size(), new Object[0]);
            return list;
        }
        // handledFlags must have exactly one slot per ad. On a mismatch the method returns an
        // empty list before any filtering or reporting, and the flags are left untouched.
        if (handledFlags != null && jsonArray.length() != handledFlags.length) {
            GDTLogger2.log(StringDecoder.name(new byte[]{}, 181));
            return list;
        }
        GDTLogger2.log(StringDecoder.name(new byte[]{}, 55) + jsonArray.length(), new Object[0]);
        // 收集广告标识，最后统一提交
        com.qq.e.comm.plugin.ad.BatchCollector batchCollector = new com.qq.e.comm.plugin.ad.BatchCollector();
        // Read once outside the loop, because every install check and every install-time report
        // uses this application context.
        Context appContext = GDTADManager.getInstance().getAppContext();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject adJson = jsonArray.optJSONObject(i);
            boolean downloadType2 = AppInfoParser.isDownloadType(adJson);
            boolean appDownloadObject2 = isAppDownloadObject(adJson);
            boolean installSilent = isSilentInstall(adJson);
            // 三种类型都不是时，直接添加到列表
            if (!downloadType2 && !appDownloadObject2 && !installSilent) {
                // Ads of none of the three kinds are never install-checked and are always kept.
                list.add(adJson);
                // 标记为未过滤
                if (handledFlags != null) {
                    handledFlags[i] = false;
                }
            } else {
                String downloadUrl = null;
                boolean appInstalled = false;
                // 获取应用包名并检查是否已安装
                if (downloadType2) {
                    downloadUrl = AppInfoParser.getAppUrl(adJson);
                    appInstalled = com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker.isInstalled(appContext, downloadUrl);
                } else {
                    // 获取包名（不同类型处理方式不同）
                    if (appDownloadObject2) {
                        // As in resolveInstallState, the app-download kind uses a constant string
                        // as its identifier.
                        downloadUrl = StringDecoder.name(new byte[]{}, 168);
                    } else if (installSilent) {
                        JSONObject installObject = adJson.optJSONObject(StringDecoder2.cacheHelper(new byte[]{}, 128));
                        if (installObject != null) {
                            downloadUrl = installObject.optString(StringDecoder2.cacheHelper(new byte[]{}, 20));
                        }
                        // 如果无法获取包名，直接添加到列表
                        if (TextUtils.isEmpty(downloadUrl)) {
                            // A silent-install ad with no nested package name is kept without a
                            // check. The continue skips the mode rule and all reporting for it.
                            list.add(adJson);
                            if (handledFlags != null) {
                                handledFlags[i] = false;
                            }
                            continue;
                        }
                    }
                    appInstalled = com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker.isInstalled(appContext, downloadUrl);
                }

                // A missing mode reads as 0, which matches neither rule, so such an ad is kept.
                int mode = adJson.optInt(StringDecoder2.cacheHelper(new byte[]{}, 106));
                try {
                    boolean hasHandle = false;
                    // 已安装且方式为 1 时过滤掉，并收集其标识
                    if (appInstalled && mode == 1) {
                        hasHandle = true;
                        String optString = adJson.optString(StringDecoder.name(new byte[]{122, 113, 73, 61, 10}, 168));
                        batchCollector.add(optString, 2);
                    } else if (!appInstalled && mode == 2) {
                        // 未安装且方式为 2 时过滤掉，并收集其标识
                        hasHandle = true;
                        String optString2 = adJson.optString(StringDecoder2.cacheHelper(new byte[]{-77, -33}, 213));
                        batchCollector.add(optString2, 1);
                    } else {
                        // Any other combination of install state and mode keeps the ad.
                        list.add(adJson);
                    }
                    if (handledFlags != null) {
                        handledFlags[i] = hasHandle;
                    }
                    // Only dropped ads get the install-time report, the 100202 event and, when the
                    // placement has an ad type, the 100212 event. The same reportParams object is
                    // also appended to jSONArrayWithoutInstall for the all-dropped report.
                    if (hasHandle) {
                        InstallTimeReporter.reportInstallTimeAuto(appContext, downloadUrl, adPlacement, scene);
                        com.qq.e.comm.plugin.PluginStatistics.ReportParams reportParams = new com.qq.e.comm.plugin.PluginStatistics.ReportParams();
                        reportParams.put(StringDecoder.name(new byte[]{}, 56), downloadUrl);
                        reportParams.put(StringDecoder.name(new byte[]{}, 80), System.currentTimeMillis() + "");
                        // Records whether the ad was dropped because its app was installed or
                        // because it was not installed.
                        String installState = appInstalled ? StringDecoder2.cacheHelper(new byte[]{}, 85) : StringDecoder.name(new byte[]{}, 115);
                        reportParams.put(StringDecoder.name(new byte[]{118, 116, 67, 106, 49, 55, 98, 97, 116, 117, 109, 97, 55, 111, 47, 55, 106, 118, 48, 61, 10}, 215), installState);
                        reportParams.put(StringDecoder.name(new byte[]{}, 114), scene);
                        reportParams.put(StringDecoder.name(new byte[]{}, 82), com.qq.e.comm.plugin.report.ActionReporter.getAction(adPlacement));
                        jSONArrayWithoutInstall.put(reportParams);
                        com.qq.e.comm.plugin.PluginStatistics.AdContext adContext = new com.qq.e.comm.plugin.PluginStatistics.AdContext();
                        adContext.setPlacementId(adPlacement.getPlacementId());
                        adContext.setAdType(adPlacement.getAdType());
                        adContext.setAdId(adJson.optString(StringDecoder2.cacheHelper(new byte[]{}, 139)));
                        adContext.setAdJson(adJson);
                        // 上报过滤事件
                        com.qq.e.comm.plugin.PluginStatistics.ReportDispatcher.reportEvent(100202, adContext, mode, reportParams);
                        // 广告类型存在时额外上报一次
                        if (adPlacement.getAdType() != null) {
                            com.qq.e.comm.plugin.PluginStatistics.ReportDispatcher.reportEvent(100212, adContext, adPlacement.getAdType().getCode(), reportParams);
                        }
                    }
                } catch (Exception e) {
                    // A failure inside the try is only logged. A dropped ad stays out of the list,
                    // and handledFlags is set only if the failure happens after that assignment.
                    GDTLogger2.log(StringDecoder2.cacheHelper(new byte[]{}, 210) + e.getMessage(), new Object[0]);
                }
            }
        }
        // size is taken after filtering. The splash pass below only reads the kept list and does
        // not change it.
        int size = list.size();
        // 开屏广告：从第二条起，字段为空的广告以类型 3 收集
        if (adPlacement.getAdType() == com.qq.e.comm.plugin.ad.AdPositionType.SPLASH && size > 1) {
            // Starts at index 1, so the first kept splash ad is never queued. For example, with
            // three kept ads, only the second and third are checked for an empty field and queued
            // with type 3.
            for (int j = 1; j < size; j++) {
                JSONObject splashAd = (JSONObject) list.get(j);
                if (TextUtils.isEmpty(splashAd.optString(StringDecoder2.cacheHelper(new byte[]{}, 116)))) {
                    batchCollector.add(splashAd.optString(StringDecoder.name(new byte[]{}, 52)), 3);
                }
            }
        }
        // 统一提交收集的标识
        batchCollector.flush();
        // 全部广告都被过滤时上报
        if (jsonArray != null && jsonArray.length() > 0 && list.size() == 0 && adPlacement.getAdType() != null) {
            // Runs only when the input was non-empty, no ad was kept and the placement has an ad
            // type. It sends every dropped ad's params together through reportEventNow.
            com.qq.e.comm.plugin.PluginStatistics.ReportParams reportParams2 = new com.qq.e.comm.plugin.PluginStatistics.ReportParams();
            reportParams2.put(StringDecoder2.cacheHelper(new byte[]{}, 91), jSONArrayWithoutInstall);
            com.qq.e.comm.plugin.PluginStatistics.ReportDispatcher.reportEventNow(100222, new com.qq.e.comm.plugin.PluginStatistics.AdContext().setPlacementId(adPlacement.getPlacementId()), adPlacement.getAdType().getCode(), reportParams2);
        }
        GDTLogger2.log(StringDecoder.name(new byte[]{}, 99) + list.size(), new Object[0]);
        return list;
    }


    /**
     * 系统版本与 targetSdkVersion 均不低于 30 且未声明所需权限时上报
     * @param context 上下文
     */
    public static void checkTargetSdkPermission(Context context) {
        if (context == null) {
            return;
        }
        // Reports event 1130005 only when the device API level and the app's targetSdkVersion are
        // both 30 or higher and hasRequiredPermission returns false.
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= 30 && targetSdkVersion >= 30 && !hasRequiredPermission(context)) {
            GDTLogger2.log(StringDecoder2.cacheHelper(new byte[]{}, 250), new Object[0]);
            // 上报权限缺失事件
            com.qq.e.comm.plugin.PluginStatistics.ReportDispatcher.reportEvent(1130005, null);
        }
    }

    /**
     * 检查应用是否声明了所需权限，结果会被缓存
     * @param context 上下文
     * @return 是否声明了该权限
     */
    public static boolean hasRequiredPermission(Context context) {
        // A null context returns false without touching the cache, so a later call with a real
        // context still performs the lookup.
        if (context == null) {
            return false;
        }
        if (installPermissionCache == null) {
            synchronized (AdInstallUtils.class) {
                if (installPermissionCache == null) {
                    // Set to false before the lookup, so a NameNotFoundException or a permission
                    // missing from the list leaves a cached false.
                    installPermissionCache = false;
                    String packageName = context.getPackageName();
                    try {
                        // 在 AndroidManifest 声明的权限中查找
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 4096);
                        if (packageInfo.requestedPermissions != null) {
                            int length = packageInfo.requestedPermissions.length;
                            for (int i = 0; i < length; i++) {
                                // Exact string match; the scan stops at the first hit.
                                if (StringDecoder.name(new byte[]{}, 122).equals(packageInfo.requestedPermissions[i])) {
                                    installPermissionCache = true;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
        }
        return installPermissionCache;
    }

    /**
     * 判断是否为应用下载类型广告（通过广告类型）
     * @param i 广告类型
     * @return 是否为应用下载类型
     */
    private static boolean isAppDownloadType(int i) {
        return i == 3;
    }

    /**
     * 判断是否为深度链接类型广告
     * @param i 广告类型
     * @return 是否为深度链接类型
     */
    private static boolean isDeepLinkType(int i) {
        return i == 46;
    }

    /**
     * 检查APK类型广告是否已安装
     * @param context 上下文
     * @param baseAdInfo 基础广告信息
     * @return 是否已安装
     */
    public static boolean isApkInstalled(Context context, BaseAdInfo baseAdInfo) {
        // baseAdInfo is dereferenced directly, so it must not be null. Non-app ads return false.
        // For app ads, only state 1 from InstalledAppQuery counts as installed.
        if (baseAdInfo.isAppAd()) {
            String packageName = baseAdInfo.getAppInfo().getPackageName();
            int result = com.qq.e.comm.plugin.apkmanager.query.InstalledAppQuery.getInstance().getInstallState(context, packageName);
            if (result == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为可安装广告
     * @param baseAdInfo 基础广告信息
     * @return 是否为可安装广告
     */
    public static boolean isInstallableAd(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return false;
        }
        // True when the inner ad type is 46 or the product type is 3.
        return isApkDownloadAd(baseAdInfo) || isDeepLinkAd(baseAdInfo);
    }

    /**
     * 判断是否为应用下载类型广告
     * @param baseAdInfo 基础广告信息
     * @return 是否为应用下载类型
     */
    public static boolean isApkDownloadAd(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return false;
        }
        // Compares the inner ad type with 46 through isDeepLinkType.
        return isDeepLinkType(baseAdInfo.getInnerAdType());
    }

    /**
     * 判断是否为深度链接广告
     * @param baseAdInfo 基础广告信息
     * @return 是否为深度链接广告
     */
    public static boolean isDeepLinkAd(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return false;
        }
        // Compares the product type with 3 through isAppDownloadType.
        return isAppDownloadType(baseAdInfo.getProductType());
    }

    /**
     * 判断JSON对象是否为应用下载标志
     * @param jSONObject 广告JSON对象
     * @return 是否为应用下载标志
     */
    @Deprecated
    public static boolean isAppDownloadFlag(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        // A missing field reads as 0, which gives false.
        return isAppDownloadType(jSONObject.optInt(StringDecoder.name(new byte[]{}, 50)));
    }

    /**
     * 判断JSON对象是否为应用下载对象
     * @param jSONObject 广告JSON对象
     * @return 是否为应用下载对象
     */
    public static boolean isAppDownloadObject(JSONObject jSONObject) {
        // True only when the field equals 25; a null object or a missing field gives false.
        return jSONObject != null && jSONObject.optInt(StringDecoder2.cacheHelper(new byte[]{}, 101)) == 25;
    }

    /**
     * 判断JSON对象是否为可安装对象
     * @param jSONObject 广告JSON对象
     * @return 是否为可安装对象
     */
    @Deprecated
    public static boolean isInstallableObject(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        // The JSON counterpart of isApkDownloadAd: a field value of 46 gives true.
        return isDeepLinkType(jSONObject.optInt(StringDecoder.name(new byte[]{}, 66)));
    }

    /**
     * 判断JSON对象是否为可安装或深度链接广告
     * @param jSONObject 广告JSON对象
     * @return 是否为可安装或深度链接广告
     */
    @Deprecated
    public static boolean isInstallableOrDeepLink(JSONObject jSONObject) {
        return isInstallableObject(jSONObject) || isAppDownloadFlag(jSONObject);
    }

    /**
     * 判断是否为静默安装
     * @param jsonObject 广告JSON对象
     * @return 是否为静默安装
     */
    public static boolean isSilentInstall(JSONObject jsonObject) {
        // A value of 1000 marks a silent install; a null object or a missing field gives false.
        return jsonObject != null && jsonObject.optInt(StringDecoder.name(new byte[]{}, 137)) == 1000;
    }

    /**
     * 开关开启时返回本地保存的字符串，否则返回 null
     * @param context 上下文
     * @return 保存的字符串，未开启或 context 为空时返回 null
     */
    public static String getDownloadPackage(Context context) {
        if (context == null) {
            return null;
        }
        // The SM switch defaults to 0 when absent, so only an explicit 1 enables the read. When
        // enabled, the stored string is returned, or an empty string if nothing was saved.
        int anInt = GDTADManager.getInstance().getSM().getInteger(StringDecoder.name(new byte[]{}, 239), 0);
        if (anInt == 1) {
            return PrefsUtil.getString2(StringDecoder.name(new byte[]{}, 148), "");
        }
        return null;
    }

    /**
     * 开关开启时把广告JSON中的字段保存到本地
     * @param jsonObject 广告JSON对象
     * @param context 上下文
     * @throws JSONException JSON异常
     */
    public static void sendAdInstallEvent(JSONObject jsonObject, Context context) throws JSONException {
        // Stores a value only when the checked field is non-empty, the context is non-null and the
        // SM switch is 1; otherwise nothing is written.
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString(StringDecoder.name(new byte[]{}, 85)))
                && context != null) {
            int anInt = GDTADManager.getInstance().getSM().getInteger(StringDecoder2.cacheHelper(new byte[]{}, 147), 0);
            if (anInt == 1) {
                PrefsUtil.putString2(StringDecoder.name(new byte[]{}, 98), jsonObject.optString(StringDecoder.name(new byte[]{}, 209)));
            }
        }
    }
}

/*
 * Builds an AppInfo from an ad JSON object and chooses which nested fields to read from the ad's
 * type number. isApkType and isDownloadType classify the object. parseAppInfo and getAppUrl both
 * test isApkType first, so an object that passes both checks takes the APK path. parseAppInfo
 * reads one nested object once and reuses it for channel info, package details and install status.
 * Status is looked up through ApkManager after the package name is set. Every read uses an
 * org.json opt method, so a missing key gives a default instead of an exception.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.model.AppChannelInfo;
import com.qq.e.comm.plugin.model.AppInfo;

import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class AppInfoParser {

        /**
         * data must not be null, because its first read is not guarded. The result is never null:
         * if neither type check passes, or the nested object is missing, at most the channel info
         * is filled in.
         */
        public static AppInfo parseAppInfo(JSONObject data) {
            AppInfo appInfo = new AppInfo();
            // The same nested object feeds the channel lookup and both type branches below. If it
            // is absent, every later step is skipped.
            JSONObject apk = data.optJSONObject(
                    u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 247));

            // Channel info is read whatever the ad type is, so it can be set even when neither
            // branch below runs.
            JSONObject channelSource = apk != null ? apk.optJSONObject(
                    u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 160)) : null;

            if (channelSource != null) {
                appInfo.setChannelInfo(parseChannelInfo(channelSource));
            }

            // The APK check comes first, so an object that also passes isDownloadType never
            // reaches the download branch.
            if (isApkType(data) && apk != null) {
                appInfo.setPackageName(apk.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 3)));
                // A missing score falls back to 5 and a missing size to 100000. Rating has no
                // fallback, so org.json gives NaN when that key is absent.
                appInfo.setScore(apk.optInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 178), 5));
                appInfo.setSize(apk.optLong(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 244),
                        100000));
                appInfo.setRating(apk.optDouble(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 177)));
                appInfo.setName(apk.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                         new byte[]{}, 182)));
                appInfo.setIconUrl(apk.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                         new byte[]{}, 25)));
                appInfo.setDescription(apk.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                         new byte[]{}, 58)));
                appInfo.setDownloadCount(apk.optLong(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 180)));
                // This must come after setPackageName, because it reads the package name back from
                // appInfo.
                appInfo.setStatus(ApkManager.getInstance().getStatus(appInfo.getPackageName()));
            } else if (isDownloadType(data) && apk != null) {
                // The download branch depends on this config object. When it is missing, nothing
                // beyond channel info is set.
                JSONObject configParams = apk.optJSONObject(
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                                new byte[]{}, 244));
                if (configParams != null) {
                    JSONObject logoInfo =
                            configParams.optJSONObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                                    new byte[]{}, 69));
                    // The package name comes from the logo object when one exists; otherwise it is
                    // read directly from the config object.
                    String appPackageName = logoInfo != null
                            ? logoInfo.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                                    new byte[]{}, 127))
                            : configParams
                                    .optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                                            new byte[]{}, 30));
                    appInfo.setPackageName(appPackageName);
                    appInfo.setScore(apk.optInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 108)));
                    appInfo.setRating(apk.optDouble(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 206)));
                    appInfo.setName(apk.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 198)));

                    appInfo.setDescription(apk.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 140)));
                    appInfo.setDownloadCount(apk.optLong(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 112)));
                    appInfo.setStatus(ApkManager.getInstance().getStatus(appInfo.getPackageName()));

                    // Size and icon take one of three routes. With no template object, both come
                    // from the nested object. With a template that holds an inner object, both
                    // come from that inner object. With a template but no inner object, only size
                    // is read and the icon stays unset.
                    JSONObject isTemplate =
                            configParams.optJSONObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                                    new byte[]{}, 54));
                    if (isTemplate != null) {
                        JSONObject isAppInfo = isTemplate.optJSONObject(
                                u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                                        new byte[]{}, 96));
                        if (isAppInfo == null) {
                            appInfo.setSize(apk.optLong(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                                    new byte[]{}, 55)));
                        } else {
                            appInfo.setSize(isAppInfo.optLong(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                                    new byte[]{}, 12)));
                            appInfo.setIconUrl(isAppInfo.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                                    new byte[]{}, 115)));
                        }
                    } else {
                        appInfo.setSize(apk.optLong(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                                new byte[]{}, 143)));
                        appInfo.setIconUrl(apk.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                                new byte[]{}, 150)));
                    }
                }
            }
            return appInfo;
        }
    /**
     * These are the type numbers isDownloadType can accept: 19, 12, 5 and 38.
     */
    private static boolean isSpecialType(int type) {
        return type == 19
                || type == 12
                || type == 5
                || type == 38;
    }

        /**
         * Copies six channel fields using opt reads. parseAppInfo calls it only with a non-null
         * object.
         */
        private static AppChannelInfo parseChannelInfo(JSONObject channelInfo) {
            AppChannelInfo appChannel = new AppChannelInfo();

            appChannel.setChannelId(channelInfo.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 24)));
            appChannel.setChannelName(channelInfo.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 208)));
            appChannel.setVersionCode(channelInfo.optLong(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 206)));
            appChannel.setVersionName(channelInfo.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 212)));
            appChannel.setDownloadUrl(channelInfo.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 68)));
            appChannel.setMd5(channelInfo.optString(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 130)));

            return appChannel;
        }
    /**
     * Returns true for type 19 or 12, the part of isSpecialType for which isDownloadType also
     * checks the flag.
     */
    public static boolean isTypeOne(int type) {
        return type == 19
                || type == 12;
    }



    /**
     * Follows the same type split as parseAppInfo and returns null for a null object, for an
     * object of neither type, or when the nested object is missing.
     */
    public static String getAppUrl(JSONObject data) {
        if (data != null) {
            JSONObject appInfo = data.optJSONObject(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 151));
            if (isApkType(data) && appInfo != null) {
                return appInfo.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 189));
            } else if (isDownloadType(data) && appInfo != null) {
                JSONObject container = appInfo.optJSONObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 71));

                // A missing container ends the download lookup with null instead of reading from
                // some other object.
                if (container == null) {
                    return null;
                }

                JSONObject location = container.optJSONObject(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 115));
                // A location object, when present, takes priority over the container's own string.
                if (location != null) {
                    return location.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 24));
                }

                return container.optString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 164));
            }

        }
        return null;
    }

        /**
         * For example, type 19 with flag 1 gives false, type 19 with flag 0 gives true, type 5 or
         * 38 gives true for any flag, and type 7 gives false.
         */
        public static boolean isDownloadType(JSONObject data) {
            if (data != null) {
                int isDownload = data.optInt(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 224));
                int type = data.optInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                        new byte[]{}, 177));
                boolean download =
                        !(isDownload == 1 && isTypeOne(type)) && isSpecialType(type);
                return download;
            }
            return false;
        }

        /**
         * True only when the type key holds 38. A null object gives false.
         */
        public static boolean isApkType(JSONObject data) {
            return data != null
                    && data.optInt(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                            new byte[]{}, 82)) == 38;
        }
}

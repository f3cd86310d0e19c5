package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

import com.vivo.unionsdk.SdkBootstrap;

// The game's app id/key and the ids that go with each request.
public class AppKeyHelper {
    public static final String SDK_VERSION = "4741";
    private static String appKey = "";

    // The game's app id, as it started the SDK.
    public static void setAppKey(String key) {
        appKey = key == null ? "" : key;
    }

    public static String getAppId(Context context) {
        return getAppKey();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppKey(Context context) {
        return getAppKey();
    }

    // No app secret is handed to the SDK by the game.
    public static String getAppSecret() {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }

    public static MiitHelper.MiitIds getMiitIds(Context context) {
        return MiitHelper.getIds();
    }

    public static String getOaid(Context context) {
        return MiitHelper.getIds().getOaid();
    }

    // MD5 of the package's first signature, as hex.
    public static String getPackageSign() {
        Context context = SdkBootstrap.getContext();
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}

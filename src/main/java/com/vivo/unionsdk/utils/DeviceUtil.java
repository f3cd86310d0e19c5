package com.vivo.unionsdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

import com.vivo.unionsdk.SdkBootstrap;

// Device and package facts the SDK reads.
public class DeviceUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // Device payload sent to the service app when the client starts.
    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("deviceId", getDeviceId(context));
            json.put("pkg", context.getPackageName());
        } catch (JSONException e) {
            Logger.e("DeviceUtil", "getDeviceInfo", e);
        }
        return json.toString();
    }

    // Version code of an installed package, 0 when it is absent.
    public static int getVersionCode(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? 0 : info.versionCode;
    }

    public static int getVersion(Context context, String pkg) {
        return getVersionCode(context, pkg);
    }

    public static String getVersionName(Context context, String pkg) {
        PackageInfo info = getPackageInfo(context, pkg);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) return null;
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == Process.myPid()) return p.processName;
            }
        }
        return context.getPackageName();
    }

    public static String getSystemProperty(Context context, String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isConnected() {
        Context context = SdkBootstrap.getContext();
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // A vivo ROM names its OS version in a system property; other devices have none.
    public static boolean isNewRom() {
        return !TextUtils.isEmpty(getSystemProperty(null, "ro.vivo.os.version"));
    }

    public static boolean isOverseas() {
        return MiitHelper.isOutward();
    }

    public static boolean isPadDevice() {
        Context context = SdkBootstrap.getContext();
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    // Opens the launcher screen of another installed app.
    public static void launch(Activity activity, String pkg) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static boolean parseBoolean(String value, boolean def) {
        return TextUtils.isEmpty(value) ? def : Boolean.parseBoolean(value);
    }
}

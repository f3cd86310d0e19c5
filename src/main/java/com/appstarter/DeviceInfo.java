package com.appstarter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import app.ads.core.ActivityHolder;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.asset.loader.PrefsStore;
import app.identity.store.DeviceIdentity;

/**
 * 设备信息: 各来源的设备标识、系统属性、格式转换, 以及打开应用市场/浏览器
 */
public final class DeviceInfo {

    private static final String TAG = "DeviceInfo";
    private static final String KEY_UUID = "device_info_uuid";

    private static Activity activity;

    private DeviceInfo() {
    }

    private static Context context() {
        return ActivityHolder.getInstance().getContext();
    }

    public static void init(Activity act) {
        activity = act;
    }

    // IMEI, 无权限或系统不允许时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId2() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }

    // 用户授权 (读取手机状态) 后才可得到的设备号
    public static String getAuthorizedId() {
        if (context().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return getDeviceId2();
    }

    // 系统保存的 Android Id
    @SuppressLint("HardwareIds")
    public static String getCachedId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    // 广告标识: 广告 SDK 的 OAID 查询所得, 本机没有提供广告标识的服务时为空
    public static String getAdvertisingId() {
        return com.vivo.mobilead.util.AppInfoManager.getInstance().getOaid();
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial() {
        try {
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (Throwable e) {
            return Build.UNKNOWN;
        }
    }

    public static String getSystemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getBootTimeMillis() {
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // 本地生成并保存的 UUID
    public static String getOrCreateUuid() {
        String uuid = PrefsStore.getString(KEY_UUID, "");
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            PrefsStore.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getDeviceUuid() {
        return DeviceIdentity.getInstance().getUuid();
    }

    // 应用标识 (包名), 统计配置按它命名
    public static String getAppKey() {
        return context().getPackageName();
    }

    public static String getDefaultValue(String key, String def) {
        return PrefsStore.getString(key, def);
    }

    public static String getMapValue(HashMap<String, String> map, String key) {
        String value = map == null ? null : map.get(key);
        return value == null ? "" : value;
    }

    public static String formatDate(long time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (IllegalArgumentException e) {
            return String.valueOf(time);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static boolean launchMarketApp(String packageName) {
        return startView(Uri.parse("market://details?id=" + packageName));
    }

    public static boolean openUrl(String url) {
        return startView(Uri.parse(url));
    }

    private static boolean startView(Uri uri) {
        // 优先用前台页面, 其次是 init 传入的页面
        Context ctx = ActivityHolder.getInstance().getActivity();
        if (ctx == null) {
            ctx = activity != null ? activity : context();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            LogHelper.debug(TAG, "no activity for " + uri);
            return false;
        }
        ctx.startActivity(intent);
        return true;
    }

    // 保存在本地的设备信息 (JSON): 渠道, 令牌, 标记等
    private static final String KEY_JSON = "device_info_json";

    private static JSONObject storedJson() {
        try {
            return new JSONObject(PrefsStore.getString(KEY_JSON, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void putJsonValue(String key, String value) {
        JSONObject json = storedJson();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            return;
        }
        PrefsStore.putString(KEY_JSON, json.toString());
    }

    public static String getChannel() {
        return storedJson().optString("channel", "");
    }

    // 统计 SDK 初始化用的渠道
    public static String loadDeviceKey() {
        return getChannel();
    }

    public static String getStoredToken() {
        return storedJson().optString("token", "");
    }

    public static String getStoredFlagString() {
        return storedJson().optString("flag", "");
    }

    // 统计流程保存的用户标签 (AdEvent.saveUserTag)
    public static String getStoredTag() {
        return PrefsStore.getString(app.res.text.codec.strings.StringDecoder.decode(new byte[]{}, 122), "");
    }

    public static String getPackageNameKey() {
        return context().getPackageName();
    }

    // 本机安装生成的客户端 id
    public static String getClientId() {
        return getOrCreateUuid();
    }

    // 已生成的设备 id (未生成时为空)
    public static String getCachedIdentifier() {
        String uuid = DeviceIdentity.getInstance().uuid;
        return uuid == null ? "" : uuid;
    }

    // Android Id 的 MD5
    public static String computeDeviceHash() {
        try {
            return bytesToHex(MessageDigest.getInstance("MD5").digest(getCachedId().getBytes()));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    // 稍后用授权后的设备号再刷新一次设备 id
    public static void startDelayedCheck() {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceIdentity.getInstance().updateId(getAuthorizedId());
            }
        }, 3000L);
    }
}

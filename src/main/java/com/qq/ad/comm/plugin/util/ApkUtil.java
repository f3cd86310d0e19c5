package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.io.File;

import strguard.runtime.core.codec.impl.StringDecoder;
import strguard.runtime.core.codec.impl.StringDecoder2;

public class ApkUtil {
    /**
     * 获取当前apk的大小，单位为Byte
     */
    public static long getApkSize(Context context) {
        String apkPath = null;
        if (context != null) {
            try {
                ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                apkPath = appInfo.sourceDir;
                return new File(apkPath).length();
            } catch (Exception e) {
                GDTLogger2.logFormat(StringDecoder.decode(new byte[0], 174) + e.getMessage(), new Object[0]);
            }
        }
        return 0;
    }

    /**
     * 判断固定 Intent 解析到的 Activity 是否属于本应用
     *
     * @param context 上下文
     * @return true 如果解析到的 Activity 属于本应用
     */
    public static boolean isResolvedToSelf(Context context) {
        if (context == null) {
            return false;
        }

        final String pkg = context.getApplicationInfo().packageName;
        if (!TextUtils.isEmpty(pkg)) {
            Intent intent = new Intent(StringDecoder.decode(new byte[0], 22));
            intent.addCategory(StringDecoder2.decode(new byte[0], 41));

            PackageManager pm = context.getPackageManager();
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                return activityInfo != null && pkg.equals(activityInfo.packageName);
            }
        }

        return false;
    }


    public static boolean isSystemApp(Context context) {
        if (context != null &&
                (context.getApplicationInfo().flags &
                        ApplicationInfo.FLAG_SYSTEM) != 0) {
            return true;
        }
        return false;
    }
}

package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.PluginStatistics;

import java.util.Random;

import strguard.runtime.core.codec.impl.StringDecoder;
import strguard.runtime.core.codec.impl.StringDecoder2;

public class PkgVersionUtil {


    /**
     * 获取指定包名对应app的版本号
     *
     * @return app的版本号，获取失败时返回 null
     */
    public static String getAppVersion() {
        return queryVersionName(StringDecoder2.decode(new byte[0], 16), GDTADManager.getInstance().getSM().getInteger(StringDecoder.decode(new byte[0], 44), 1000));
    }

    /**
     * @param packageName 包名
     * @param sampleRate  包名未找到时的上报采样率（万分比）
     */
    private static String queryVersionName(String packageName, int sampleRate) {
        PluginStatistics.ReportParams reportParams = new PluginStatistics.ReportParams();
        if (TextUtils.isEmpty(packageName)) {
            GDTLogger2.log(StringDecoder2.decode(new byte[0], 215));
            PluginStatistics.ReportDispatcher.report(100192, null, 1, reportParams);
        } else {
            reportParams.put(StringDecoder2.decode(new byte[0], 62), packageName);
            Context appContext = GDTADManager.getInstance().getAppContext();
            if (appContext == null) {
                GDTLogger2.log(StringDecoder2.decode(new byte[0], 231) + packageName);
                PluginStatistics.ReportDispatcher.report(100192, null, 2, reportParams);
            } else {
                try {
                    PackageManager packageManager = appContext.getPackageManager();
                    if (packageManager == null) {
                        GDTLogger2.log(StringDecoder2.decode(new byte[0], 79) + packageName);
                        PluginStatistics.ReportDispatcher.report(100192, null, 3, reportParams);
                    } else {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            return packageInfo.versionName;
                        }
                        GDTLogger2.log(StringDecoder2.decode(new byte[0], 133) + packageName);
                        PluginStatistics.ReportDispatcher.report(100192, null, 4, reportParams);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    GDTLogger2.logWithDetail(StringDecoder2.decode(new byte[0], 97), e.toString());
                    if (new Random().nextInt(10000) < sampleRate) {
                        PluginStatistics.ReportDispatcher.report(100192, null, 5, reportParams);
                    }
                }
            }
        }
        return null;
    }
}

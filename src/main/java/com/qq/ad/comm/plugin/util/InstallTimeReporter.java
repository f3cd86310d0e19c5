package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.DeviceInfoProvider;
import com.qq.e.comm.plugin.PluginActions;
import com.qq.e.comm.plugin.ad.AdPlacement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import strguard.runtime.core.codec.impl.StringDecoder;
import strguard.runtime.core.codec.impl.StringDecoder2;

public class InstallTimeReporter {
    private static final String TAG = StringDecoder2.decode(new byte[0], 228);
    private static final Map<String, Long> installTimes = new HashMap<>();

    /**
     * @param context 上下文
     * @param pkgName 包名
     * @return 安装时间，未安装时为 0
     */
    public static long getInstallTime(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        long installTime = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            installTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return installTime;
    }

    public static JSONObject getInstallTimesJson() {
        return new JSONObject(installTimes);
    }

    private static void scheduleReports(final Context context, final Stack<Pair<String, Long>> stack) {
        if (stack == null || stack.empty()) {
            return;
        }

        //NOTE 此线程不会立马退出，通过计划任务不断调度； 仅当上报完成后，通过 shutdown()方法退出
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (stack.empty()) {
                    // 只有调用此方法后，线程才会正常退出
                    executor.shutdown();
                } else {
                    Pair<String, Long> pair = stack.pop();
                    String packageName = pair.first;
                    long installTime = pair.second;
                    reportInstallTime(context, packageName, installTime, null, null);
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    public static void loadInstallTimes(final Context context) {
        String json = GDTADManager.getInstance().getSM().getString(StringDecoder2.decode(new byte[0], 107), StringDecoder2.decode(new byte[0], 150));
        try {
            JSONObject jsonObject = new JSONObject(json);
            final Iterator<String> it = jsonObject.keys();

            final Stack<Pair<String, Long>> stack = new Stack<>();
            while (it.hasNext()) {
                final String appid = it.next();
                final String pkgName = jsonObject.optString(appid);
                long installTime = getInstallTime(context, pkgName);
                GDTLogger2.logTagged(TAG, StringDecoder2.decode(new byte[0], 34), new Object[]{appid, pkgName, installTime});
                installTimes.put(appid, installTime);
                stack.push(new Pair<>(pkgName, installTime));
            }

            scheduleReports(context, stack);
        } catch (JSONException e) {
            GDTLogger2.logTaggedError(TAG, StringDecoder.decode(new byte[0], 234), e);
        }
    }

    /**
     * 安装时间：<=0 则表示没有安装
     *
     * @param context      上下文
     * @param pkgName      包名
     * @param installTime  安装时间：<=0 则表示未安装
     * @param adPlacement  广告位数据
     * @param extraMessage 附加数据
     */
    public static void reportInstallTime(Context context, String pkgName, long installTime
            , @Nullable AdPlacement adPlacement, @Nullable String extraMessage) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[0], 32), StringDecoder2.decode(new byte[0], 199));
            params.put(StringDecoder.decode(new byte[0], 12), DeviceInfoProvider.DeviceIdType.IMEI.getValue(context));
            params.put(StringDecoder.decode(new byte[0], 187), pkgName);
            params.put(StringDecoder.decode(new byte[0], 123), System.currentTimeMillis() + "");
            params.put(StringDecoder2.decode(new byte[0], 135), installTime + "");
        } catch (JSONException e) {
            GDTLogger2.logTaggedError(TAG, StringDecoder2.decode(new byte[0], 33), e);
            return;
        }

        String installState = installTime > 0 ? StringDecoder2.decode(new byte[0], 180) : StringDecoder.decode(new byte[0], 194);
        try {
            params.put(StringDecoder2.decode(new byte[0], 91), installState);
            PluginActions.ActionReporter.report(1006, params, adPlacement, extraMessage);
        } catch (JSONException e) {
            GDTLogger2.logTaggedError(TAG, StringDecoder2.decode(new byte[0], 33), e);
        }
    }

    public static void reportInstallTimeAuto(Context context, String pkgName, @Nullable AdPlacement adPlacement, @Nullable String extraMessage) {
        long installTime = getInstallTime(context, pkgName);
        reportInstallTime(context, pkgName, installTime, adPlacement, extraMessage);
    }
}

/*
 * Builds report parameters from login and request data, a JSON snapshot of the current process and
 * thread, and a test for whether code runs in the app's main process. getProcessName finds the
 * current pid among the running processes, and isMainProcess compares that name with the package
 * name.
 */
package com.qq.ad.comm.plugin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder2;

public class ProcessUtil {

    /**
     * Returns the constant 1 for every call.
     */
    public static int getCode() {
        return 1;
    }

    public static ReportParams buildLoginParams(LoadAdParams params) {
        // A null params gives null; otherwise four login fields go under fixed keys, each put
        // returning the same ReportParams so the calls chain.
        return params == null ? null : (new ReportParams()).put(StringDecoder2.cacheHelper(new byte[]{}, 60), params.getLoginAppId()).put(StringDecoder.name(new byte[]{}, 63), params.getLoginType()).put(StringDecoder.name(new byte[]{}, 193), params.getLoginOpenid()).put(StringDecoder2.cacheHelper(new byte[]{}, 42), params.getExtraInfo());
    }

    public static ReportParams buildAdParams(AdRequestInfo requestInfo) {
        // Same shape as buildLoginParams but fed from an AdRequestInfo, with its own set of fixed
        // keys.
        return requestInfo == null ? null : (new ReportParams()).put(StringDecoder.name(new byte[]{}, 218), requestInfo.getLoginAppId()).put(StringDecoder2.cacheHelper(new byte[]{}, 40), requestInfo.getLoginType()).put(StringDecoder.name(new byte[]{}, 251), requestInfo.getLoginOpenId()).put(StringDecoder.name(new byte[]{}, 142), requestInfo.getExtraInfo());
    }

    public static String getProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        // The context must not be null; the service found by a fixed name is cast to
        // ActivityManager.
        ActivityManager activityManager = (ActivityManager)context.getSystemService(StringDecoder.name(new byte[]{}, 185));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list and a list with no entry for this pid both return the same fixed
        // fallback string.
        if(processes == null) {
            return StringDecoder.name(new byte[]{}, 170);
        } else {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

            ActivityManager.RunningAppProcessInfo info;
            // The loop ends only on a pid match or when the iterator runs out, which returns the
            // fallback.
            do {
                if(!iterator.hasNext()) {
                    return StringDecoder.name(new byte[]{}, 170);
                }

                info = iterator.next();
            } while(info.pid != myPid);

            return info.processName;
        }
    }

    public static JSONObject buildProcessInfo(Context context, Object target) {
        JSONObject result = new JSONObject();

        try {
            // A JSONException is only printed, so keys put before the failure stay in the returned
            // object.
            result.put(StringDecoder2.cacheHelper(new byte[]{31, 123}, 111), android.os.Process.myPid());
            result.put(StringDecoder2.cacheHelper(new byte[]{-117, -27}, 251), getProcessName(context));
            result.put(StringDecoder.name(new byte[]{}, 22), Thread.currentThread().getId());
            result.put(StringDecoder.name(new byte[]{}, 134), Thread.currentThread().getName());
            if(target != null) {
                // The target adds only its hashCode, and only when it is non-null.
                result.put(StringDecoder2.cacheHelper(new byte[]{}, 25), target.hashCode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isMainProcess(Context context) {
        // If the process is not found, the fallback string is compared instead, which gives false
        // unless it happens to equal the package name.
        return TextUtils.equals(context.getApplicationContext().getPackageName(), getProcessName(context));
    }
}

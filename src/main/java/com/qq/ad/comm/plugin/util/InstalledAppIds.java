/*
 * Reports which numeric ids from a configured id-to-package list belong to packages installed on
 * this device, as one separator-joined string. getInstalledAppIds reads the list from getSM(),
 * splits it into entries, turns them into an id-to-package map with parseIdMap, and lets
 * joinInstalledIds keep the ids whose package ApkInstallChecker reports as installed. The last
 * input string and its result are cached in two volatile static fields, so an unchanged list skips
 * the package checks.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.apkmanager.ApkInstallChecker;
import com.qq.e.comm.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class InstalledAppIds {
    /**
     * Config string that sCacheResult was computed from; null until the first computation
     * completes.
     */
    private static volatile String sCacheKey;
    private static volatile String sCacheResult;
    public static String getInstalledAppIds() {
        // Stays empty when the config is empty, context is null, or anything throws before a
        // result is assigned.
        String result = "";
        try {
            Context context = GDTADManager.getInstance().getAppContext();
            String originalStr = GDTADManager.getInstance().getSM().getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 87));
            if (StringUtil.isEmpty(originalStr)) {
                return result;
            }
            // A cached empty result also counts as a hit, so an unchanged list is never rechecked,
            // even if apps are installed later.
            if (sCacheKey != null && sCacheKey.equals(originalStr)) {
                GDTLogger2.log(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 42), new Object[0]);
                result = sCacheResult;
            } else if (context != null && !StringUtil.isEmpty(originalStr)) {
                String[] split = originalStr.split(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 103));
                Map<Integer, String> idPackageNameMapping = parseIdMap(split);
                // The key is written only after the result is computed, so a throw inside
                // joinInstalledIds leaves the previous cache pair in place.
                sCacheResult = result = joinInstalledIds(context, idPackageNameMapping);
                sCacheKey = originalStr;
            }
        } catch (Throwable throwable) {
            // no op
        }
        return result;
    }

    /**
     * HashMap iteration order decides the order of ids in the output, not their order in the
     * config.
     */
    private static String joinInstalledIds(Context context, Map<Integer, String> idPackageNameMapping) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<Integer, String> entry : idPackageNameMapping.entrySet()) {
            if (ApkInstallChecker.INSTANCE.isInstalled(context, entry.getValue())) {
                stringBuilder.append(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 158)).append(entry.getKey());
            }
        }
        // With nothing installed the builder is empty and "" is returned; otherwise the first
        // character is cut off, removing the separator added before the first id.
        if (stringBuilder.length() > 1) {
            return stringBuilder.substring(1);
        }
        return "";
    }

    @SuppressLint("UseSparseArrays")
    private static Map<Integer, String> parseIdMap(String[] split) {
        Map<Integer, String> idPackageNameMapping = new HashMap<>();
        for (String item : split) {
            if (StringUtil.isEmpty(item)) {
                continue;
            }
            String[] idPackageNameMappingStr = item.split(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 71));
            if (idPackageNameMappingStr.length == 2) {
                try {
                    // parseInt rejects non-numeric ids, and the catch below drops that entry only,
                    // so one bad entry does not stop the others.
                    idPackageNameMapping.put(Integer.parseInt(idPackageNameMappingStr[0]), idPackageNameMappingStr[1]);
                } catch (Throwable throwable) {
                    // no op
                }
            }
        }
        return idPackageNameMapping;
    }
}

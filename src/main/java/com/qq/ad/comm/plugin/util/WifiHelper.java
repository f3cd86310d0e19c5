/*
 * Reads Wi-Fi details from the system WifiManager. It returns the SSID of the current connection,
 * and a strongest-first list of scan-result BSSIDs, each paired with its signal level. Scan
 * retrieval is timed, and slow retrievals are reported in coarse buckets. Exceptions in either
 * query are logged and swallowed, so callers get null or a partial list instead.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.qq.e.comm.plugin.PluginStatistics.ReportDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class WifiHelper {

    public static String getSsid(Context context) {
        String ssid = null;
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 26));
            if (wifi != null) {
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                    PluginLogger.debug(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 16) + ssid, new Object[0]);
                    // On API 17 and later, when the SSID starts and ends with the configured
                    // markers, one character is trimmed from each end.
                    if (Build.VERSION.SDK_INT >= 17 && ssid != null && ssid.startsWith(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 209)) && ssid.endsWith(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 35))) {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            PluginLogger.debug(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 72) + e.getMessage(), new Object[0]);
        }
        // Null when the service or connection info is missing or any step throws.
        return ssid;
    }

    /**
     * Returns null without permission, when the scan list is null or empty, or when an exception
     * occurs before the list exists. Otherwise it returns at most count entries, strongest signal
     * first. A count of zero or less never matches the break test, so every result is kept.
     */
    public static List<String> getScanResultBssids(Context cx, int count) {
        if (!PermissionUtil.isPermissionGranted(cx)) {
            return null;
        }
        List<String> list = null;
        try {
            long startTime = System.currentTimeMillis();
            WifiManager wifi = (WifiManager) cx.getSystemService(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 32));
            List<ScanResult> l = wifi.getScanResults();
            // Only the getScanResults call is timed, and the elapsed milliseconds are cast to int.
            int cost = (int) (System.currentTimeMillis() - startTime);
            reportScanCost(cost);
            if (l == null || l.size() == 0) {
                return null;
            }
            list = new ArrayList<>();
            Collections.sort(l, new ScanLevelComparator());
            int c = 0;
            for (ScanResult result : l) {
                PluginLogger.debug(result.SSID + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 40) + result.BSSID + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 158) + result.level, new Object[0]);
                // Each entry is the BSSID with one configured substring removed, upper-cased, then
                // a separator and the level.
                list.add(result.BSSID.replace(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 162), "").toUpperCase() + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 194) + result.level);
                c = c + 1;
                if (c == count) {
                    break;
                }
            }
            return list;
        } catch (Exception e) {
            PluginLogger.debug(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 35) + e.getMessage(), new Object[0]);
            // An exception partway through the loop returns the entries gathered so far.
            return list;
        }
    }

    private static void reportScanCost(int cost) {
        // Retrievals of 100 ms or less are not reported. Examples: 450 ms gives 4, 1000 ms gives
        // 10, 1001 ms gives 1 + 10 = 11, and 2500 ms gives 12, so the buckets stay contiguous.
        if (cost > 100) {
            // Up to one second: 100 ms buckets; longer: whole seconds plus 10
            if (cost <= 100 || cost > 1000) {
                cost = (cost / 1000) + 10;
            } else {
                cost /= 100;
            }
            ReportDispatcher.report(9120001, null, cost);
        }
    }

    public static class ScanLevelComparator implements Comparator {

        private ScanLevelComparator() {
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // Subtracting lhs from rhs sorts in descending order of level; the levels are small
            // signal readings, so the difference cannot overflow.
            return ((ScanResult) rhs).level - ((ScanResult) lhs).level;
        }
    }

}

/*
 * Builds and dispatches two report events that share the time, the code and the ad context. One,
 * built with 2020001, also carries the device's current network connection value along with the
 * given string. The other, built with 2020002, carries only the given string.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.report.AdContext;
import com.qq.e.comm.plugin.report.ReportDispatcher;
import com.qq.e.comm.plugin.report.ReportEventBuilder;
import com.qq.e.comm.plugin.report.ReportParams;

import textcodec.runtime.internal.decode.impl.StringDecoder2;

public class ReportHelper2 {

    public static void reportWithNetworkType(long reportTime, int cost, String netroid, AdContext adContext) {
        // cost becomes the event code and reportTime the event time.
        ReportEventBuilder reportEventBuilder = new ReportEventBuilder(2020001).setTime(reportTime).setCode(cost);
        reportEventBuilder.setAdContext(adContext);
        // The network type is read when the report is built, not when the measured work happened.
        int networkType = GDTADManager.getInstance().getDeviceStatus().getNetworkType().getConnValue();
        reportEventBuilder.setParams(new ReportParams()
                .put(StringDecoder2.cacheHelper(new byte[]{-68, -56}, 210), Integer.valueOf(networkType))
                .put(StringDecoder2.cacheHelper(new byte[]{}, 48), netroid));
        ReportDispatcher.dispatch(reportEventBuilder);
    }

    public static void reportSimple(long reportTime, int cost, String netroid, AdContext adContext) {
        ReportEventBuilder reportEventBuilder = new ReportEventBuilder(2020002).setTime(reportTime).setCode(cost);
        reportEventBuilder.setAdContext(adContext);
        reportEventBuilder.setParams(new ReportParams().put(StringDecoder2.cacheHelper(new byte[]{}, 1), netroid));
        ReportDispatcher.dispatch(reportEventBuilder);
    }
}

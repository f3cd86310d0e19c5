package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.report.AdContext;

/** Records an ad's timings in its report context, for the reports that follow. */
public class TimeReporter {
    public static void recordTime(AdContext adContext, long time) {
        record(adContext, "time", time);
    }

    public static void recordTimeRange(AdContext adContext, long start, long end) {
        record(adContext, "start", start);
        record(adContext, "end", end);
    }

    public static void recordEndTime(AdContext adContext, long time) {
        record(adContext, "end", time);
    }

    public static void recordDuration(AdContext adContext, long time) {
        record(adContext, "duration", time);
    }

    public static void recordElapsed(AdContext adContext, long time) {
        record(adContext, "elapsed", time);
    }

    private static void record(AdContext adContext, String name, long time) {
        if (adContext != null) {
            adContext.getTimes().put(name, time);
        }
    }
}

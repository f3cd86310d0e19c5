/* Stand-in for Tencent's ad SDK (GDT) class ErrorReporter: the ad service is not rebuilt; load errors go to the report queue. */
package com.qq.e.comm.plugin.report;

public class ErrorReporter {
    public static void reportError(AdContext adContext, int errorCode, boolean report) {
        if (report) {
            ReportDispatcher.reportWithCode(1030016, adContext, errorCode);
        }
    }
}

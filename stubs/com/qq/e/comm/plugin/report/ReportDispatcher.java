/* Stand-in for Tencent's ad SDK (GDT) class ReportDispatcher: the ad service is not rebuilt; each report goes to the ReportManager's queue. */
package com.qq.e.comm.plugin.report;

public class ReportDispatcher {
    public static void dispatch(ReportEventBuilder event) {
        ReportManager.getInstance().add(event);
    }

    public static void report(int eventId, AdContext adContext) {
        report(eventId, adContext, 0, null);
    }

    public static void report(int eventId, AdContext adContext, int code) {
        report(eventId, adContext, code, null);
    }

    public static void report(int eventId, AdContext adContext, int code, ReportParams params) {
        dispatch(new ReportEventBuilder(eventId).setAdContext(adContext).setCode(code).setParams(params));
    }

    public static void reportWithCode(int eventId, AdContext adContext, int code) {
        report(eventId, adContext, code, null);
    }

    public static void reportWithCodeAndParams(int eventId, AdContext adContext, int code, ReportParams params) {
        report(eventId, adContext, code, params);
    }

    public static void reportWithParams(int eventId, AdContext adContext, int code, ReportParams params) {
        report(eventId, adContext, code, params);
    }

    public static void reportWithParams(int eventId, AdContext adContext, Integer code, Integer subCode, ReportParams params) {
        dispatch(new ReportEventBuilder(eventId).setAdContext(adContext).setCode(code == null ? 0 : code)
                .setSubCode(subCode).setParams(params));
    }

    public static void reportEvent(int eventId, AdContext adContext) {
        report(eventId, adContext, 0, null);
    }

    public static void reportEvent(int eventId, AdContext adContext, int code, ReportParams params) {
        report(eventId, adContext, code, params);
    }

    public static void reportEventNow(int eventId, AdContext adContext, int code, ReportParams params) {
        report(eventId, adContext, code, params);
    }
}

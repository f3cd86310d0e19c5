/* Stand-in for Tencent's ad SDK (GDT) class PluginStatistics: the ad service is not rebuilt; the report classes under the SDK's plugin names. */
package com.qq.e.comm.plugin;

public class PluginStatistics {
    public static class ReportDispatcher extends com.qq.e.comm.plugin.report.ReportDispatcher {
    }

    public static class ReportParams extends com.qq.e.comm.plugin.report.ReportParams {
    }

    public static class AdContext extends com.qq.e.comm.plugin.report.AdContext {
    }
}

/* Stand-in for Tencent's ad SDK (GDT) class stat.ReportDispatcher: the ad service is not rebuilt; the same dispatcher under the SDK's other package. */
package com.qq.e.comm.plugin.stat;

public class ReportDispatcher extends com.qq.e.comm.plugin.report.ReportDispatcher {
}

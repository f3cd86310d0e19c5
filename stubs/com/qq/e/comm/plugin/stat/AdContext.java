/* Stand-in for Tencent's ad SDK (GDT) class stat.AdContext: the ad service is not rebuilt; the same report context under the SDK's other package. */
package com.qq.e.comm.plugin.stat;

public class AdContext extends com.qq.e.comm.plugin.report.AdContext {
}

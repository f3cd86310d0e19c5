/* Stand-in for Tencent's ad SDK (GDT) class PluginActions: the ad service is not rebuilt; the action reporter under the SDK's plugin name. */
package com.qq.e.comm.plugin;

public class PluginActions {
    public static class ActionReporter extends com.qq.e.comm.plugin.report.ActionReporter {
    }
}

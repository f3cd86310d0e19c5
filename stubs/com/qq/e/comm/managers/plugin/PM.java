/* Stand-in for Tencent's ad SDK (GDT) class PM: the ad service is not rebuilt; the plugin manager; no plugin is loaded, so the plugin version is the SDK's. */
package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.managers.status.SDKStatus;

public class PM {
    public int getPluginVersion() {
        return SDKStatus.getPluginVersion();
    }
}

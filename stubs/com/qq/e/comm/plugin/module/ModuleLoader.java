/* Stand-in for Tencent's ad SDK (GDT) class ModuleLoader: the ad service is not rebuilt; no SDK modules to load. */
package com.qq.e.comm.plugin.module;

public class ModuleLoader {
    public static void load() {
    }
}

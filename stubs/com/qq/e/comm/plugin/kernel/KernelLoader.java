/* Stand-in for Tencent's ad SDK (GDT) class KernelLoader: the ad service is not rebuilt; no video kernel to load. */
package com.qq.e.comm.plugin.kernel;

public class KernelLoader {
    public static void load() {
    }
}

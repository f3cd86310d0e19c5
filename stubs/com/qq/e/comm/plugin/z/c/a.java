/* Stand-in for Tencent's ad SDK (GDT) enum a: the ad service is not rebuilt; request priorities. */
package com.qq.e.comm.plugin.z.c;

public enum a {
    High, Low
}

/* Stand-in for Tencent's ad SDK (GDT) class charset.CharsetConstants: the ad service is not rebuilt; the same charset under the SDK's other package. */
package com.qq.e.comm.plugin.charset;

public class CharsetConstants {
    public static final java.nio.charset.Charset DEFAULT_CHARSET = com.qq.e.comm.plugin.common.CharsetConstants.DEFAULT_CHARSET;
}

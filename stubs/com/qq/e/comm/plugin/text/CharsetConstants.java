/* Stand-in for Tencent's ad SDK (GDT) class text.CharsetConstants: the ad service is not rebuilt; the same charset under the SDK's third package. */
package com.qq.e.comm.plugin.text;

public class CharsetConstants {
    public static final java.nio.charset.Charset DEFAULT_CHARSET = com.qq.e.comm.plugin.common.CharsetConstants.DEFAULT_CHARSET;
}

/* Stand-in for Tencent's ad SDK (GDT) class h.a: the ad service is not rebuilt; the charset of cached text files. */
package com.qq.e.comm.plugin.h;

public class a {
    public static final java.nio.charset.Charset a = com.qq.e.comm.plugin.common.CharsetConstants.DEFAULT_CHARSET;
}

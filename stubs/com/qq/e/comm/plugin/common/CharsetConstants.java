/* Stand-in for Tencent's ad SDK (GDT) class CharsetConstants: the ad service is not rebuilt; the charset of reports. */
package com.qq.e.comm.plugin.common;

import java.nio.charset.Charset;

public class CharsetConstants {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
}

/* Stand-in for Tencent's ad SDK (GDT) class StringUtil: the ad service is not rebuilt; string checks. */
package com.qq.e.comm.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

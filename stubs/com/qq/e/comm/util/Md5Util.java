/* Stand-in for Tencent's ad SDK (GDT) class Md5Util: the ad service is not rebuilt; MD5 in hex. */
package com.qq.e.comm.util;

import java.security.MessageDigest;

public class Md5Util {
    public static String encode(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

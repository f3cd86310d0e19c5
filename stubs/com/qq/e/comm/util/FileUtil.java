/* Stand-in for Tencent's ad SDK (GDT) class FileUtil: the ad service is not rebuilt; a cache file name for a URL. */
package com.qq.e.comm.util;

public class FileUtil {
    public static String getFileName(String url) {
        return Md5Util.encode(url);
    }
}

package com.qq.ad.comm.plugin.util;

import java.util.Locale;

import strguard.runtime.core.codec.impl.StringDecoder;

public class SizeFormatter {
    private static final long MB_VALUE = 1024 * 1024;
    private static final long KB_VALUE = 1024;

    /**
     * 将byte值的大小格式化为KB 或 MB
     * 大于1024*1024（1024的平方）则采用MB，否则采用KB
     * @param orginalByte 原始byte值大小
     * @return 格式化后的字符串
     */
    public static String formatSize(long orginalByte) {
        if (orginalByte > MB_VALUE) {  //大于MB则采用MB
            return formatMegabytes(orginalByte);
        } else {
            return formatKilobytes(orginalByte);
        }
    }

    /**
     * 将byte值的大小格式化为KB
     * @param orginalByte 原始byte值大小
     * @return 格式化后的字符串
     */
    public static String formatKilobytes(long orginalByte) {
        return String.format(Locale.ENGLISH, StringDecoder.decode(new byte[0], 128),
                orginalByte/(KB_VALUE * 1f));
    }

    /**
     * 将byte值的大小格式化为MB
     * @param orginalByte 原始byte值大小
     * @return 格式化后的字符串
     */
    public static String formatMegabytes(long orginalByte) {
        return String.format(Locale.ENGLISH, StringDecoder.decode(new byte[0], 66),
                orginalByte / (MB_VALUE * 1f));
    }

}

/*
 * Runs a sampled check on a decoder value: when the value is non-null and configured sampling
 * selects the call, it builds report parameters, calls a decoding helper, then throws.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.plugin.PluginStatistics.ReportParams;

import strings.codec.runtime.StringDecoder;

public class Guard {
    public static void check(StringDecoder value) {
        // A null value or an unsampled call returns with no effect.
        if (value != null && SampleUtil.isSampledByConfig()) {
            new ReportParams();
            u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 146);
            value.toString();
            // Always ends in a NullPointerException once reached
            throw null;
        }
    }
}

package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;

import java.util.Random;

import strguard.runtime.core.codec.impl.StringDecoder2;

/**
 * 按比例随机采样
 */
public class SampleUtil {

    private static final Random random = new Random(System.currentTimeMillis());

    public static void warmUp() {
    }

    /**
     * <ul>
     *     <li>参数不合法时，均不采样</li>
     *     <li>numerator大于或者等于denominator时，全部采样</li>
     * </ul>
     */
    public static boolean shouldSample(int numerator, int denominator) {
        if (numerator <= 0 || denominator <= 0) {
            return false;
        }
        if (numerator >= denominator) {
            return true;
        }
        return random.nextInt(denominator) < numerator;
    }

    public static boolean isSampledByConfig() {
        SM sm = GDTADManager.getInstance().getSM();
        if (sm != null) {
            return shouldSample(sm.getInteger(StringDecoder2.decode(new byte[0], 22), 10), 10000);
        }
        return false;
    }

}

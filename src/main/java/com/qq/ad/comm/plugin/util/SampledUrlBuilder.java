/*
 * Builds a string that starts with three sampling markers followed by formatted environment,
 * system and trace details, and offers checks that read single characters of such a string. Each
 * call makes one random draw and compares it with three remotely configured rates, so a lower rate
 * marks fewer calls.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;

import com.qq.e.comm.managers.GDTADManager;

import java.util.Random;

import obfuscation.runtime.support.codec.strings.StringDecoder;
import obfuscation.runtime.support.codec.strings.StringDecoder2;

@SuppressLint({"DefaultLocale"})
public class SampledUrlBuilder {
    // Shared by every call and seeded from the clock once, when the class loads.
    private static final Random random = new Random(System.currentTimeMillis());

    // Reads an integer from the ad manager's settings store, passing defaultVal as the fallback.
    private static int getSettingInt(String key, int defaultVal) {
        return GDTADManager.getInstance().getSM().getInteger(key, defaultVal);
    }

    public static String buildUrl(String environment, String systemInfo, String traceId) {
        String info = String.format(StringDecoder2.decode(new byte[]{}, 182), systemInfo, environment, Long.valueOf(System.currentTimeMillis()), traceId);
        // Random value in [0, 100) compared against the configured sample rates
        int currentSample = (int) (random.nextDouble() * 100.0d);
        StringBuilder sb = new StringBuilder();
        // All three checks share the same draw, so a draw of 0 passes any threshold above 0. With
        // the default rates of 1, 1 and 100, a draw of 42 fails the first two checks and passes
        // the third.
        sb.append(currentSample < getSettingInt(StringDecoder.decode(new byte[]{}, 39), 1) ? StringDecoder.decode(new byte[]{}, 135) : StringDecoder.decode(new byte[]{}, 77));
        sb.append(currentSample < getSettingInt(StringDecoder.decode(new byte[]{}, 17), 1) ? StringDecoder.decode(new byte[]{}, 189) : StringDecoder2.decode(new byte[]{}, 158));
        sb.append(currentSample < getSettingInt(StringDecoder2.decode(new byte[]{}, 177), 100) ? StringDecoder2.decode(new byte[]{-54}, 251) : StringDecoder2.decode(new byte[]{-41}, 231));
        sb.append(info);
        return sb.toString();
    }

    public static boolean checkThirdCharFlag(String url) {
        // The string must be longer than 3 characters, so a 3-character string returns false even
        // though it has an index 2.
        return url != null && url.length() > 3 && url.charAt(2) == '1';
    }

    public static boolean checkSecondCharFlag(String url) {
        return url != null && url.length() > 3 && url.charAt(1) == '1';
    }
}

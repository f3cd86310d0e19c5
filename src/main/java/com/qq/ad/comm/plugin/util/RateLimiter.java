/*
 * A token bucket that starts full at ratePerMinute tokens and refills continuously in proportion
 * to the time elapsed on the monotonic elapsedRealtime clock. The refill is capped at
 * ratePerMinute. tryAcquire reports whether an action should be suppressed and spends one token
 * when the action is allowed.
 */
package com.qq.ad.comm.plugin.util;

import android.os.SystemClock;

import textcodec.runtime.internal.decode.impl.StringDecoder;
import textcodec.runtime.internal.decode.impl.StringDecoder2;

/**
 * 自动补充令牌的速度限制器
 */
public final class RateLimiter {

    private final int ratePerMinute;
    /**
     * The value -1 marks that tryAcquire has not been called yet.
     */
    private long lastCheckTimeMillis = -1;
    /**
     * Fractional tokens accumulate between calls, so slow refill rates are not lost to rounding.
     */
    private double availableTokens;

    public RateLimiter(int ratePerMinute) {
        this.ratePerMinute = ratePerMinute;
        availableTokens = ratePerMinute;
    }

    public int getRatePerMinute() {
        return ratePerMinute;
    }

    // 请求获得限制器的令牌，如果返回值为true表示当前达到了上限，应该抑制对应的操作，否则表示可以进行对应的操作
    public boolean tryAcquire() {
        boolean restrict = false;
        long lastTimeMillis = lastCheckTimeMillis;
        long curTimeMillis = SystemClock.elapsedRealtime();
        // The very first call only records the time and allows the action without spending a
        // token.
        if (lastTimeMillis == -1) {
            lastCheckTimeMillis = curTimeMillis;
            return restrict;
        }
        lastCheckTimeMillis = curTimeMillis;
        // Example: at 30 per minute, 3000 ms since the last call refills 3000 * 30 / 60000 = 1.5
        // tokens.
        double refill = (curTimeMillis - lastTimeMillis) * (ratePerMinute / (60 * 1000d));
        GDTLogger2.logFormat(StringDecoder2.cacheHelper(new byte[]{}, 120) + availableTokens + StringDecoder.name(new byte[]{}, 243) + refill);
        availableTokens += refill;
        if (availableTokens > ratePerMinute) {
            availableTokens = ratePerMinute;
        }
        if (availableTokens < 1) {
            restrict = true;
        } else {
            availableTokens -= 1;
        }
        return restrict;
    }

}

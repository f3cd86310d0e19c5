package com.vivo.mobilead.util;

import com.vivo.ad.model.b;

/**
 * Stand-in for the ad SDK's obfuscated report helper "l0" (outside code; its server is not rebuilt): a feedback
 * report is logged with the reason and its source.
 */
public class l0 {

    public static void a(b feedback, String reason, String source) {
        LogUtils.info("l0", "feedback report: " + reason + " from " + source);
    }
}

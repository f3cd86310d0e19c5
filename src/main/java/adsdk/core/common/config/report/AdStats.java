package adsdk.core.common.config.report;

/**
 * 广告打开失败的次数
 */
public final class AdStats {

    public static int count;

    private AdStats() {
    }

    public static void record() {
        count++;
    }
}

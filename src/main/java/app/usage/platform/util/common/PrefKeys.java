package app.usage.platform.util.common;

/**
 * 归因结果的存储键
 */
public final class PrefKeys {
    public static final String KEY_FIRST = "attribution_first";
    public static final String KEY_SECOND = "attribution_second";
    public static final String KEY_THIRD = "attribution_third";

    private PrefKeys() {
    }
}

package core.ads.common.common.core;

/**
 * 设备相关的广告布局设置: bannerMode 为 0 时横幅宽度取长边的 3/5
 */
public class DeviceConfig {

    private static final DeviceConfig INSTANCE = new DeviceConfig();

    private final int bannerMode = 1;

    public static DeviceConfig instance() {
        return INSTANCE;
    }

    public int getBannerMode() {
        return bannerMode;
    }
}

package app.ui.ad.core;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import app.ui.ad.splash.AdConfig;

/**
 * 开屏页按广告位取配置: 广告位号即 AppContext 里的广告 id
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Object getAdConfig(int slotIndex) {
        AdRequest request = AppContext.getInstance().getAdInfoById(slotIndex);
        return request == null ? null : new AdConfig(request);
    }
}

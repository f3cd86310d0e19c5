package app.lifecycle.ads.display;

import adsdk.core.ads.manager.AccountListener;
import app.core.base.device.check.FeatureCheck;

/**
 * 游戏页面获得焦点时展示的广告: 交给广告中心的默认广告. 默认广告由原生层给出,
 * 原生库加载后才调用 (与 Util2.fetchConfig 相同)
 */
public final class AdDisplayManager {

    private static final AdDisplayManager INSTANCE = new AdDisplayManager();

    private AdDisplayManager() {
    }

    public static AdDisplayManager getInstance() {
        return INSTANCE;
    }

    public void showAd() {
        if (FeatureCheck.getInstance().isAvailable()) {
            AccountListener.getInstance().showAdDefault();
        }
    }
}

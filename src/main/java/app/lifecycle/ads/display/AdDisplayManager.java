package app.lifecycle.ads.display;

/**
 * 游戏页面获得焦点时展示的广告: 交给广告中心的默认广告 (冷启动开屏)
 */
public final class AdDisplayManager {

    private static final AdDisplayManager INSTANCE = new AdDisplayManager();

    private AdDisplayManager() {
    }

    public static AdDisplayManager getInstance() {
        return INSTANCE;
    }

    public void showAd() {
        adsdk.core.ads.manager.AccountListener.getInstance().showAdDefault();
    }
}

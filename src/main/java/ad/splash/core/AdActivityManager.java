package ad.splash.core;

import android.app.Activity;

import app.ads.core.ActivityHolder;

/**
 * 广告所在的 Activity, 以及广告关闭后恢复被全屏广告压下的横幅容器
 */
public final class AdActivityManager {

    private static final AdActivityManager INSTANCE = new AdActivityManager();

    public static AdActivityManager instance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return ActivityHolder.instance().getTopActivity();
    }

    public void onAdClosed(AdRequest adRequest) {
        AppContext.getInstance().hideAdContainers();
    }
}

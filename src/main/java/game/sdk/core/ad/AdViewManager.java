package game.sdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;

import ad.splash.core.AppContext;

/**
 * 广告视图的根容器: 按名字取当前界面上的容器 (由 AppContext 建在界面之上)
 */
public final class AdViewManager {

    private static final AdViewManager INSTANCE = new AdViewManager();

    public static AdViewManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup getRootView(String name) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        return AppContext.getInstance().createContainer(activity, name);
    }
}

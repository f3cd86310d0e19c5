package game.sdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.splash.core.AppContext;
import app.asset.loader.LogHelper;

/**
 * 广告视图的根容器: 当前界面之上的一个全屏容器, 界面换了就重建. 调用方给的名字只记在日志里.
 */
public final class AdViewManager {

    private static final AdViewManager INSTANCE = new AdViewManager();

    private FrameLayout root;

    public static AdViewManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup getRootView(String name) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (root == null || root.getContext() != activity) {
            root = new FrameLayout(activity);
            activity.addContentView(root, new FrameLayout.LayoutParams(-1, -1));
        }
        LogHelper.debug("AdViewManager", "root view for " + name);
        return root;
    }
}

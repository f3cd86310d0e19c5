package game.sdk.core.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

import ad.splash.core.AppContext;

/**
 * 广告视图的根容器: 按名字在当前界面之上放一个全屏容器, 界面换了就重建
 */
public final class AdViewManager {

    private static final AdViewManager INSTANCE = new AdViewManager();

    private final HashMap<String, FrameLayout> roots = new HashMap<>();

    public static AdViewManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup getRootView(String name) {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        FrameLayout root = roots.get(name);
        if (root == null || root.getContext() != activity) {
            root = new FrameLayout(activity);
            activity.addContentView(root, new FrameLayout.LayoutParams(-1, -1));
            roots.put(name, root);
        }
        return root;
    }
}

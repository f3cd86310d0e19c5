package ad.splash.core;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的广告页面 (PageLoader); 页面销毁时移除
 */
public final class AdPageManager {

    private static final AdPageManager INSTANCE = new AdPageManager();

    private final List<PageLoader> pages = new ArrayList<>();

    public static AdPageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void remove(PageLoader page) {
        pages.remove(page);
    }
}

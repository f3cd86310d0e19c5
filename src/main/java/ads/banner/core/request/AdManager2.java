package ads.banner.core.request;

import android.app.Application;

import app.ads.core.ActivityHolder;

/**
 * 模板广告用到的全局入口: 应用对象与关闭标记
 */
public final class AdManager2 {

    private static final AdManager2 INSTANCE = new AdManager2();

    public static AdManager2 getManager() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ActivityHolder.getInstance().getApplication();
    }

    public String getCloseTag(String tag) {
        return tag == null ? "" : tag;
    }
}

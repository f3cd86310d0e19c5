package ad.splash.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import adsdk.core.ads.manager.AccountListener;
import app.registry.ComponentRegistry;

/**
 * 广告模块的入口 (由 AdServiceImpl 调用): 把 Application 与 Activity 的生命周期交给广告中心 (它再交给 AppContext);
 * 广告中心随进程的第一个页面启动, 回到游戏时由它检查是否展示回前台广告
 */
public final class AppConfig extends ComponentRegistry {

    public static AppConfig getInstance() {
        return (AppConfig) ComponentRegistry.getInstance(AppConfig.class);
    }

    public void init() {
        AppContext.getInstance();
    }

    private boolean hubStarted;

    public void applicationAttachBaseContext(Application application, Context context) {
        AccountListener.getInstance().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        hubStarted = false;
        AccountListener.getInstance().applicationOnCreate(application);
    }

    public void activityOnCreate(Activity activity) {
        AccountListener.getInstance().activityOnCreate(activity);
        if (!hubStarted) {
            hubStarted = true;
            AccountListener.getInstance().init();
        }
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        AccountListener.getInstance().activityOnResume(activity);
        AccountListener.getInstance().checkPending();
    }

    public void activityOnPause(Activity activity) {
        AccountListener.getInstance().activityOnPause(activity);
    }

    // 游戏设置的隐藏广告标记 (1 隐藏), 与深度链接带来的参数
    private int hideAdFlag;
    private java.util.HashMap<String, String> deeplinkParams = new java.util.HashMap<>();

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    public void setDeeplinkParams(java.util.HashMap<String, String> params) {
        deeplinkParams = params;
    }
}

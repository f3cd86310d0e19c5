package ad.splash.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.registry.ComponentRegistry;

/**
 * 广告模块的入口 (由 AdServiceImpl 调用): 把 Application 与 Activity 的生命周期交给 AppContext
 */
public final class AppConfig extends ComponentRegistry {

    public static AppConfig getInstance() {
        return (AppConfig) ComponentRegistry.getInstance(AppConfig.class);
    }

    public void init() {
        AppContext.getInstance();
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AppContext.getInstance().applicationAttachBaseContext(application, context);
    }

    public void applicationOnCreate(Application application) {
        AppContext.getInstance().applicationOnCreate(application);
    }

    public void activityOnCreate(Activity activity) {
        AppContext.getInstance().activityOnCreate(activity);
    }

    public void activityOnStart(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
        AppContext.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AppContext.getInstance().activityOnPause(activity);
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

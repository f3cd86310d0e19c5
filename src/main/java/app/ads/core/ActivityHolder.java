package app.ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 持有 Application, 并跟踪当前 (resumed) 与栈顶 (最近创建且未销毁) 的 Activity
 */
public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    private static final ActivityHolder holder = new ActivityHolder();

    private Application application;
    private WeakReference<Activity> currentActivity;
    private WeakReference<Activity> topActivity;

    private ActivityHolder() {
    }

    public static ActivityHolder getInstance() {
        return holder;
    }

    public static ActivityHolder instance() {
        return holder;
    }

    public static ActivityHolder current() {
        return holder;
    }

    public static ActivityHolder getCurrent() {
        return holder;
    }

    public static ActivityHolder getHolder() {
        return holder;
    }

    public void attach(Application app) {
        if (application != app) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public Activity getActivity() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getTopActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        topActivity = currentActivity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }

    /**
     * 记录一条事件 (分类, 动作, 值), 交给统计分发
     */
    public void recordEvent(String category, String action, int value) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("action", action);
        params.put("value", String.valueOf(value));
        com.cat.nn.Analytics.getInstance().event(getContext(), category, params);
    }

    // 有页面在前台时为 true
    public boolean isEnabled() {
        return getCurrentActivity() != null;
    }
}

package app.config.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.config.Util2;

import java.lang.ref.WeakReference;

import app.ads.core.ActivityHolder;

/**
 * 开屏与启动页的状态: 启动页类名, 远程配置值, 以及是否已允许展示 (更新弹窗关闭后打开)
 */
public final class SplashAdHelper {

    private static final SplashAdHelper INSTANCE = new SplashAdHelper();

    private WeakReference<Activity> activity;
    private boolean showing;

    private SplashAdHelper() {
    }

    public static SplashAdHelper getInstance() {
        return INSTANCE;
    }

    public void attach(Activity act) {
        activity = new WeakReference<>(act);
    }

    // 清单中启动页 (LAUNCHER) 的类名
    public String getLaunchActivityName() {
        Context context = ActivityHolder.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return "";
        }
        return launch.getComponent().getClassName();
    }

    public String getValue(String key) {
        return Util2.getConfigValue(key);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isEnabled() {
        return showing;
    }

    // 布局类型: 0 竖屏, 1 横屏 (按 attach 的页面, 没有时按应用)
    public int getLayoutType() {
        Activity act = activity == null ? null : activity.get();
        Context context = act != null ? act : ActivityHolder.getInstance().getContext();
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }
}

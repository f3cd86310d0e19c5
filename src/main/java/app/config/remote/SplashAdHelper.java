package app.config.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.config.Util2;

import java.lang.ref.WeakReference;

import app.ads.config.AdReporter;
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

    // 游戏页面的方向: 清单中启动页声明的方向
    public int orientation() throws PackageManager.NameNotFoundException {
        Context context = ActivityHolder.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return context.getPackageManager().getActivityInfo(launch.getComponent(), 0).screenOrientation;
    }

    // 更新弹窗: 远程配置是否隐藏更新提示, 是否强制更新
    public boolean shouldHideUpdate() {
        return "1".equals(getValue("hide_update"));
    }

    public boolean shouldForceUpdate() {
        return "1".equals(getValue("force_update"));
    }

    // 当前广告的展示方式: 广告流程记在 AdReporter.mode 的值
    public int getMode() {
        return AdReporter.mode;
    }
}

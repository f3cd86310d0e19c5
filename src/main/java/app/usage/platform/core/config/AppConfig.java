package app.usage.platform.core.config;

import android.content.Context;
import android.content.Intent;

import app.ads.core.ActivityHolder;

/**
 * 主 Activity (manifest 中的启动 Activity) 的名字, 形式同 Activity.getLocalClassName()
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getMainActivityName() {
        Context context = ActivityHolder.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return "";
        }
        String name = launch.getComponent().getClassName();
        String prefix = context.getPackageName() + ".";
        return name.startsWith(prefix) ? name.substring(prefix.length()) : name;
    }
}

package app.common.core.runtime.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.core.ActivityHolder;
import app.core.base.device.check.FeatureCheck;

/**
 * 运行配置: 存储 (app 启动后可用) 与 native 通道是否可用
 */
public final class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public SharedPreferences getStore() {
        Context context = ActivityHolder.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences("runtime_config", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return FeatureCheck.getInstance().isAvailable();
    }
}

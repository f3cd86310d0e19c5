package sdk.ads.event.reward;

import android.app.Application;

import app.ads.core.ActivityHolder;

/**
 * 已启动的应用 (限额记录用它打开 SharedPreferences)
 */
public final class AdSlot {

    private static final AdSlot instance = new AdSlot();

    private AdSlot() {
    }

    public static AdSlot initStarted() {
        return instance;
    }

    public Application getApplication() {
        return ActivityHolder.getInstance().getApplication();
    }
}

package app.sdk.core.base.runtime;

import android.content.Context;

import app.ads.core.ActivityHolder;

/**
 * 运行时上下文 (Application)
 */
public final class AppRuntime {

    private static final AppRuntime instance = new AppRuntime();

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return instance;
    }

    public Context getContext() {
        return ActivityHolder.getInstance().getApplication();
    }
}

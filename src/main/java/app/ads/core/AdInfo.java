package app.ads.core;

import android.app.Application;
import android.content.Context;

import app.asset.loader.LogHelper;
import app.asset.loader.PreferenceHelper;
import app.asset.loader.PrefsStore;
import app.asset.loader.UsageTimer;
import app.cache.registry.ResultCallback;
import app.sdk.core.base.sdk.service.AdService;
import app.startup.common.lib.service.provider.Module;

/**
 * 进程启动入口: 由 InitApplication 调用, 准备 ActivityHolder 与存储, 再把 Application 的回调交给注册的服务
 */
public final class AdInfo {

    private static final String TAG = "AdInfo";

    private AdInfo() {
    }

    public static void attach(Application app, Context base) {
        ActivityHolder.getInstance().attach(app);
        PreferenceHelper.init(app);
        PrefsStore.init(app);
        AdService adService = ResultCallback.instance.get(AdService.class);
        LogHelper.debug(TAG, "attach, ad service " + adService);
        if (adService != null) {
            adService.applicationAttachBaseContext2(app, base);
        }
    }

    public static void init(Application app) {
        UsageTimer.shared().init();
        AdService adService = ResultCallback.instance.get(AdService.class);
        if (adService != null) {
            adService.init(app);
            adService.applicationOnCreate2(app);
        }
        Module module = ResultCallback.instance.get(Module.class);
        LogHelper.debug(TAG, "init, module " + module);
        if (module != null) {
            module.onApplicationCreate(app);
            module.init(app);
        }
    }
}

package app.startup.common.lib.service.provider;

import android.app.Application;
import android.content.Context;

import app.startup.common.lib.service.api.AdSlot;

/**
 * 启动模块服务
 */
public interface Module {

    void onApplicationCreate(Application application);

    void init(Context context);

    void startWithCallback(AdSlot callback);
}

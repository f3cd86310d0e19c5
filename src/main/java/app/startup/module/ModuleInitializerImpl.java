/*
 * Module service bridging the host lifecycle to InitManager: init starts the shared one-time
 * startup, and startWithCallback registers a finish callback that forwards to the given AdSlot's
 * onFinish, skipping a null slot. onApplicationCreate does nothing.
 */
package app.startup.module;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.startup.common.lib.service.api.AdSlot;
import app.startup.common.lib.service.provider.Module;

@ServiceImpl
public class ModuleInitializerImpl implements Module {

    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void init(Context context) {
        InitManager.shared().init();
    }

    @Override
    public void startWithCallback(AdSlot callback) {
        InitManager.shared().setFinishCallback(new InitManager.FinishCallback() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}

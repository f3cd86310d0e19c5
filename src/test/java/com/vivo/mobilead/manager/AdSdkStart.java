package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Test helper: starts the vivo ad SDK as the app does (VivoAdManager.init with a media id) for this test's
 * application; the key/value cache's once-a-process flag is cleared first, as a new process would have it.
 */
public final class AdSdkStart {

    public static Application start() throws Exception {
        Field initialized = com.vivo.mobilead.cache2.CacheManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        Application app = RuntimeEnvironment.getApplication();
        VivoAdManager.getInstance().init(app, new VAdConfig.Builder().setMediaId("media01").build(), new VInitCallback() {
            @Override
            public void suceess() {
            }

            @Override
            public void failed(VivoAdError error) {
                throw new AssertionError(error.toString());
            }
        });
        return app;
    }
}

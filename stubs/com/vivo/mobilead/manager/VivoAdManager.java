/*
 * Stand-in for the vivo ad SDK's entry point (outside product, not served): init answers success for a
 * media id and an error without one; no server is asked.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (application == null || config == null || TextUtils.isEmpty(config.getMediaId())) {
            callback.failed(new VivoAdError(402111, "media id is empty"));
            return;
        }
        this.config = config;
        callback.suceess();
    }

    public VAdConfig getConfig() {
        return config;
    }
}

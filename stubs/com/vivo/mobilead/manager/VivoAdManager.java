/*
 * Stand-in for the vivo ad SDK's entry point (outside product, not served): init answers success for a
 * media id and an error without one; no server is asked. A successful init hands on to the project's own SDK
 * start-up (SdkManager: caches and database) and sets up the SDK's template engine with the project's own
 * template widgets registered (DualImageView under DUAL_IMAGE, AnimationNativeView under ANIMATION).
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.image.vaf.AnimationNativeView;
import com.vivo.mobilead.unified.base.image.vaf.DualImageView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public static final String DUAL_IMAGE = "DualImageView";
    public static final String ANIMATION = "AnimationNativeView";
    private VAdConfig config;
    private VafContext vafContext;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (application == null || config == null || TextUtils.isEmpty(config.getMediaId())) {
            callback.failed(new VivoAdError(402111, "media id is empty"));
            return;
        }
        this.config = config;
        SdkManager.getInstance().init(application, config.getMediaId());
        vafContext = new VafContext(application);
        vafContext.getViewManager().registerBuilder(DUAL_IMAGE, new DualImageView.Builder());
        vafContext.getViewManager().registerBuilder(ANIMATION, new AnimationNativeView.Builder());
        callback.suceess();
    }

    public VAdConfig getConfig() {
        return config;
    }

    public VafContext getVafContext() {
        return vafContext;
    }
}

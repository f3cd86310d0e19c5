/*
 * Stand-in for the vivo ad SDK's native express ad (outside product, not served): the stand-in's mediation
 * serves every express ad from Tencent's ad source, through the SDK's own NativeExpressAdLoader, which answers
 * the listener with the loaded ad's express view or the error.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.express.NativeExpressAdLoader;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (activity == null) {
            listener.onAdFailed(new VivoAdError(402112, "no activity"));
            return;
        }
        NativeExpressAdLoader loader = new NativeExpressAdLoader(activity, params);
        loader.setExpressAdListener(listener);
        loader.load();
    }
}

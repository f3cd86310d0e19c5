/*
 * Stand-in for the vivo ad SDK's native express ad loader (outside product, not served): a load answers a
 * rendered view made from the request, or an error without a position id.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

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
        VivoAdError error = params.check(activity);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        listener.onAdReady(new VivoNativeExpressView(activity, params.getPositionId(), listener));
    }
}

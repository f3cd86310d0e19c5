/*
 * Stand-in for the vivo ad SDK's banner (outside product, not served): a load answers with a plain view made
 * from the request (or an error without a position id) and shows it; after the refresh interval it shows a
 * new view, while the last one is still on screen and the ad is not destroyed.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlainAdView;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private View shown;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (shown != null && shown.isAttachedToWindow()) {
                loadAd();
            }
        }
    };

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        VivoAdError error = params.check(activity);
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        View view = new PlainAdView(activity, params.getPositionId(), new PlainAdView.Callback() {
            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        });
        shown = view;
        listener.onAdReady(view);
        listener.onAdShow();
        if (params.getRefreshIntervalSeconds() > 0) {
            handler.postDelayed(refresh, params.getRefreshIntervalSeconds() * 1000L);
        }
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(refresh);
    }
}

/*
 * Stand-in for the vivo ad SDK's reward video (outside product, not served): a load answers ready with the ad
 * that the stand-in server answer makes from the request (or an error without a position id), its icon loaded
 * through the SDK's image loader into the cache that the screen reads; show opens the
 * SDK's reward-video screen (RewardVideoActivity), whose RewardVideoView plays it and calls the listeners.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdAnswer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.imageloader.LoaderManager;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private AdModel ad;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdError error = params.check();
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        ad = AdAnswer.videoAd(params.getPositionId());
        if (!TextUtils.isEmpty(ad.getAdIcon())) {
            LoaderManager.getInstance().load(ad.getAdIcon()); // into the image cache that the screen reads
        }
        listener.onAdReady();
    }

    public void showAd(Activity activity) {
        if (ad == null || activity == null) {
            return;
        }
        RewardVideoActivity.start(activity, ad, listener, mediaListener);
        ad = null;
    }
}

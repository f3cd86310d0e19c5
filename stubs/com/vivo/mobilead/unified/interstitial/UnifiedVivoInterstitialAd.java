/*
 * Stand-in for the vivo ad SDK's interstitial, plain or video (outside product, not served): a load answers
 * ready (or an error without a position id); show opens the SDK's own ad dialog (AdDialog) for the ad the
 * server stand-in answers, or, where that dialog can't be made, a plain view made from the request in a dialog
 * over the activity; its click and close reach the listener.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.ad.dialog2.AdDialog;
import com.vivo.ad.dialog2.AdDialogListener;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.ClickListener;
import com.vivo.mobilead.dialog.DialogStyle;
import com.vivo.mobilead.model.click.ClickType;
import com.vivo.mobilead.unified.base.AdAnswer;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.PlainAdView;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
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
        loaded = true;
        listener.onAdReady();
    }

    public void loadVideoAd() {
        loadAd();
        if (loaded && mediaListener != null) {
            mediaListener.onVideoCached();
        }
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    private void show(Activity host, final boolean video) {
        if (!loaded || host == null) {
            return;
        }
        loaded = false;
        if (showAdDialog(host, video)) {
            return;
        }
        PlainAdView.showDialog(host, params.getPositionId(), new PlainAdView.Callback() {
            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                if (video && mediaListener != null) {
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }
        });
        listener.onAdShow();
        if (video && mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoPlay();
        }
    }

    /**
     * The SDK's own interstitial dialog (AdDialog) for the ad the server stand-in answers; false when it can't
     * be made (it stops at a hidden colour it parses), and the plain dialog shows instead.
     */
    private boolean showAdDialog(Activity host, final boolean video) {
        AdModel ad = AdAnswer.videoAd(params.getPositionId());
        AdDialog dialog;
        try {
            dialog = new AdDialog(host, ad, ad.getImageInfo(), new AdDialogListener() {
                @Override
                public void onShow() {
                    listener.onAdShow();
                    if (video && mediaListener != null) {
                        mediaListener.onVideoStart();
                        mediaListener.onVideoPlay();
                    }
                }

                @Override
                public void onDismiss() {
                    if (video && mediaListener != null) {
                        mediaListener.onVideoCompletion();
                    }
                    listener.onAdClose();
                }
            }, "", new ClickListener() {
                @Override
                public void onClick(View view, int downRawX, int downRawY, int downX, int downY, boolean isFeedback,
                        ClickType clickArea) {
                    listener.onAdClick();
                }
            }, new DialogStyle(0), 1);
        } catch (IllegalArgumentException e) {
            Log.w("UnifiedVivoInterstitialAd", "the SDK's ad dialog can't be made: " + e.getMessage());
            return false;
        }
        dialog.show();
        return true;
    }
}

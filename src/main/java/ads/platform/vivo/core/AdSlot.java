/*
 * Wraps vivo reward video ads, one per request, with the request id as the key. loadAd builds the
 * ad, stores it and starts loading, passing load, show, click and close events back to the
 * AdRequest. showAd needs an ad already loaded under the same id; it clears the shared rewarded
 * flag, attaches a media listener and shows the ad in the host activity. When the ad closes,
 * notifyResult reads the flag set by onRewardVerify. It reports success or failure, finishes the
 * request and drops the ad.
 */
package ads.platform.vivo.core;

import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ads.common.common.core.core.StringDecoder;
import ads.common.common.core.core.StringDecoder2;
import app.asset.loader.LogHelper;
import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.JsBridgeHost;
import app.ads.config.AdReporter;

public class AdSlot {
    /**
     * One flag for every ad in the slot: onRewardVerify sets it, each showAd clears it and
     * notifyResult reads it.
     */
    public boolean rewarded = false;
    /**
     * Ads keyed by request id; loadAd adds entries, and notifyResult or removeAd deletes them.
     */
    public SparseArray<UnifiedVivoRewardVideoAd> ads;

    public AdSlot() {
        ads = new SparseArray<>();
    }

    /**
     * Static so the anonymous listener can set the flag on the enclosing slot; returns the value
     * it stored.
     */
    public static boolean setRewarded(AdSlot slot, boolean value) {
        slot.rewarded = value;
        return value;
    }

    public void release(){
    }

    public void reset(){
    }

    public void loadAd(final AdRequest request) {
        AdParams.Builder builder = new AdParams.Builder(request.getPosId());
        // The ad is built with the application context, while showAd later needs an activity from
        // the host.
        UnifiedVivoRewardVideoAd ad = new UnifiedVivoRewardVideoAd(AppContext.getInstance().getApplication(), builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 195) + request.getRequestId());
                // Marks the request ready first, then notifies it as loaded.
                request.markReady();
                request.notifyLoaded();
            }

            @Override
            public void onRewardVerify() {
                AdSlot.setRewarded(AdSlot.this, true);
            }

            @Override
            public void onAdShow() {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 97));
                request.onShown();
                // AdReporter.mode is static, so the most recently shown ad's mode replaces any
                // earlier one.
                AdReporter.mode = request.getMode();
                LogHelper.debug(StringDecoder2.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 138) + AdReporter.mode);
            }

            @Override
            public void onAdClick() {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 5), StringDecoder2.decode(new byte[]{}, 203));
                request.onClick();
            }

            @Override
            public void onAdClose() {
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 200), StringDecoder2.decode(new byte[]{}, 44));
                // Closing is the only path here that reaches notifyResult, so the reward outcome
                // is decided at close time.
                notifyResult(request);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 202) + error.getCode() + StringDecoder2.decode(new byte[]{}, 139) + error.getMsg());
                // The integer error code becomes a string by concatenation with an empty string.
                request.reportError(StringDecoder.decode(new byte[]{}, 92), "", error.getCode() + "", error.getMsg());
            }
        });
        // SparseArray.put replaces any earlier ad under the same id, so a repeated load for one id
        // keeps only the newest ad.
        ads.put(request.getRequestId(), ad);
        ad.loadAd();
    }

    // Reports success only when the SDK verified the reward before closing.
    public void notifyResult(AdRequest request) {
        if (rewarded) {
            request.onSuccess();
        } else {
            request.reportFailure(StringDecoder2.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 193), "", "");
        }
        // finish runs on both branches.
        request.finish();
        // After removal, a later showAd with this id finds nothing and reports failure.
        ads.remove(request.getRequestId());
    }

    public boolean isLoaded(){
        return false;
    }

    public void showAd(final AdRequest request, final JsBridgeHost host) {
        // Cleared before showing, so a reward verified during an earlier show cannot count for
        // this one.
        rewarded = false;
        LogHelper.debug(StringDecoder2.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 185) + request.getRequestId());
        // Null when no ad was stored for this id or it has already been removed.
        UnifiedVivoRewardVideoAd ad = ads.get(request.getRequestId());
        if (ad != null) {
            // Apart from onVideoError, the media callbacks only log; onVideoCached does nothing.
            ad.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 66));
                }

                @Override
                public void onVideoPlay() {
                    LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 137), StringDecoder2.decode(new byte[]{}, 72));
                }

                @Override
                public void onVideoPause() {
                    LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 17));
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onVideoCompletion() {
                    LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 15), StringDecoder2.decode(new byte[]{}, 56));
                    LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 28), StringDecoder2.decode(new byte[]{}, 251) + request.getRequestId());
                }

                @Override
                public void onVideoError(VivoAdError error) {
                    LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 10) + error.toString());
                    request.reportFailure(StringDecoder.decode(new byte[]{}, 39), "", error.getCode() + StringDecoder.decode(new byte[]{}, 175), error.getMsg());
                    // A playback error finishes the request right away, without waiting for
                    // onAdClose.
                    request.finish();
                }
            });
            ad.showAd(host.getActivity());
        } else {
            // With no ad stored for this id, the request fails and finishes at once.
            request.reportFailure(StringDecoder2.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 170), "", "");
            request.finish();
        }
    }

    public void removeAd(AdRequest request) {
        // Drops the ad without reporting anything to the request.
        ads.remove(request.getRequestId());
    }
}

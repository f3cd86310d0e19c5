/*
 * Loads and shows interstitial ads from the vivo SDK for an AdRequest, keeping each loaded ad in a
 * per-manager cache keyed by the request id. requestAd builds the ad, wires SDK and video
 * callbacks back to the request, caches the ad and starts loading it. showAd later looks up that
 * cached ad, and the callbacks, removeAd or discardAd drop the entry. A request therefore has to
 * go through requestAd before showAd can find an ad for it.
 */
package ads.banner.vivo;

import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import ad.splash.core.AdRequest;
import ad.splash.core.JsBridgeHost;
import app.ads.core.ActivityHolder;
import app.asset.loader.LogHelper;
import app.security.strings.decode.impl.StringDecoder;
import app.security.strings.decode.impl.StringDecoder2;
import app.ads.config.AdReporter;

public class InterstitialAdManager {

    /**
     * Holds at most one ad per request id, since a repeated put replaces the old one. Entries are
     * added only in requestAd and removed on load failure, video error, close, removeAd and
     * discardAd.
     */
    public SparseArray<UnifiedVivoInterstitialAd> containerCache = new SparseArray<>();

    // Gives the listeners access to the cached ads of a manager.
    public static SparseArray getAds(InterstitialAdManager manager) {
        return manager.containerCache;
    }

    /**
     * Takes the placement id from the request and builds the ad on the activity held by
     * ActivityHolder. The listener closes over this request, so every callback reports to the
     * request that started the load.
     */
    public void requestAd(AdRequest request) {
        String placementId = request.getPlacementId();
        AdParams.Builder builder = new AdParams.Builder(placementId);
        UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                LogHelper.debugMessage(StringDecoder2.decodeText(new byte[]{}, 142), StringDecoder.decodeString(new byte[]{}, 191));
                // The request is notified first and only then marked ready.
                if (request != null) {
                    request.notifyReady();
                    request.markReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogHelper.debugMessage(StringDecoder.decodeString(new byte[]{}, 221), StringDecoder.decodeString(new byte[]{}, 13) + vivoAdError.toString());
                if (request != null) {
                    request.reportFailure(StringDecoder.decodeString(new byte[]{}, 37), "", "" + vivoAdError.getCode(), vivoAdError.getMsg());
                    // Dropping the entry after a failed load makes a later showAd for this id take
                    // its error branch instead of showing a failed ad.
                    InterstitialAdManager.getAds(InterstitialAdManager.this).remove(request.getId());
                }
            }

            @Override
            public void onAdShow() {
                LogHelper.debugMessage(StringDecoder.decodeString(new byte[]{}, 225), StringDecoder2.decodeText(new byte[]{}, 127));
                if (request != null) {
                    request.notifyShow();
                }
                // AdReporter.mode is static, so the mode of the ad shown most recently overwrites
                // the value for every manager.
                AdReporter.mode = request.getMode();
                LogHelper.debug(StringDecoder2.decodeText(new byte[]{}, 44), StringDecoder2.decodeText(new byte[]{}, 220) + AdReporter.mode);
            }

            @Override
            public void onAdClick() {
                LogHelper.debugMessage(StringDecoder.decodeString(new byte[]{}, 155), StringDecoder.decodeString(new byte[]{}, 193));
                if (request != null) {
                    request.notifyClick();
                }
            }

            @Override
            public void onAdClose() {
                LogHelper.debugMessage(StringDecoder2.decodeText(new byte[]{}, 238), StringDecoder.decodeString(new byte[]{}, 87));
                if (request != null) {
                    // Closing goes through removeAd, which disposes and releases the request as
                    // well as dropping its cache entry.
                    removeAd(request);
                }
            }
        };
        UnifiedVivoInterstitialAd ad = new UnifiedVivoInterstitialAd(ActivityHolder.getInstance().getActivity(), builder.build(), listener);
        ad.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                LogHelper.debug(StringDecoder2.decodeText(new byte[]{}, 107), StringDecoder2.decodeText(new byte[]{}, 131));
            }

            @Override
            public void onVideoCompletion() {
                LogHelper.debug(StringDecoder.decodeString(new byte[]{}, 143), StringDecoder2.decodeText(new byte[]{}, 220));
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                LogHelper.debug(StringDecoder.decodeString(new byte[]{}, 46), StringDecoder2.decodeText(new byte[]{}, 49) + vivoAdError.getCode() + StringDecoder2.decodeText(new byte[]{}, 137) + vivoAdError.getMsg());
                if (request != null) {
                    // The request is notified and released here but not disposed, unlike in
                    // removeAd. Its entry is then removed so the ad cannot be shown again.
                    request.notifyVideoError("", vivoAdError.getMsg());
                    request.release();
                    InterstitialAdManager.getAds(InterstitialAdManager.this).remove(request.getId());
                }
            }

            @Override
            public void onVideoPlay() {
                LogHelper.debug(StringDecoder.decodeString(new byte[]{}, 8), StringDecoder2.decodeText(new byte[]{}, 71));
            }

            @Override
            public void onVideoPause() {
                LogHelper.debug(StringDecoder.decodeString(new byte[]{}, 89), StringDecoder2.decodeText(new byte[]{}, 198));
            }

            @Override
            public void onVideoCached() {
                LogHelper.debug(StringDecoder.decodeString(new byte[]{}, 69), StringDecoder.decodeString(new byte[]{}, 155));
            }
        });
        // The ad is cached before loading starts, so a failure or error callback that removes by
        // this id finds the entry already present.
        containerCache.put(request.getId(), ad);
        // The request type decides between a plain and a video interstitial.
        if (TextUtils.equals(request.getType(), StringDecoder.decodeString(new byte[]{}, 9))) {
            ad.loadAd();
        } else {
            ad.loadVideoAd();
        }
    }

    /**
     * Finds the cached ad by request id. When the type matches, the plain ad is shown; any other
     * type plays the video ad on the provider's activity. If nothing is cached for the id, for
     * example before requestAd or after a close or failure, an error is reported on the request.
     */
    public void showAd(AdRequest request, JsBridgeHost provider) {
        LogHelper.debug(StringDecoder2.decodeText(new byte[]{}, 168), StringDecoder2.decodeText(new byte[]{}, 207) + request.getId());
        UnifiedVivoInterstitialAd ad = containerCache.get(request.getId());
        if (ad != null) {
            if (TextUtils.equals(request.getType(), StringDecoder2.decodeText(new byte[]{}, 43))) {
                ad.showAd();
            } else {
                ad.showVideoAd(provider.getActivity());
            }
        } else if (request != null) {
            request.reportError(StringDecoder.decodeString(new byte[]{}, 82), StringDecoder.decodeString(new byte[]{}, 87), "", "");
        }
    }

    /**
     * Does full teardown: dispose, then release, then drop the cache entry. A null request does
     * nothing.
     */
    public void removeAd(AdRequest request) {
        if (request != null) {
            request.dispose();
            request.release();
            containerCache.remove(request.getId());
        }
    }

    /**
     * Only forgets the cached ad, leaving the request itself untouched.
     */
    public void discardAd(AdRequest request) {
        if (request != null) {
            containerCache.remove(request.getId());
        }
    }
}

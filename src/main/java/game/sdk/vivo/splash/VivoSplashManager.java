/*
 * Loads and shows a full-screen splash ad through the UnifiedVivoSplashAd SDK, with two modes
 * chosen by the AdRequest. When the request is null or has id -1, the manager shows a placeholder,
 * adds the ad view straight to the root view and reports each event through AdRequest.reportEvent
 * under the page name. Otherwise ad views are kept in a SparseArray keyed by request id, events go
 * to the request's own callbacks, and a JsBridgeHost can take the view. loadSplash starts a fetch,
 * the SDK listener drives openAd and closeAd, and openSplash can show an already loaded view
 * later.
 */
package game.sdk.vivo.splash;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import game.lib.text.codec.strings.StringDecoder;
import game.lib.text.codec.strings.TextDecoder;
import app.ads.core.ActivityHolder;
import game.sdk.common.ui.placeholder.PlaceholderViewFactory;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import game.sdk.common.util.screen.ScreenUtils;
import ad.splash.core.AdRequest;
import game.sdk.core.ad.AdViewManager;
import ad.splash.core.JsBridgeHost;
import app.core.ads.vivo.AdSdkInitializer;

public class VivoSplashManager {
    private static final String TAG = null;
    private UnifiedVivoSplashAd vivoSplashAd;
    /**
     * Lets only the first loadSplash call be deferred; it is cleared before the delay check, so
     * later calls always fetch at once.
     */
    private boolean isFirstTime = true;
    private View mAdView;

    /**
     * Holds the loaded ad view for each request id. onAdReady fills it, openSplash reads it and
     * closeAd removes the entry.
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();

    /**
     * Runs after skip, time-over and failure. It drops a request's stored view and recycles the
     * request, or reports a close event when there is no request, then clears the root view either
     * way.
     */
    private void closeAd(String pageName, AdRequest info){
        LogHelper.debug(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 29));

        if (info != null && info.getId() != -1) {

            mAdView = mAdViewArray.get(info.getId());
            mAdViewArray.remove(info.getId());
            info.recycle();
        } else {
            AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 75), AdRequest.AdType.CLOSE, pageName);
        }

        // Clearing the root removes whatever was shown, whether a placeholder or the ad view
        // itself.
        AdViewManager.getInstance().getRootView(StringDecoder.decode(new byte[]{}, 35)).removeAllViews();
        mAdView = null;

    }

    private void fetchSplashAD(Activity activity, String pageName, AdRequest info, JsBridgeHost jsBridgeHost) {
        // The placeholder fills the root only in request-less mode, covering the screen until
        // openAd clears it when the ad is ready.
        if(info==null || info.getId() == -1) {
            View mView = PlaceholderViewFactory.getInstance().createView(activity, PlaceholderViewFactory.getInstance().getContext());
            AdViewManager.getInstance().getRootView(StringDecoder.decode(new byte[]{}, 72)).addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        LogHelper.debug(StringDecoder.decode(new byte[]{}, 217), TextDecoder.decode(new byte[]{}, 62) + (info != null ? info.getId() : -1));

        AdParams.Builder builder = new AdParams.Builder(pageName);
        // The SDK is given 3000 ms to fetch. A timeout is expected to arrive as onAdFailed, which
        // closes the ad.
        builder.setFetchTimeout(3000);
        // The orientation value comes from the current screen: 2 when not portrait, 1 when
        // portrait.
        if(!ScreenUtils.isPortrait(activity)) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }

        // The listener captures info, pageName and jsBridgeHost, so each fetch reports to the
        // request it was started for.
        vivoSplashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdShow() {
                LogHelper.debug(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 240));
                if (null != info && info.getId() != -1) {
                    info.onShow();
                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 2), AdRequest.AdType.SHOW, pageName);
                }
            }

            @Override
            public void onAdSkip() {
                LogHelper.debug(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 75));
                if (null != info && info.getId() != -1) {
                    info.onSkip();
                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 90), AdRequest.AdType.SKIP, pageName);
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 93), AdRequest.AdType.FINISH, pageName);
                }
                closeAd(pageName, info);
            }

            @Override
            public void onAdTimeOver() {
                // Running out of time is handled the same as a skip: skip plus finish events in
                // request-less mode, then close.
                LogHelper.debug(StringDecoder.decode(new byte[]{}, 225), TextDecoder.decode(new byte[]{}, 175));
                if (null != info && info.getId() != -1) {
                    info.onSkip();

                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 64), AdRequest.AdType.SKIP, pageName);
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 85), AdRequest.AdType.FINISH, pageName);
                }
                closeAd(pageName, info);
            }

            @Override
            public void onAdClick() {
                LogHelper.debug(TextDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 78));
                if (null != info && info.getId() != -1) {
                    info.handleClick();
                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 243), AdRequest.AdType.CLICK, pageName);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                LogHelper.debug(StringDecoder.decode(new byte[]{}, 247), TextDecoder.decode(new byte[]{}, 81) + vivoAdError.getCode() + TextDecoder.decode(new byte[]{}, 180) + vivoAdError.getMsg());
                if (null != info && info.getId() != -1) {
                    // The error code is passed as a string so it fits the request's failure
                    // callback next to the SDK message.
                    info.onFailed(StringDecoder.decode(new byte[]{}, 19), "", "" + vivoAdError.getCode(), vivoAdError.getMsg());
                } else {
                    AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 146), AdRequest.AdType.FAILED, pageName);
                }
                closeAd(pageName, info);
            }

            @Override
            public void onAdReady(View view) {
                LogHelper.debug(TextDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 36));
                if (null != info && info.getId() != -1) {
                    // The view is stored before markShown and openAd, so openSplash and closeAd
                    // can find it by id later.
                    mAdViewArray.put(info.getId(), view);
                    info.markShown();
                    openAd(view, info, jsBridgeHost);
                } else {
                  mAdView = view;
                    AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 248), AdRequest.AdType.READY, pageName);
                    // No bridge is passed here, so openAd always takes the branch that adds the
                    // view to the root.
                    openAd(view, info, null);
                }
            }
        }, builder.build());

        vivoSplashAd.loadAd();

    }

    /**
     * Clears the root first so only one view is on screen. A view goes to the bridge only when
     * both a request and a bridge exist. Otherwise a non-null view is added full-size, and a null
     * view is just logged.
     */
    private void openAd(final View view, final AdRequest info, final JsBridgeHost jsBridgeHost){
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 210) + (info != null ? info.getId() : -1));
        AdViewManager.getInstance().getRootView(TextDecoder.decode(new byte[]{}, 146)).removeAllViews();

        if(info != null&& jsBridgeHost != null) {
            jsBridgeHost.injectScript(view, TextDecoder.decode(new byte[]{}, 168));

        } else if (view!=null){
            try {
                // An exception from addView is only printed, so a failed attach leaves the root
                // empty without stopping the caller.
                AdViewManager.getInstance().getRootView(StringDecoder.decode(new byte[]{}, 128)).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 244), TextDecoder.decode(new byte[]{}, 28));
        }

    }

    /**
     * Uses whatever Activity ActivityHolder holds when the fetch runs, which may differ from the
     * one current at call time if the fetch is delayed.
     */
    public void loadSplash(final String pageName, final AdRequest info, final JsBridgeHost jsBridgeHost) {
        if(isFirstTime) {
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 61), TextDecoder.decode(new byte[]{}, 179));
            isFirstTime = false;
            long spaceTime = System.currentTimeMillis() - AdSdkInitializer.getInstance().getInitTime();
            // On the first load, wait until 3 seconds have passed since SDK initialisation
            if (spaceTime < 3000L && spaceTime>0) {
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.debug(TextDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 247));
                        fetchSplashAD(ActivityHolder.getInstance().getActivity(), pageName, info, jsBridgeHost);

                    }
                }, 3000L - spaceTime);
                // Returning here stops a second, immediate fetch, since the delayed runnable does
                // the fetch.
                return;
            }
        }
        fetchSplashAD(ActivityHolder.getInstance().getActivity(), pageName, info, jsBridgeHost);
    }
    public void openSplash(AdRequest info, JsBridgeHost jsBridgeHost) {
        // info must be non-null here because its id is read directly. An id with no stored view,
        // never loaded or already closed, is reported through showError.
        View view = mAdViewArray.get(info.getId());
        if (null != view) {
            openAd(view, info, jsBridgeHost);
        } else {
            info.showError(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 64), "", "");
        }
    }

    public void clearTimeOutAd(AdRequest info) {

    }

    public void onPause() {

    }

    public void onResume() {

    }
}

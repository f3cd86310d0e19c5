package adsdk.core.ads.manager;

import ad.splash.core.AdRequest;
import app.asset.loader.LogHelper;

/**
 * 广告中心的事件出口: 每个事件记一条日志
 */
public final class AdEventDispatcher {

    private static final String TAG = "AdEventDispatcher";
    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    private void log(String event, AdRequest adInfo) {
        LogHelper.info(TAG, event + " " + (adInfo == null ? "" : adInfo.getId() + " " + adInfo.getType()));
    }

    public void onOpenSuccess(AdRequest adInfo, AdOpenParams params) {
        log("openSuccess", adInfo);
    }

    public void onOpenFailed(AdRequest adInfo) {
        log("openFailed", adInfo);
    }

    public void onOpenResult(AdRequest adInfo, AdOpenParams params) {
        log("openResult", adInfo);
    }

    public void onClosed(AdRequest adInfo) {
        log("closed", adInfo);
    }

    public void onFailed(AdRequest adInfo) {
        log("failed", adInfo);
    }

    public void onClicked(AdRequest adInfo) {
        log("clicked", adInfo);
    }

    public void onLoaded(AdRequest adInfo) {
        log("loaded", adInfo);
    }

    public void onCallback(String message) {
        LogHelper.info(TAG, "callback " + message);
    }
}

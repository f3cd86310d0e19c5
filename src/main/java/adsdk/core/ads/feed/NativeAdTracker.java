package adsdk.core.ads.feed;

import ad.splash.core.AdRequest;
import app.asset.loader.LogHelper;

/**
 * 原生广告加载的记录
 */
public final class NativeAdTracker {

    private NativeAdTracker() {
    }

    public static void track(AdRequest adInfo) {
        LogHelper.info("NativeAdTracker", "native " + adInfo.getId() + " " + adInfo.getType() + " " + adInfo.getPosition());
    }
}

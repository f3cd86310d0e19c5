package app.ui.ad.splash;

import ad.splash.core.AdRequest;

/**
 * 开屏页一个广告位的配置: 它的广告记录
 */
public class AdConfig {

    private final AdRequest request;

    public AdConfig(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }
}

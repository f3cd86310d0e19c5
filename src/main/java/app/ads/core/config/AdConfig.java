package app.ads.core.config;

import ad.splash.core.AdRequest;

/**
 * 弹窗广告的配置: 弹窗所展示的广告请求
 */
public class AdConfig {

    private AdRequest request;

    public AdConfig(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    public void destroy() {
        request = null;
    }
}

package app.startup.ad.core.account;

import app.startup.common.lib.service.api.AdOpenParams;

/**
 * 打开广告的入口: 请求交给广告中心 (adsdk.core.ads.manager.AccountListener) 打开默认广告
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public void openAd(AdOpenParams openParams) {
        adsdk.core.ads.manager.AccountListener.getInstance().showAdDefault();
    }
}

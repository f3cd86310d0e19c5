package adsdk.core.ads.manager;

import ad.splash.core.AdRequest;

/**
 * 游戏侧的一个广告位监听: 按 key (广告位) 收到打开, 点击, 关闭, 失败与加载的结果
 */
public interface AdSlot {
    Object getKey();

    int getId();

    void onOpenSuccess(AdOpenParams params);

    void onOpenFailed();

    void onOpenResult(AdOpenParams params);

    void onClosed();

    void onFailed(AdRequest adInfo);

    void onClicked();

    void onLoaded();

    void onCallback(AdRequest adInfo);
}

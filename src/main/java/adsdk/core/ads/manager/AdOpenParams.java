package adsdk.core.ads.manager;

/**
 * 打开广告的结果参数, 原样转给监听者
 */
public class AdOpenParams {
}

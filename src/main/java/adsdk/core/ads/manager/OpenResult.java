package adsdk.core.ads.manager;

/**
 * 打开广告的结果; 序号报给原生层
 */
public enum OpenResult {
    SUCCESS, FAILED
}

package app.startup.ad.builder;

/**
 * 广告事件 (AdCallback.onResult 的参数)
 */
public class AdEvent {
}

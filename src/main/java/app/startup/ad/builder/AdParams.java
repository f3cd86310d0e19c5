package app.startup.ad.builder;

/**
 * 广告参数信息 (AdCallback.onResult 的参数)
 */
public class AdParams {
}

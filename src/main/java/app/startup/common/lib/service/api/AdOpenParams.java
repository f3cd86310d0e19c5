package app.startup.common.lib.service.api;

/**
 * 打开广告的请求参数
 */
public class AdOpenParams {
}

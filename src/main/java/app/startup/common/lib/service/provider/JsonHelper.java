package app.startup.common.lib.service.provider;

import app.startup.common.lib.service.api.AdOpenParams;

/**
 * 打开广告的服务
 */
public interface JsonHelper {
    void handle(AdOpenParams openParams);
}

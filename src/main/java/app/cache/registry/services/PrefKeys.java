package app.cache.registry.services;

import app.sdk.core.base.sdk.service.AnalyticsService;

/**
 * 服务接口, 作为注册表的键
 */
public interface PrefKeys extends AnalyticsService {
}

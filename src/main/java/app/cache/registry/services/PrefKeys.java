package app.cache.registry.services;

import app.sdk.core.base.sdk.service.AnalyticsService;
import sdk.core.common.base.track.api.EventTracker;

/**
 * 服务接口, 作为注册表的键
 */
public interface PrefKeys extends AnalyticsService, EventTracker {
}

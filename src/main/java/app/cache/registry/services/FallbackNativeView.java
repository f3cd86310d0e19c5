package app.cache.registry.services;

/**
 * 服务接口, 作为注册表的键
 */
public interface FallbackNativeView {
    void refresh();
}

package app.cache.registry.services;

/**
 * 服务接口: 游戏币账户
 */
public interface SdkCore {

    int getCoinCount();

    void addCoins(int amount);
}

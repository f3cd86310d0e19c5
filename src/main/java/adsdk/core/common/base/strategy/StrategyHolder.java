package adsdk.core.common.base.strategy;

import adsdk.core.common.base.strategy.filter.AdFilter;

/**
 * 当前的广告位策略; 没有策略时为 null
 */
public final class StrategyHolder {

    public static AdFilter adFilter;

    private StrategyHolder() {
    }
}

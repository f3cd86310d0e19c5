package adsdk.core.common.base.strategy.filter;

/**
 * 广告位策略: 一个位置是否命中, 以及结合位置配置后的结论
 */
public interface AdFilter {
    boolean matches(String position);

    boolean evaluate(boolean matched, String position, String positionConfig);
}

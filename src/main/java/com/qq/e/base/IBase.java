package com.qq.e.base;

/**
 * 标记接口: 实现它的页面是游戏主页面, 统计按它计算前台时长
 */
public interface IBase {
}

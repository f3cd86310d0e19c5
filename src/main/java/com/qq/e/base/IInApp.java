package com.qq.e.base;

/**
 * 标记接口: 实现它的 Activity 也承载广告容器
 */
public interface IInApp {
}

package com.qq.e.base;

/**
 * 标记接口: 实现它的页面是游戏的启动页面
 */
public interface IStart {
}

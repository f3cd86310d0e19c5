package app.sdk.core.base.sdk.service;

import android.app.Application;

import java.util.HashMap;

/**
 * 统计服务: 上报一个事件及其参数
 */
public interface AnalyticsService {

    void report(Application application, String event, HashMap params);
}

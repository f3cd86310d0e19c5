package com.cat.nn;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import app.cache.registry.services.PrefKeys;

/**
 * 注册表中的统计服务: 上报的事件交给 Analytics 分发到各统计平台
 */
public class AnalyticsTracker implements PrefKeys {

    @Override
    public void report(Application application, String event, HashMap params) {
        Analytics.getInstance().event(application, event, params);
    }

    @Override
    public void track(Context context, String event, HashMap<String, String> params) {
        Analytics.getInstance().event(context, event, params);
    }
}

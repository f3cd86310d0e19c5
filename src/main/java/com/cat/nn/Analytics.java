package com.cat.nn;

import android.app.Application;
import android.content.Context;

import com.jh.mtxxl.vivo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.core.ActivityHolder;
import app.analytics.platform.AnalyticsAdapter;
import app.asset.loader.LogHelper;
import app.usage.track.PlatformAdapter;

/**
 * 统计分发: 首次使用时按类名 (res/values 的 analytics_adapters) 加载各统计平台适配器, 事件交给每个适配器
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    public final List<PlatformAdapter> adapters = new ArrayList<>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
            instance.loadAdapters(ActivityHolder.getInstance().getApplication());
        }
        return instance;
    }

    private void loadAdapters(Application application) {
        if (application == null) {
            return;
        }
        for (String className : application.getResources().getStringArray(R.array.analytics_adapters)) {
            loadAdapter(application, className);
        }
    }

    private void loadAdapter(Application application, String className) {
        try {
            Class<?> clazz = Analytics.class.getClassLoader().loadClass(className);
            if (PlatformAdapter.class.isAssignableFrom(clazz)) {
                PlatformAdapter adapter = (PlatformAdapter) clazz.newInstance();
                if (adapter instanceof AnalyticsAdapter) {
                    ((AnalyticsAdapter) adapter).applicationOnCreate(application);
                }
                if (adapter.init(application)) {
                    adapters.add(adapter);
                }
            }
        } catch (Throwable e) {
            LogHelper.warn(TAG, "adapter not loaded: " + className + " " + e);
        }
    }

    public List<PlatformAdapter> getAdapters() {
        return adapters;
    }

    public void event(Context context, String eventId) {
        for (PlatformAdapter adapter : adapters) {
            adapter.event(context, eventId);
        }
    }

    public void event(Context context, String eventId, HashMap<String, String> params) {
        for (PlatformAdapter adapter : adapters) {
            adapter.event(context, eventId, params);
        }
    }
}

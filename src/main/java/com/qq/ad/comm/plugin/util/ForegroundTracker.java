package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.plugin.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.List;

import strguard.runtime.core.codec.impl.StringDecoder2;

/**
 * 跟踪app前后台
 */
public class ForegroundTracker {
    private static class Holder {
        private static final ForegroundTracker INSTANCE = new ForegroundTracker();

        public static ForegroundTracker getInstance() {
            return INSTANCE;
        }
    }

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return Holder.getInstance();
    }


    /**
     * 应用程序的前后台状态
     */
    public static class State {
        /**
         * 未知
         */
        public static int UNKNOWN = -1;
        /**
         * 在后台
         */
        public static int BACKGROUND;
        /**
         * 在前台
         */
        public static int FOREGROUND = 1;
    }

    /**
     * 前后台事件监听器
     */
    public interface Listener {
        /**
         * 切到前台时回调
         */
        void onForeground();

        /**
         * 切到后台时回调
         */
        void onBackground();
    }

    private Context context;

    private final List<Listener> listeners = new ArrayList<>();
    private volatile int state = State.UNKNOWN;
    private int activeActivityHash;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            int lastHash = activeActivityHash;
            activeActivityHash = activity != null ? activity.hashCode() : lastHash;

            if (lastHash == 0) {
                dispatchForeground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            int lastHash = activeActivityHash;

            if (activity != null) {
                activeActivityHash = activity.hashCode();
            }

            if (lastHash == 0) {
                dispatchForeground();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            int lastHash = activeActivityHash;
            if (lastHash == 0 && activity != null) {
                activeActivityHash = activity.hashCode();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // 当前记录的 Activity 停止时视为切到后台
            if (activity != null && activity.hashCode() == activeActivityHash) {
                activeActivityHash = 0;
                dispatchBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    private void dispatchForeground() {
        state = State.FOREGROUND;
        for (Listener listener : listeners) {
            listener.onForeground();
        }
    }

    private void dispatchBackground() {
        state = State.BACKGROUND;
        for (Listener listener : listeners) {
            listener.onBackground();
        }
    }

    public void register(Context context) {
        this.context = context;
        if (context instanceof Application) {
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }

    public void addListener(final Listener listener) {
        if (listener == null) {
            return;
        }

        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        });
    }

    public void removeListener(final Listener listener) {
        if (listener == null) {
            return;
        }

        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                listeners.remove(listener);
            }
        });
    }

    /**
     * 判断app是否在前台
     *
     * @return 如果在前台则返回 true；否则返回 false
     */
    public boolean isForeground() {
        if (state == State.UNKNOWN) {
            state = DeviceInfoUtil.isAppInForeground(context) ? State.FOREGROUND : State.BACKGROUND;
        }

        return state == State.FOREGROUND;
    }

    public boolean addTemporaryListener(final Listener listener) {
        if (!isForeground()) {
            return false;
        }

        addListener(listener);

        SM sm = GDTADManager.getInstance().getSM();
        long keepTime = sm.getInteger(StringDecoder2.decode(new byte[0], 115), 2000);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeListener(listener);
            }
        }, keepTime);

        return true;
    }
}

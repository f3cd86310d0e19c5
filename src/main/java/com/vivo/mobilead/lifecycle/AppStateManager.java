package com.vivo.mobilead.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in front: counts its started activities (from the SDK's start-up on); it is inactive
 * while none is started, and its listeners hear when that changes.
 */
public class AppStateManager implements Application.ActivityLifecycleCallbacks {

    public interface StateListener {
        void onInactive();

        void onActive();
    }

    private static final AppStateManager INSTANCE = new AppStateManager();
    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean tracking;
    private int started;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (!tracking && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            tracking = true;
        }
    }

    public boolean isInactive() {
        return tracking && started == 0;
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (StateListener listener : listeners) {
                listener.onActive();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (StateListener listener : listeners) {
                listener.onInactive();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

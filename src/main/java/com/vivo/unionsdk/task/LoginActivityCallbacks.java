package com.vivo.unionsdk.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;

// Follows the game's activities for LoginManager: the current one, and which of them are alive.
public class LoginActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private final LoginManager manager;

    public LoginActivityCallbacks(LoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (ActivityFilter.accepts(activity.getClass().getCanonicalName())) {
            LoginManager.setCurrentActivity(manager, activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LoginManager.getActivityStates(manager).remove(activity.getClass().getCanonicalName());
        if (LoginManager.getCurrentActivity(manager) == activity) {
            LoginManager.setCurrentActivity(manager, null);
            LoginManager.setLoggingIn(manager, false);
        }
    }
}

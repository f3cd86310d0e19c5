/*
 * Feeds Android activity lifecycle events into the shared UnionSdkCore state: it tracks activities
 * that are not yet destroyed, the current foreground activity and a login-pending flag, and it
 * hides or starts the assist view as activities come and go. The login-pending flag is set true
 * only when an activity accepted by ActivityFilter resumes, and every other callback here clears
 * it. So it stays true only until the next lifecycle event after that resume.
 */
package com.vivo.unionsdk.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.utils.Logger;

import strings.runtime.support.text.decoder.StringDecoder;
import strings.runtime.support.text.decoder.StringDecoder2;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final UnionSdkCore manager;

    public ActivityLifecycleListener(UnionSdkCore unionSdkCore) {
        this.manager = unionSdkCore;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        UnionSdkCore.setLoginPending(this.manager, false);
        // Each created activity joins the listener list, and onActivityDestroyed removes it again,
        // so the list holds only activities that have not been destroyed.
        UnionSdkCore.getListeners(this.manager).add(activity);
        // The assist helper starts only for app types 0 and 1, and only once it reports ready;
        // other app types never start it from here.
        if ((UnionSdkCore.getAppType2(this.manager) == 0 || UnionSdkCore.getAppType2(this.manager) == 1) && UnionSdkCore.getAssistHelper(this.manager).isReady()) {
            UnionSdkCore.getAssistHelper(this.manager).start();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        UnionSdkCore.setLoginPending(this.manager, false);
        // The current activity is cleared only when it is this one, so a newer activity that has
        // already resumed stays current.
        if (UnionSdkCore.getCurrentActivity(this.manager) == activity) {
            UnionSdkCore.setCurrentActivity(this.manager, null);
        }
        UnionSdkCore.hideAssistViewOf(this.manager, activity, 0, StringDecoder.decode(new byte[]{}, 95));
        if (UnionSdkCore.getAccountCallbacks(this.manager) != null) {
            UnionSdkCore.getAccountCallbacks(this.manager).remove(activity.getClass().getCanonicalName());
        }
        UnionSdkCore.getListeners(this.manager).remove(activity);
        // The DeviceInfoUtil task built from this listener runs on the main handler 200 ms after
        // the activity is removed from the list.
        UnionSdkCore.getMainHandler(this.manager).postDelayed(new DeviceInfoUtil(this), 200);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        UnionSdkCore.setLoginPending(this.manager, false);
        // Pausing passes 200 as the numeric argument, where stopping and destroying pass 0.
        UnionSdkCore.hideAssistViewOf(this.manager, activity, 200, StringDecoder2.decode(new byte[]{}, 179));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 170));
        stringBuilder.append(activity.getClass().getCanonicalName());
        Logger.info(StringDecoder.decode(new byte[]{}, 136), stringBuilder.toString());
        // Only accepted activities become current and set the flag; any other activity is logged
        // but leaves the core state unchanged.
        if (ActivityFilter.accepts(activity.getClass().getCanonicalName())) {
            UnionSdkCore.setCurrentActivity(this.manager, activity);
            UnionSdkCore.setLoginPending(this.manager, true);
            UnionSdkCore.addActivityOf(this.manager, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        UnionSdkCore.setLoginPending(this.manager, false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        UnionSdkCore.setLoginPending(this.manager, false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        UnionSdkCore.setLoginPending(this.manager, false);
        UnionSdkCore.hideAssistViewOf(this.manager, activity, 0, StringDecoder.decode(new byte[]{}, 97));
    }
}

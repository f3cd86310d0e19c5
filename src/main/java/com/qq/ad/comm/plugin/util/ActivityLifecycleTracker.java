/*
 * Tracks Activity lifecycle callbacks for the whole application, keeping for each task id an
 * insertion-ordered map from each activity's hash code to its latest state code. The tracker is
 * meant to be registered as the application's ActivityLifecycleCallbacks, and each callback writes
 * its state through recordState. onActivityCreated and onActivityDestroyed also maintain the
 * foreground activity hash. They use the task's most recently added entry to tell whether the new
 * activity replaces one destroyed for a configuration change or follows a stopped one.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import stringguard.runtime.core.codec.decoder.StringDecoder;
import stringguard.runtime.core.codec.decoder.StringDecoder2;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    // Per task id: activity hash code -> last state
    // (1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed for a configuration change).
    public SparseArray<LinkedHashMap<Integer, Integer>> taskStates = new SparseArray<>();
    /**
     * Holds 0 when no activity is marked. It is set only in onActivityCreated, when the task's
     * last-added entry was stopped, and cleared when that activity is destroyed.
     */
    private int foregroundActivityHash;

    private ActivityLifecycleTracker() {
    }

    /**
     * Double-checked locking: the volatile INSTANCE lets the fast path skip the lock, and the
     * second null check inside the lock stops two threads from each creating an instance.
     */
    public static ActivityLifecycleTracker getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ActivityLifecycleTracker();
                }
            }
        }
        return INSTANCE;
    }

    private static volatile ActivityLifecycleTracker INSTANCE;

    private void traceEvent(Activity activity, String action) {
    }

    /**
     * Creates and stores the task's map on first use, so callers never get null and every later
     * put lands in the stored map.
     */
    private LinkedHashMap<Integer, Integer> getActivityStates(Activity activity) {
        LinkedHashMap<Integer, Integer> statesInTask = taskStates.get(activity.getTaskId());
        if (statesInTask == null) {
            statesInTask = new LinkedHashMap<>();
            taskStates.put(activity.getTaskId(), statesInTask);
        }
        return statesInTask;
    }

    private void recordState(Activity activity, int state) {
        getActivityStates(activity).put(activity.hashCode(), state);
    }

    /**
     * LinkedHashMap keeps insertion order, and a put on an existing key does not move that key.
     * The loop therefore returns the activity added most recently, not the latest state change.
     * For example, if A is created, then B, then A resumes, the last entry is still B. Returns
     * null for a task with no entries.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        LinkedHashMap<Integer, Integer> map = getActivityStates(activity);
        Iterator<Map.Entry<Integer, Integer>> it = map.entrySet().iterator();
        Map.Entry<Integer, Integer> lastEntry = null;
        while (it.hasNext()) {
            lastEntry = it.next();
        }
        return lastEntry;
    }

    public int getForegroundActivityHash() {
        return foregroundActivityHash;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Map.Entry<Integer, Integer> lastEntry = getLastState(activity);
        if (lastEntry != null) {
            // State 6 means the previous instance was destroyed for a configuration change, so its
            // stale entry is dropped before this recreated instance is recorded under its own hash
            // code.
            if (lastEntry.getValue() == 6) {
                getActivityStates(activity).remove(lastEntry.getKey());
            } else if (lastEntry.getValue() == 5) {
                foregroundActivityHash = activity.hashCode();
            }
        }
        traceEvent(activity, /* action= */ StringDecoder2.decode(new byte[] {}, 8));
        recordState(activity, 1);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        traceEvent(activity,
                /* action= */ StringDecoder.decode(new byte[] {}, 205));
        recordState(activity, 2);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        traceEvent(activity,
                /* action= */ StringDecoder2.decode(new byte[] {}, 49));
        recordState(activity, 3);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        traceEvent(activity, /* action= */ StringDecoder.decode(new byte[] {}, 85));
        recordState(activity, 4);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        traceEvent(activity,
                /* action= */ StringDecoder.decode(new byte[] {}, 41));
        recordState(activity, 5);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
            @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // A configuration-change destroy leaves a marker that the next onActivityCreated in the
        // same task will find and remove; any other destroy drops the entry at once, so finished
        // activities do not accumulate.
        if (activity.isChangingConfigurations()) {
            recordState(activity, 6);
        } else {
            getActivityStates(activity).remove(activity.hashCode());
        }
        // Clears the marked hash so getForegroundActivityHash does not report an activity that is
        // gone.
        if (activity.hashCode() == foregroundActivityHash) {
            foregroundActivityHash = 0;
        }
        traceEvent(activity,
                /* action= */ StringDecoder2.decode(new byte[] {}, 22));
    }
}

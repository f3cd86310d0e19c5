/*
 * Turns device tilt into requested screen orientations for one activity, and lets a manual toggle
 * override the sensor for a time. The constructor builds an OrientationEventListener, but only
 * setEnabled(true) starts it. While system auto-rotate is on, it maps angle bands to an
 * orientation, asks the activity for it and calls the callback. toggleOrientation flips between
 * portrait and landscape and sets orientationLocked. While that flag is set, a tilt does not
 * rotate anything; it clears the lock only once the device reaches a side the stored flags accept.
 * disable stops the listener and drops the activity.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

import protect.runtime.strings.codec.text.StringDecoder2;

public class OrientationLocker2 {

    private OrientationEventListener orientationListener;
    /**
     * Set only by toggleOrientation and cleared by the listener once a tilt releases it.
     */
    private boolean orientationLocked;
    /**
     * Set when a lock is released in a landscape band. While true, a portrait tilt can release a
     * lock even though the stored orientation is landscape; toggling to landscape clears it.
     */
    private boolean landscapeLocked;
    /**
     * Set when a lock is released in the portrait band. While true, tilts into either landscape
     * band can release a lock whatever the stored orientation; toggling to portrait clears it.
     */
    private boolean reverseLocked;
    /**
     * Starts at 0, so a new locker treats the screen as portrait.
     */
    private int currentOrientation;
    private int pendingOrientation;
    /**
     * Weak, so the locker does not keep a finished activity alive; disable sets it to null.
     */
    private WeakReference<Activity> activityRef;
    private OrientationCallback callback;
    private boolean listening;

    /**
     * The listener gets the application context, so the weak reference is the only link to the
     * activity. No events arrive until setEnabled(true).
     */
    public OrientationLocker2(Activity activity) {
        activityRef = new WeakReference<>(activity);
        createOrientationListener(activity.getApplicationContext());
    }

    /**
     * These static accessors, which take the instance, are how the anonymous listener reads and
     * writes this locker's fields.
     */
    public static int setCurrentOrientation(OrientationLocker2 locker, int orientation) {
        locker.currentOrientation = orientation;
        return orientation;
    }

    private void createOrientationListener(Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int angle) {
                    // The system setting is read on every event with a default of 0, so a missing
                    // setting counts as off and tilt is ignored, while toggleOrientation still
                    // works.
                    boolean isAutoRotateOn = (Settings.System
                            .getInt(context.getContentResolver(), StringDecoder2.cacheHelper(new byte[]{}, 98), 0) == 1);
                    if (!isAutoRotateOn) {
                        return;
                    }
                    // Currently tracked orientation: 0 portrait, 1 landscape, 2 reverse landscape
                    if ((angle >= 0) && (angle <= 30) || (angle >= 330)) {
                        // Locked: the stored landscape choice holds unless landscapeLocked is set.
                        // Otherwise the lock is released without calling setRequestedOrientation.
                        if (isOrientationLocked(OrientationLocker2.this)) {
                            if ((getCurrentOrientation(OrientationLocker2.this) > 0)
                                    && (!isLandscapeLocked(OrientationLocker2.this))) {
                                return;
                            }
                            setReverseLocked(OrientationLocker2.this, true);
                            setOrientationLocked(OrientationLocker2.this, false);
                            setCurrentOrientation(OrientationLocker2.this, 0);
                            return;
                        } else {
                            // Unlocked and already portrait: nothing to do. Otherwise the callback
                            // runs before the activity is checked, and currentOrientation changes
                            // only when the activity is still alive.
                            if (getCurrentOrientation(OrientationLocker2.this) <= 0) {
                                return;
                            }
                            setPendingOrientation(OrientationLocker2.this, 1);
                            if (getCallback(OrientationLocker2.this) != null) {
                                getCallback(OrientationLocker2.this).onPortrait();
                            }
                            if ((getActivityRef(OrientationLocker2.this) == null)
                                    || (getActivityRef(OrientationLocker2.this).get() == null)) {
                                return;
                            }
                            ((Activity) getActivityRef(OrientationLocker2.this).get())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            setCurrentOrientation(OrientationLocker2.this, 0);
                        }
                    } else if ((angle >= 240) && (angle <= 300)) {
                        // The lock is released only when the stored orientation is already
                        // landscape or reverseLocked is set. For example, after toggling to
                        // portrait with reverseLocked cleared, angle 270 returns here and the lock
                        // holds.
                        if (isOrientationLocked(OrientationLocker2.this)) {
                            if ((getCurrentOrientation(OrientationLocker2.this) != 1)
                                    && (!isReverseLocked(OrientationLocker2.this))) {
                                return;
                            }
                            setLandscapeLocked(OrientationLocker2.this, true);
                            setOrientationLocked(OrientationLocker2.this, false);
                            setCurrentOrientation(OrientationLocker2.this, 1);
                            return;
                        } else {
                            if (getCurrentOrientation(OrientationLocker2.this) == 1) {
                                return;
                            }
                            setPendingOrientation(OrientationLocker2.this, 0);
                            if (getCallback(OrientationLocker2.this) != null) {
                                getCallback(OrientationLocker2.this).onLandscape();
                            }
                            if ((getActivityRef(OrientationLocker2.this) == null)
                                    || (getActivityRef(OrientationLocker2.this).get() == null)) {
                                return;
                            }
                            ((Activity) getActivityRef(OrientationLocker2.this).get())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            setCurrentOrientation(OrientationLocker2.this, 1);
                        }
                    } else if ((angle > 60) && (angle < 120)) {
                        // Same rule as the landscape band, matched against the reverse-landscape
                        // value; a release here sets landscapeLocked.
                        if (isOrientationLocked(OrientationLocker2.this)) {
                            if ((getCurrentOrientation(OrientationLocker2.this) != 2)
                                    && (!isReverseLocked(OrientationLocker2.this))) {
                                return;
                            } else {
                                setLandscapeLocked(OrientationLocker2.this, true);
                                setOrientationLocked(OrientationLocker2.this, false);
                                setCurrentOrientation(OrientationLocker2.this, 2);
                                return;
                            }
                        } else {
                            if (getCurrentOrientation(OrientationLocker2.this) == 2) {
                                return;
                            }
                            setPendingOrientation(OrientationLocker2.this, 0);
                            if (getCallback(OrientationLocker2.this) != null) {
                                getCallback(OrientationLocker2.this).onReverseLandscape();
                            }
                            if ((getActivityRef(OrientationLocker2.this) == null)
                                    || (getActivityRef(OrientationLocker2.this).get() == null)) {
                                return;
                            }
                            ((Activity) getActivityRef(OrientationLocker2.this).get())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            setCurrentOrientation(OrientationLocker2.this, 2);
                        }
                    } else {
                        // Angles outside every band, including -1 for an unknown orientation,
                        // leave all state unchanged.
                        return;
                    }
                    setOrientationLocked(OrientationLocker2.this, false);
                }
            };
        }
    }

    public static boolean isOrientationLocked(OrientationLocker2 locker) {
        return locker.orientationLocked;
    }

    public static boolean setOrientationLocked(OrientationLocker2 locker, boolean locked) {
        locker.orientationLocked = locked;
        return locked;
    }

    public static int getCurrentOrientation(OrientationLocker2 locker) {
        return locker.currentOrientation;
    }

    public static int setPendingOrientation(OrientationLocker2 locker, int orientation) {
        locker.pendingOrientation = orientation;
        return orientation;
    }

    public static boolean setLandscapeLocked(OrientationLocker2 locker, boolean locked) {
        locker.landscapeLocked = locked;
        return locked;
    }

    public static boolean isLandscapeLocked(OrientationLocker2 locker) {
        return locker.landscapeLocked;
    }

    public static boolean setReverseLocked(OrientationLocker2 locker, boolean locked) {
        locker.reverseLocked = locked;
        return locked;
    }

    public static boolean isReverseLocked(OrientationLocker2 locker) {
        return locker.reverseLocked;
    }

    public static OrientationCallback getCallback(OrientationLocker2 locker) {
        return locker.callback;
    }

    public static WeakReference getActivityRef(OrientationLocker2 locker) {
        return locker.activityRef;
    }

    /**
     * After this, toggleOrientation stops at its null branch. Calling setEnabled(true) again would
     * resume events that still reach the callback but no longer rotate the activity or update
     * currentOrientation.
     */
    public void disable() {
        if (orientationListener != null) {
            orientationListener.disable();
            this.activityRef = null;
        }
    }

    public void setCallback(OrientationCallback orientationCallback) {
        this.callback = orientationCallback;
    }

    /**
     * orientationListener is non-null here because the constructor creates it.
     */
    public void setEnabled(boolean enabled) {
        listening = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Reverse landscape counts as not portrait, so it flips to portrait. The lock is set before
     * the activity is checked. The orientation request, callback and flag reset happen only while
     * the activity is alive, which keeps the sensor from undoing the switch at once.
     */
    public void toggleOrientation() {
        if (activityRef == null) {
            Z.a(StringDecoder2.cacheHelper(new byte[]{}, 0));
            return;
        }
        orientationLocked = true;
        if (currentOrientation == 0) {
            if ((activityRef != null) && (activityRef.get() != null)) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                currentOrientation = 1;
                // With landscapeLocked cleared, a portrait tilt cannot release this lock. Only a
                // landscape-band tilt can, or a reverse-band tilt while reverseLocked is set.
                landscapeLocked = false;
            }
            return;
        } else {
            if ((activityRef != null) && (activityRef.get() != null)) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                currentOrientation = 0;
                // With reverseLocked cleared and the stored value portrait, neither landscape band
                // can release this lock; only a portrait-band tilt can.
                reverseLocked = false;
            }
            return;
        }

    }

    /**
     * The sensor path calls these before setRequestedOrientation, while toggleOrientation calls
     * them after it. toggleOrientation never calls onReverseLandscape.
     */
    public interface OrientationCallback {
        void onPortrait();

        void onLandscape();

        void onReverseLandscape();
    }

}

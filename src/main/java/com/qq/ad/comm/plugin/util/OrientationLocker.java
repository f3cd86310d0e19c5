/*
 * Pins an activity to the orientation it is currently shown in, remembers what it had requested,
 * and later puts the saved requests back. lockOrientation and restoreOrientationSafely wrap the
 * two steps and log IllegalStateException instead of throwing. Saved values stay in a weak map
 * until restoreOrientations clears it.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stringcodec.runtime.internal.decode.impl.StringDecoder;
import stringcodec.runtime.internal.decode.impl.StringDecoder2;

public class OrientationLocker {
    /**
     * Requested orientations that still let the display rotate: -1 unspecified, 2 user, 10 full
     * sensor and 4 sensor, plus 13 full user from API 18.
     */
    private static final Set<Integer> supportedOrientations;
    /**
     * Weak keys let a saved activity be collected without a restore. Each value is the orientation
     * the activity requested before pinning.
     */
    private Map<Activity, Integer> lockedOrientations = new WeakHashMap<>(1);

    private boolean isApiLevelAboveEight() {
        return Build.VERSION.SDK_INT > 8;
    }

    public void lockOrientation(Activity activity) {
        try {
            this.forceOrientation(activity);
        } catch (IllegalStateException e) {
            GDTLogger2.logError(StringDecoder2.decode(new byte[]{},1), e);
        }

    }

    public void restoreOrientationSafely() {
        try {
            this.restoreOrientations();
        } catch (IllegalStateException e) {
            GDTLogger2.logError(StringDecoder.decode(new byte[]{},81), e);
        }

    }

    public void forceOrientation(Activity activity) {
        int requestedOrientation = activity.getRequestedOrientation();
        // Fixed requests are left alone and not saved. Calling this twice keeps the first saved
        // value, because the pinned value 0, 1, 8 or 9 is not in the set.
        if (supportedOrientations.contains(requestedOrientation)) {
            int orientation = activity.getResources().getConfiguration().orientation;
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            StringBuilder builder = (new StringBuilder()).append(StringDecoder2.decode(new byte[]{},179));
            String orientationName = orientation == 2 ? StringDecoder2.decode(new byte[]{-110, -13, -99, -7, -118, -23, -120, -8, -99},254) : StringDecoder.decode(new byte[]{85, 84, 66, 69, 78, 103, 61, 61, 10},33);
            GDTLogger2.logFormatted(builder.append(orientationName).append(StringDecoder2.decode(new byte[]{},7)).append(rotation).toString(), new Object[0]);
            // Configuration orientation 2 is landscape: rotation 180 or 270 pins reverse landscape
            // (8), otherwise landscape (0). In portrait, rotation 90 or 180 pins reverse portrait
            // (9), otherwise portrait (1); for example, portrait at rotation 0 requests 1. On API
            // 8 and below only 0 or 1 is used.
            if (orientation == 2) {
                if (this.isApiLevelAboveEight() && (rotation == 2 || rotation == 3)) {
                    activity.setRequestedOrientation(8);
                } else {
                    activity.setRequestedOrientation(0);
                }
            } else if (this.isApiLevelAboveEight() && (rotation == 2 || rotation == 1)) {
                activity.setRequestedOrientation(9);
            } else {
                activity.setRequestedOrientation(1);
            }

            this.lockedOrientations.put(activity, requestedOrientation);
        }

    }

    public void restoreOrientations() {
        if (this.lockedOrientations == null) {
            GDTLogger2.logMessage(StringDecoder2.decode(new byte[]{},205));
        } else {
            if (this.lockedOrientations.size() > 1) {
                GDTLogger2.logMessage(StringDecoder.decode(new byte[]{},249));
            }

            for (Activity activity : this.lockedOrientations.keySet()) {
                if (activity != null) {
                    // Each activity still held in the map gets back the value saved by
                    // forceOrientation. clear then empties the map, so a second restore does
                    // nothing.
                    activity.setRequestedOrientation(this.lockedOrientations.get(activity));
                }
            }

            this.lockedOrientations.clear();
        }

    }

    static {
        supportedOrientations = Build.VERSION.SDK_INT >= 18 ? Collections.unmodifiableSet(new HashSet<>(Arrays.asList(-1, 2, 10, 4, 13))) : Collections.unmodifiableSet(new HashSet<>(Arrays.asList(-1, 2, 10, 4)));
    }
}

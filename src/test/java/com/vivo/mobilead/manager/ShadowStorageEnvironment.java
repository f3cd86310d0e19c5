package com.vivo.mobilead.manager;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test host set-up (robolectric.properties): Robolectric's device has no storage volume, so the platform's
 * all-files-access check fails; here it answers as a phone does for an app without that access.
 */
@Implements(Environment.class)
public class ShadowStorageEnvironment extends ShadowEnvironment {

    @Implementation
    protected static boolean isExternalStorageManager() {
        return false;
    }
}

/*
 * Stand-in for the device status that the app's native ad hub gives (its JNI library is not here): ads are on.
 */
package com.device;

public class DeviceInfo {

    // 0 would mean that no ad shows
    public static int getStatus() {
        return 1;
    }
}

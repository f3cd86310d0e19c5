package com.vivo.unionsdk;

// The SDK's own screens don't count as game activities.
public class ActivityFilter {
    public static boolean accepts(String activityClassName) {
        return activityClassName != null && !activityClassName.startsWith("com.vivo.unionsdk.");
    }
}

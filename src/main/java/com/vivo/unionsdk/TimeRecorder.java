package com.vivo.unionsdk;

import android.content.Context;

// Keeps the time of the last pay-page jump.
public class TimeRecorder {
    private static TimeRecorder instance;
    private long lastTime;

    public static synchronized TimeRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new TimeRecorder();
        }
        return instance;
    }

    public void recordTime(long time) {
        lastTime = time;
    }

}

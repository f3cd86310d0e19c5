package com.vivo.mobilead.util.task;

import com.vivo.mobilead.util.LogUtils;

/**
 * Runnable whose failure is logged instead of ending the thread it runs on
 */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            LogUtils.e("SafeRunnable", "task failed", t);
        }
    }

    public abstract void safelyRun();
}

package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.task.SafeRunnable;

/** A finished load: its address has no running task any more. */
public class CleanupRunnable extends SafeRunnable {
    private final LoadRunnable load;

    public CleanupRunnable(LoadRunnable load) {
        this.load = load;
    }

    @Override
    public void safelyRun() {
        LoaderManager.getTasks().remove(load.url);
    }
}

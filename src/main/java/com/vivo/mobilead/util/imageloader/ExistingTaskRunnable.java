package com.vivo.mobilead.util.imageloader;

import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.util.task.ThreadUtils;

/** A load of an address that is already loading: its listener joins that task (or loads anew once it ended). */
public class ExistingTaskRunnable extends SafeRunnable {
    private final LoadRunnable load;

    public ExistingTaskRunnable(LoadRunnable load) {
        this.load = load;
    }

    @Override
    public void safelyRun() {
        LoadTask task = LoaderManager.getTasks().get(load.url);
        if (task != null) {
            task.addListener(load.listener);
        } else {
            ThreadUtils.execute(new LoadRunnable(load.loaderManager, load.url, load.listener));
        }
    }
}

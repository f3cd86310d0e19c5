package com.vivo.mobilead.util;

import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.util.task.ThreadUtils;

/**
 * Reads a key from the main disk cache, trying up to repeat times, and answers on the main thread
 */
public class FetchTask extends SafeRunnable {
    private final String key;
    private final int repeat;
    private final LoadCallback callback;

    public FetchTask(String key, int repeat, LoadCallback callback) {
        this.key = key;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        byte[] data = null;
        for (int i = 0; i < Math.max(repeat, 1) && data == null; i++) {
            data = CacheManager.getInstance().readBytes(key);
        }
        final byte[] result = data;
        if (callback != null) {
            ThreadUtils.runOnMain(() -> callback.onResult(key, result));
        }
    }
}

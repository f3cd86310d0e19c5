package com.vivo.unionsdk.cache;

import java.util.ArrayList;
import java.util.List;

// Tells every waiting LoadCallback (on the main thread) that the remote config is ready.
public class NotifyTask implements Runnable {
    private final RemoteDataCache cache;

    public NotifyTask(RemoteDataCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        List callbacks = RemoteDataCache.getCallbacks(cache);
        List pending = new ArrayList(callbacks);
        callbacks.clear();
        for (Object callback : pending) {
            ((RemoteDataCache.LoadCallback) callback).onFinish();
        }
    }
}

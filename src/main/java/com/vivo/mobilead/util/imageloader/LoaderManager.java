/*
 * A singleton entry point for image loads. load reports an empty URL as error 40219 on the main
 * thread, and otherwise runs a LoadRunnable through ThreadUtils.execute. The manager owns a
 * HandlerThread whose Handler LoadRunnable uses for follow-up and cleanup work. It also holds a
 * static URL-to-LoadTask map that all runnables share to find loads already in flight.
 */
package com.vivo.mobilead.util.imageloader;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.task.ThreadUtils;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.task.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import strguard.core.codec.text.decoder.StringDecoder;

public class LoaderManager {

    /**
     * The thread is started before getLooper is called, so the Handler is bound to a running
     * looper.
     */
    private LoaderManager() {
        thread = new HandlerThread(StringDecoder.name(new byte[]{}, 160));
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LoaderManager getInstance() {
        if (instance == null) {
            synchronized (LoaderManager.class) {
                if (instance == null) {
                    instance = new LoaderManager();
                }
            }
        }
        return instance;
    }

    private static volatile LoaderManager instance;

    /**
     * Static, so all runnables share it no matter which manager instance started them.
     */
    private static ConcurrentHashMap<String, LoadTask> tasks = new ConcurrentHashMap<String, LoadTask>();

    /**
     * Without a listener the load still runs but there is no one to notify, and LoadRunnable skips
     * reusing an in-flight task.
     */
    public void load(String url) {
        load(url, null);
    }

    private HandlerThread thread;
    private Handler handler;

    public static Handler getHandler(LoaderManager manager) {
        return manager.handler;
    }

    public static ConcurrentHashMap<String, LoadTask> getTasks() {
        return tasks;
    }

    /**
     * For an empty URL with a null listener, nothing is reported.
     */
    public void load(String url, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            ThreadUtils.runOnMain(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (listener != null) {
                        listener.onFailed(new VivoAdError(40219, StringDecoder.name(new byte[]{}, 92)));
                    }
                }
            });
        } else {
            ThreadUtils.execute(new LoadRunnable(this, url, listener));
        }
    }
}

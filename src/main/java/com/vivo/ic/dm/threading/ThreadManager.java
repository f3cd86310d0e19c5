/*
 * Lazily created singleton with two ways to run work off the caller's thread. execute hands tasks
 * to a pool of PriorityThread workers, while the post methods route them to named handler threads
 * that getHandler creates on first use and caches by name. Each named thread's IdleQuitHandler
 * calls removeHandler after its idle timeout, which drops the cache entry and quits the looper.
 * The next post under that name then starts a fresh thread.
 */
package com.vivo.ic.dm.threading;

import android.os.Handler;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stringguard.runtime.internal.text.codec.StringDecoder;
import stringguard.runtime.internal.text.codec.StringDecoder2;

public class ThreadManager {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**
     * With the SynchronousQueue below, tasks are never queued. While fewer than 4 threads are
     * alive, a new thread is made. Otherwise a task goes to an idle worker or to a new thread,
     * with no upper bound.
     */
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_THREADS = Integer.MAX_VALUE;

    private static final int KEEP_ALIVE_SECONDS = 10;

    private static ThreadManager instance;

    /**
     * Names workers with a fixed prefix followed by 1, 2, 3 and so on, counted over every pool
     * thread created.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, StringDecoder.decode(new byte[]{}, 21) + threadNumber.getAndIncrement());
        }
    };
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 29);

    private final ConcurrentHashMap<String, IdleQuitHandler> handlers = new ConcurrentHashMap<String, IdleQuitHandler>();
    private final ExecutorService executor;

    private ThreadManager() {
        final SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_THREADS,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory);

        // Lets even the 4 core threads exit after 10 idle seconds, so an unused pool holds no
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);

        this.executor = threadPoolExecutor;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }


    /**
     * Synchronized together with removeHandler so concurrent posts for one name create at most one
     * thread.
     */
    private synchronized Handler getHandler(String threadName) {
        Handler handler = handlers.get(threadName);
        if (handler == null) {
            VLog.d(StringDecoder2.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 235) + threadName);

            final PriorityHandlerThread handlerThread = new PriorityHandlerThread(threadName);
            // Must start before getLooper, which waits until the new thread has prepared its
            // looper.
            handlerThread.start();
            final IdleQuitHandler idleQuitHandler = new IdleQuitHandler(threadName, handlerThread.getLooper());
            handlers.put(threadName, idleQuitHandler);
            return idleQuitHandler;
        }
        return handler;
    }

    /**
     * Normally called from the named thread itself when its IdleQuitHandler handles the quit
     * message; quitting the looper discards messages still queued there.
     */
    public synchronized void removeHandler(String threadName) {
        VLog.d(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 55) + threadName);

        final Handler handler = handlers.remove(threadName);
        if (handler != null) {
            if (handler.getLooper() != null) {
                handler.getLooper().quit();
            }
        }
    }


    public void post2(Runnable runnable, String threadName) {
        Handler handler = getHandler(threadName);
        handler.post(runnable);
    }

    public void postDelayed2(Runnable runnable, String threadName, long delay) {
        Handler handler = getHandler(threadName);
        handler.postDelayed(runnable, delay);
    }

    /**
     * Removes any pending message with the same what on that thread first, so only the newest task
     * per what stays queued.
     */
    public void postWhat(Runnable runnable, String threadName, int what) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(what);
        Message message = Message.obtain(handler, runnable);
        message.what = what;
        message.sendToTarget();
    }

    public void postWhatDelayed(Runnable runnable, String threadName, int what, long delay) {
        Handler handler = getHandler(threadName);
        handler.removeMessages(what);
        Message message = Message.obtain(handler, runnable);
        message.what = what;
        handler.sendMessageDelayed(message, delay);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}

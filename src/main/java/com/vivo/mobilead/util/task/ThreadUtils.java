package com.vivo.mobilead.util.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import textcodec.runtime.support.codec.impl.StringDecoder;

/**
 * 线程工具类
 */
public class ThreadUtils {

    public static class MainHandlerHolder {
        private static final Handler handler = new Handler(Looper.getMainLooper());

        public static Handler getHandler() {
            return handler;
        }
    }


    public static class LargePoolHolder {
        private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 15, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new NamedThreadFactory(StringDecoder.name(new byte[]{}, 29)));

        public static ThreadPoolExecutor getPool() {
            return pool;
        }
    }


    public static class SmallPoolHolder {
        private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 15, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new NamedThreadFactory(StringDecoder.name(new byte[]{}, 153)));

        public static ThreadPoolExecutor getPool() {
            return pool;
        }
    }


    public static class WorkerThreadHolder {
        private static final HandlerThread thread;

        private static Handler handler;

        static {
            thread = new HandlerThread(StringDecoder.name(new byte[]{}, 98));
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public static Handler getHandler() {
            return handler;
        }
    }

    public static void cancelMainTask(Runnable task) {
        MainHandlerHolder.getHandler().removeCallbacks(task);

    }

    public static void removeMainTask(Runnable task) {
        MainHandlerHolder.getHandler().removeCallbacks(task);

    }

    public static void runOnMain(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            MainHandlerHolder.getHandler().post(task);
        }
    }

    public static void postMainDelayed(Runnable task, long delay) {
        MainHandlerHolder.getHandler().postDelayed(task, delay);

    }

    public static void executeOffMain(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            LargePoolHolder.getPool().execute(task);
        } else {
            task.run();
        }
    }

    public static void executeSmall(Runnable task) {
        SmallPoolHolder.getPool().execute(task);
    }

    public static void executeOnPool(Runnable task) {
        LargePoolHolder.getPool().execute(task);

    }

    public static void replaceWorkerDelayed(Runnable task, long delay) {
        WorkerThreadHolder.getHandler().removeCallbacksAndMessages(null);
        WorkerThreadHolder.getHandler().postDelayed(task, delay);

    }

    public static void execute(Runnable task) {
        LargePoolHolder.getPool().execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return LargePoolHolder.getPool().submit(task);
    }

    public static Future<?> submit(Runnable task) {
        return LargePoolHolder.getPool().submit(task);
    }

    public static void scheduleDelayed(Runnable task, long delay) {
        WorkerThreadHolder.getHandler().postDelayed(task, delay);
    }
}

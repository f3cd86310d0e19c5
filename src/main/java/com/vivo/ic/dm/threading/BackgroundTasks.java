package com.vivo.ic.dm.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import stringguard.runtime.internal.text.codec.StringDecoder;

/**
 * Runs tasks on a shared background thread whose thread priority can be adjusted.
 */
public class BackgroundTasks {
    private static HandlerThread sThread = new PriorityHandlerThread(StringDecoder.decode(new byte[]{}, 92));
    private static Handler sHandler;
    static {
        sThread.start();
        sHandler = new Handler(sThread.getLooper());
    }

    /**
     * Post a task, cancelling any prior task queued under the same token.
     *
     * @param token unique token used to represent the task
     * @param task Runnable to post
     */
    public static void postReplacing(int token, Runnable task) {
        sHandler.removeMessages(token);
        Message msg = Message.obtain(sHandler, task);
        msg.what = token;
        msg.sendToTarget();
    }

    /**
     * Post a task with normal thread priority.
     *
     * @param task Runnable to post with normal priority
     */
    public static void post(Runnable task) {
        postDelayedWithPriority(task, 0, Thread.NORM_PRIORITY);
    }

    /**
     * Post a task with a custom priority.
     *
     * @param task Runnable to post
     * @param priority thread priority to set on the background thread
     */
    public static void postWithPriority(Runnable task, int priority) {
        postDelayedWithPriority(task, 0, priority);
    }

    /**
     * Post a task, delayed by a specified amount. When called from the background
     * thread itself, the task runs immediately.
     *
     * @param task Runnable to post
     * @param delay the delay
     * @param priority thread priority to set on the background thread
     */
    public static void postDelayedWithPriority(Runnable task, long delay, int priority) {
        sThread.setPriority(priority);
        if (sThread.getThreadId() == android.os.Process.myTid()) {
            task.run();
        } else {
            sHandler.postDelayed(task, delay);
        }
    }

    public static void cancel(Runnable task) {
        sHandler.removeCallbacks(task);
    }

    public interface ResultCallback {
        void onResult(Object result);
    }
}

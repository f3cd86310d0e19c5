/*
 * Thread that, when the static priorityEnabled flag is set, changes its own Process thread
 * priority to 10 at the start of run() and then runs normally; the constructors just mirror
 * Thread's.
 */
package com.vivo.ic.dm.threading;

import com.vivo.ic.VLog;

import stringguard.runtime.internal.text.codec.StringDecoder2;

public class PriorityThread extends Thread {
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 238);
    /**
     * Read when each thread starts running, not when it is built, so a change affects threads
     * started later; PriorityHandlerThread also reads it.
     */
    public static boolean priorityEnabled;
    @Override
    public void run() {
        if (priorityEnabled) {
            try {
                // Done inside run() because this one-argument form applies to the calling thread,
                // which here is the new thread.
                android.os.Process.setThreadPriority(10);
            }catch(Exception e){
                // A failure is only logged; the task still runs with its priority unchanged.
                VLog.i(StringDecoder2.decode(new byte[]{}, 19), StringDecoder2.decode(new byte[]{}, 78)+e.getMessage());
            }
        }
        super.run();
    }
    public PriorityThread() {
        super();
    }

    public PriorityThread(Runnable runnable, String threadName) {
        super(runnable, threadName);
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
    }

    public PriorityThread(String threadName) {
        super(threadName);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String threadName) {
        super(group, runnable, threadName);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable, String threadName, long stackSize) {
        super(group, runnable, threadName, stackSize);
    }

    public PriorityThread(ThreadGroup group, Runnable runnable) {
        super(group, runnable);
    }

    public PriorityThread(ThreadGroup group, String threadName) {
        super(group, threadName);
    }
}

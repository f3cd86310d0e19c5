/*
 * Runs a fixed set of background looper threads plus the main looper, each reached by an integer
 * worker id, so callers can post Runnables to a chosen thread. getInstance lazily builds the
 * singleton. Its constructor starts one HandlerThread per id in WORKER_IDS and registers the main
 * looper under WORKER_ID_UI, filling both maps in that one pass. post and postDelayed both route
 * through postTask. releaseAll quits every non-main looper and drops the singleton, so the next
 * getInstance starts fresh threads.
 */
package com.vivo.mobilead.antifraud.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import shield.runtime.runtime.strings.strings.StringDecoder;

public class HandlerThreadManager {


    private static final int WORKER_ID_NETWORK = 2;
    private static final int WORKER_ID_UI = 3;
    private static final int WORKER_ID_LOG = 1;
    private static HandlerThreadManager mInstance;
    private static final int WORKER_ID_FILE = 4;
    private static final int WORKER_ID_ANTHENA = 6;
    private static final int WORKER_ID_ANTHENA_TIME_CONSUME = 7;
    /**
     * Ids 1, 2, 4, 6 and 7 each get their own thread and id 3 is the main looper; id 5 has no
     * handler, so postTask silently drops anything posted to it.
     */
    private static final int[] WORKER_IDS;
    private static String tag = "";
    static {
        WORKER_IDS = new int[]{WORKER_ID_LOG, WORKER_ID_NETWORK, WORKER_ID_FILE, WORKER_ID_ANTHENA, WORKER_ID_ANTHENA_TIME_CONSUME};
    }

    /**
     * Maps each looper thread's id to its worker id, which lets getCurrentWorkerId answer for the
     * calling thread.
     */
    private Map<Long, Integer> threadIdMap;
    private SparseArray<Handler> handlers;


    public static synchronized void releaseAll() {
        if (mInstance != null) {
            Handler uiHandler = new Handler(Looper.getMainLooper());

            Iterator<Map.Entry<Long, Integer>> it = mInstance.threadIdMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Long, Integer> entry = it.next();
                // The main looper is shared and must never be quit
                if (entry.getKey() != uiHandler.getLooper().getThread().getId()) {
                    Handler handler = mInstance.getHandler(entry.getValue());
                    handler.removeCallbacksAndMessages(null);
                    if (Build.VERSION.SDK_INT >= 18) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                }
            }
            // The old loopers have been quit, so clearing the maps and nulling the instance makes
            // a later getInstance build a new set of threads.
            mInstance.threadIdMap.clear();
            mInstance.handlers.clear();
            mInstance = null;
        }
    }

    private int getWorkerIdByThread(long threadId) {
        // Only threads registered in the constructor have entries; from any other thread the
        // missing value makes this unboxing throw a NullPointerException.
        return threadIdMap.get(threadId).intValue();
    }

    private HandlerThreadManager() {
        threadIdMap = new HashMap<Long, Integer>();
        handlers = new SparseArray<Handler>();
        for (int i : WORKER_IDS) {
            HandlerThread localWorkThread = new HandlerThread(StringDecoder.name(new byte[]{}, 100) + i);
            localWorkThread.start();
            Handler localWorkHandler = new Handler(localWorkThread.getLooper());
            threadIdMap.put(localWorkThread.getLooper().getThread().getId(), i);
            handlers.put(i, localWorkHandler);
        }
        // The UI worker id is bound to the main looper instead of a new thread
        Handler uiHandler = new Handler(Looper.getMainLooper());
        threadIdMap.put(uiHandler.getLooper().getThread().getId(), WORKER_ID_UI);
        handlers.put(WORKER_ID_UI, uiHandler);
    }

    public static synchronized HandlerThreadManager getInstance() {
        if (mInstance == null) {
            synchronized (HandlerThreadManager.class) {
                if (mInstance == null) {
                    mInstance = new HandlerThreadManager();
                }
            }
        }
        return mInstance;
    }

    public final int getCurrentWorkerId() {
        return getWorkerIdByThread(Thread.currentThread().getId());
    }

    public final Handler getHandler(int workerId) {
        return handlers.get(workerId);
    }

    public final void post(Runnable r, int workerId) {

        this.postTask(r, workerId, false, 0, false);

    }

    public final void postDelayed(Runnable r, int workerId, long delayMillis, boolean p) {

        this.postTask(r, workerId, false, delayMillis, p);

    }

    public final void postTask(Runnable r, int workerId, boolean w, long delayMillis, boolean p) {
        Handler handler = getHandler(workerId);
        if (handler == null) {
            return;
        }

        // With p set, pending posts of the same Runnable are removed first, so only the new one
        // stays queued.
        if (p)
            handler.removeCallbacks(r);

        // Setting w puts r ahead of everything already queued and ignores delayMillis; otherwise r
        // runs after delayMillis, and the 0 passed by post means it runs when its turn comes.
        if (w) {
            handler.postAtFrontOfQueue(r);
        } else {
            handler.postDelayed(r, delayMillis);
        }
    }
}

/*
 * Runs Task objects on one of three thread pools created once by the shared instance in Holder.
 * submit picks the pool from an int code. executeDelayed wraps a plain Runnable in a Task that
 * sleeps, logs and then runs it, and sends it to the cached pool. execute is the same call with no
 * delay.
 */
package messaging.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.common.util.text.codec.StringDecoder2;
import app.asset.loader.LogHelper;

/**
 * 任务执行器
 */
public class TaskExecutor {

    /**
     * 任务执行线程池
     */
    public ExecutorService fixedPool = null;
    /**
     * Cached pool grows threads on demand; singlePool runs its tasks one after another; fixedPool
     * has two threads.
     */
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    public TaskExecutor() {
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static TaskExecutor getInstance() {
        return Holder.getInstance();
    }

    /**
     * 提交任务
     *
     * @param task
     * @param pool 1: 单线程, 2: 缓存线程池, 3: 固定线程池, 其他值忽略
     */
    public void submit(Task task, int pool) {
        ExecutorService ser = null;
        switch (pool) {
            case 1:
                ser = singlePool;
                break;
            case 2:
                ser = cachedPool;
                break;
            case 3:
                ser = fixedPool;
                break;
            default:
                // Any code other than 1, 2 or 3 drops the task without running it or reporting
                // anything.
                return;
        }
        ser.execute(task);
    }

    public void execute(Runnable runnable) {
        executeDelayed(runnable, 0);
    }

    /**
     * 执行
     *
     * @param runnable
     */
    public void executeDelayed(final Runnable runnable, final long delay) {
        if (runnable == null) return;
        Task task = new Task() {
            @Override
            public void doWork() {
                try {
                    // The delay takes up a cached-pool thread while sleeping. On interrupt, the
                    // trace is printed and the runnable still runs, early.
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The logged text ends with this task's type tag, set below.
                String msg = StringDecoder2.decode(new byte[]{}, 100) + getType();
                LogHelper.debug(StringDecoder2.decode(new byte[]{}, 119), msg);
                runnable.run();
            }
        };
        // Tag is the current time in whole seconds, truncated to int; 12,345 ms gives 12.
        task.setType(new Long(System.currentTimeMillis() / 1000).intValue());
        submitToCachedPool(task);
    }

    public void submitToCachedPool(Task task) {
        submit(task, 2);
    }

    public static final class Holder {
        public static final TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return instance;
        }
    }
}

/*
 * Runnable base class that runs a subclass's doWork between optional start and finish callbacks on
 * listener. type is a free int tag that callers set before submission.
 */
package messaging.task;

/**
 * 任务单元
 */
public abstract class Task implements Runnable {

    public int type = 0;

    public TaskListener listener;

    public abstract void doWork();

    public void run() {
        if (listener != null) {
            listener.onTaskStarted(this);
        }
        // If doWork throws, onTaskFinished is skipped and the exception leaves run.
        doWork();
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    /**
     * set类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}

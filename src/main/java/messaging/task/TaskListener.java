/*
 * Callbacks that Task.run invokes on the worker thread around doWork.
 */
package messaging.task;

public interface TaskListener {
    void onTaskStarted(Task task);

    void onTaskFinished(Task task);
}

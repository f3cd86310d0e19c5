/*
 * Runnable that, when run, shows the update prompt through AppUpdateDialog, using the activity,
 * remote version and dialog held by its UpdateTask.
 */
package app.update.dialog;

public class DeferredRunnable implements Runnable {
    public final UpdateTask updateTask;

    public DeferredRunnable(UpdateTask updateTaskInstance) {
        updateTask = updateTaskInstance;
    }

    @Override
    public void run() {
        AppUpdateDialog.showUpdatePrompt(updateTask.appUpdateDialog, updateTask.activity,
                updateTask.remoteVersion, updateTask.dialog);
    }
}

package app.download.resume;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * 网页中的下载: 交给系统 DownloadManager
 */
public final class TaskRunner {

    private final Activity activity;

    private TaskRunner(Activity activity) {
        this.activity = activity;
    }

    public static TaskRunner forActivity(Activity activity) {
        return new TaskRunner(activity);
    }

    public long submit(TaskRequest request) {
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(request.url));
        r.setTitle(request.description);
        r.setDescription(request.message);
        r.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(r);
    }

    public static class TaskRequest {
        final String url;
        String description;
        String message;

        public TaskRequest(String url) {
            this.url = url;
        }

        public TaskRequest setDescription(String description) {
            this.description = description;
            return this;
        }

        public TaskRequest setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}

/*
 * Handles the exit button. It records an event carrying this listener's code, with the event name
 * and key chosen by whether the update is forced. It then hands the remote URL to the dialog's
 * downloader when one exists, finishes the activity and ends the process.
 */
package app.update.dialog;

import android.view.View;

import com.evrifen.EventReporter;

import java.util.HashMap;
import java.util.Map;
import app.text.decoder.StringDecoder;
import app.text.decoder.StringDecoder3;

public class ExitClickListener implements View.OnClickListener {
    public final UpdateTask updateTask;
    public final int code;

    public ExitClickListener(UpdateTask updateTaskInstance, int c) {
        updateTask = updateTaskInstance;
        code = c;
    }

    @Override
    public void onClick(View v) {
        if (updateTask.remoteVersion.isForced()) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder3.decode(new byte[] {}, 89), code);
            EventReporter.trackEventWithParams(StringDecoder.decode(new byte[] {}, 208), params);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[] {}, 88), code);
            EventReporter.trackEventWithParams(StringDecoder3.decode(new byte[] {}, 18), params);
        }

        // The downloader is optional, and the null check lets the exit go ahead when none was set
        // up.
        if (updateTask.appUpdateDialog.downloader != null) {
            updateTask.appUpdateDialog.downloader.execute(updateTask.remoteVersion.getUrl());
        }

        updateTask.activity.finish();
        // System.exit(0) ends the whole process right after finish, rather than leaving it running
        // once the activity closes.
        System.exit(0);
    }
}

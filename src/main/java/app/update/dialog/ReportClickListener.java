/*
 * Handles a button that records an event with this listener's code, choosing the event name and
 * key by whether the update is forced. It then passes the remote URL to the dialog's downloader if
 * one exists and dismisses the dialog. Unlike the exit listener, it leaves the activity and the
 * process running.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;

import com.evrifen.EventReporter;

import java.util.HashMap;
import java.util.Map;
import app.text.decoder.StringDecoder;
import app.text.decoder.StringDecoder3;

public class ReportClickListener implements View.OnClickListener {
    public final UpdateTask updateTask;
    public final int code;
    public final Dialog dialog;

    public ReportClickListener(UpdateTask updateTaskInstance, int c, Dialog dlg) {
        updateTask = updateTaskInstance;
        code = c;
        dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        if (updateTask.remoteVersion.isForced()) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder3.decode(new byte[] {}, 244), code);
            EventReporter.trackEventWithParams(StringDecoder.decode(new byte[] {}, 126), params);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder3.decode(new byte[] {}, 179), code);
            EventReporter.trackEventWithParams(StringDecoder.decode(new byte[] {}, 119), params);
        }

        // The downloader may be null; in that case nothing is started, but the dialog is still
        // dismissed.
        if (updateTask.appUpdateDialog.downloader != null) {
            updateTask.appUpdateDialog.downloader.execute(updateTask.remoteVersion.getUrl());
        }

        // Dismissing last means the event report and the downloader call both happen while the
        // dialog is still showing.
        dialog.dismiss();
    }
}

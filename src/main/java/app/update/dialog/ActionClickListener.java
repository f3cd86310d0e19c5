/*
 * Handles a click on the update dialog's action button by choosing how to deliver the new version
 * from the remote version's action code. It first looks up a stored path keyed by the download
 * URL. Action 0 starts the in-app download at once. Action 1 first tries the market app and action
 * 2 first tries opening the URL, and each starts the download only if that attempt returns false.
 * Any other action code does nothing.
 */
package app.update.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appstarter.DeviceInfo;

import app.asset.loader.LogHelper;
import app.asset.loader.PreferenceHelper;
import app.text.decoder.StringDecoder;
import app.text.decoder.StringDecoder3;

/**
 * The views and index are held only to be passed through to startDownload, which receives the
 * title, status and progress views for this entry.
 */
public class ActionClickListener implements View.OnClickListener {
    public final UpdateTask updateTask;
    public final TextView titleView;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final int index;

    public ActionClickListener(UpdateTask updateTaskInstance, TextView title, TextView msg, ProgressBar pb,
            int d) {
        updateTask = updateTaskInstance;
        titleView = title;
        statusView = msg;
        progressBar = pb;
        index = d;
    }

    @Override
    public void onClick(View v) {
        String url = updateTask.remoteVersion.getUrl();
        // The lookup uses the remote URL as key and yields the empty string when nothing was saved
        // for it; the same path feeds every startDownload call below.
        String path = PreferenceHelper.getString(StringDecoder.decode(new byte[] {}, 57), url, "");

        // Action 0 downloads directly; actions 1 and 2 fall back to the download when their handler fails
        if (updateTask.remoteVersion.getAction() == 0) {
            updateTask.appUpdateDialog.startDownload(updateTask.activity, path,
                    updateTask.remoteVersion, titleView, statusView, progressBar, index);
            return;
        }

        if (updateTask.remoteVersion.getAction() == 1) {
            LogHelper.info(StringDecoder.decode(new byte[] {}, 55),
                    StringDecoder3.decode(new byte[] {}, 1));

            String appPackage = updateTask.activity.getPackageName();
            // DeviceInfo.init is called with the activity just before launchMarketApp; the action
            // 2 branch makes no such call before openUrl.
            DeviceInfo.init(updateTask.activity);

            // A true result ends the click here; on false the code goes on to the in-app download,
            // so a failed market launch still leads to the update.
            boolean supportMarket = DeviceInfo.launchMarketApp(appPackage);
            if (supportMarket) {
                return;
            }

            updateTask.appUpdateDialog.startDownload(updateTask.activity, path,
                    updateTask.remoteVersion, titleView, statusView, progressBar, index);
        } else if (updateTask.remoteVersion.getAction() == 2) {
            LogHelper.info(StringDecoder3.decode(new byte[] {}, 44),
                    StringDecoder3.decode(new byte[] {}, 133));

            boolean openInBrowser = DeviceInfo.openUrl(updateTask.remoteVersion.getUrl());
            if (openInBrowser) {
                return;
            }

            updateTask.appUpdateDialog.startDownload(updateTask.activity, path,
                    updateTask.remoteVersion, titleView, statusView, progressBar, index);
        }

    }
}

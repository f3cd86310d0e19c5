/*
 * Handles a click in the update dialog by closing the dialog, then choosing how to install from
 * the remote version's action code. Action 0 goes straight to promptInstall with the path stored
 * under the URL. Action 1 tries the market app and action 2 tries opening the URL, and each falls
 * back to promptInstall only when that attempt returns false. Other action codes just close the
 * dialog.
 */
package app.update.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appstarter.DeviceInfo;

import app.asset.loader.LogHelper;
import app.asset.loader.PreferenceHelper;
import app.text.decoder.StringDecoder;
import app.text.decoder.StringDecoder3;

public class DialogClickListener implements View.OnClickListener {
    public final UpdateTask updateTask;
    public final TextView statusView;
    public final Dialog dialog;
    public final ProgressBar progressBar;
    public final int index;

    public DialogClickListener(UpdateTask updateTaskInstance, Dialog dlg, TextView msg, ProgressBar pb,
            int d) {
        updateTask = updateTaskInstance;
        dialog = dlg;
        statusView = msg;
        progressBar = pb;
        index = d;
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog is closed on every path, including the market and
        // browser hand-offs and unknown action codes.
        dialog.dismiss();

        String url = updateTask.remoteVersion.getUrl();
        // The path is the value stored under the remote URL key, or empty when none was saved; the
        // same value is passed to each promptInstall call.
        String path = PreferenceHelper.getString(StringDecoder3.decode(new byte[] {}, 96), url, "");

        // Action 0 installs directly; actions 1 and 2 fall back to the install prompt when their handler fails
        if (updateTask.remoteVersion.getAction() == 0) {
            updateTask.appUpdateDialog.promptInstall(updateTask.activity, path,
                    updateTask.remoteVersion, statusView, progressBar, index);
            return;
        }

        if (updateTask.remoteVersion.getAction() == 1) {
            LogHelper.info(StringDecoder.decode(new byte[] {}, 4),
                    StringDecoder.decode(new byte[] {}, 60));
            // Here init runs before the package name is read; both happen before launchMarketApp
            // is called.
            DeviceInfo.init(updateTask.activity);

            String appPackage = updateTask.activity.getPackageName();
            boolean supportMarket = DeviceInfo.launchMarketApp(appPackage);
            if (supportMarket) {
                return;
            }

            updateTask.appUpdateDialog.promptInstall(updateTask.activity, path,
                    updateTask.remoteVersion, statusView, progressBar, index);
        } else if (updateTask.remoteVersion.getAction() == 2) {
            LogHelper.info(StringDecoder.decode(new byte[] {}, 74),
                    StringDecoder.decode(new byte[] {}, 118));

            // For action 2 the raw URL is handed to openUrl; the stored path is used only by the
            // fallback install.
            boolean openInBrowser = DeviceInfo.openUrl(updateTask.remoteVersion.getUrl());
            if (openInBrowser) {
                return;
            }

            updateTask.appUpdateDialog.promptInstall(updateTask.activity, path,
                    updateTask.remoteVersion, statusView, progressBar, index);
        }
    }
}

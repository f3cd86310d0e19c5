package app.update.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import app.asset.loader.FileIntentHelper;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.download.resume.DownloadWorker;
import app.download.resume.ProgressEvent;
import app.messaging.text.codec.strings.StringDecoder;
import app.messaging.text.codec.strings.StringDecoder2;

/**
 * 版本更新: 持有服务端版本信息, 由 UpdateTask 弹出更新框; 安装包交给 DownloadWorker 断点下载, 下载完成后提示安装
 */
public class AppUpdateDialog {

    private static final String TAG = "AppUpdateDialog";

    private final UpdateConfig info;
    public Downloader downloader;

    public AppUpdateDialog(UpdateConfig info) {
        this.info = info;
    }

    public static UpdateConfig downloader(AppUpdateDialog dialog) {
        return dialog.info;
    }

    // 游戏自带更新图标时, 用系统对话框展示该图标与更新说明
    public static void showIconFlag(AppUpdateDialog dialog, Activity activity, int iconId, UpdateConfig config, int ver) {
        new AlertDialog.Builder(activity)
                .setIcon(iconId)
                .setMessage(config.getDescription())
                .setCancelable(ver != 2)
                .setPositiveButton(android.R.string.ok, (d, which) -> dialog.startDownload(activity, "", config, null, null, null, ver))
                .show();
    }

    // 自动检查: 更新框未在展示时弹出
    public static void showUpdatePrompt(AppUpdateDialog dialog, Activity activity, UpdateConfig config, Dialog shown) {
        if (shown != null && shown.isShowing()) {
            return;
        }
        new UpdateTask(dialog, true, activity, config).run();
    }

    public void startDownload(Activity activity, String path, UpdateConfig config, TextView title, TextView status,
                              ProgressBar bar, int index) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            promptInstall(activity, path, config, status, bar, index);
            return;
        }
        File dir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        downloader = new Downloader(activity, new File(dir, "update_" + index + ".apk").getPath(), title, bar);
        config.setStarted(true);
        downloader.execute(config.getUrl());
    }

    public void promptInstall(Activity activity, String path, UpdateConfig config, TextView status, ProgressBar bar,
                              int index) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            FileIntentHelper.openFile(activity, new File(path));
        } else {
            startDownload(activity, path, config, status, status, bar, index);
        }
    }

    /**
     * 把下载交给 WorkManager 中的 DownloadWorker, 并把进度显示到更新框
     */
    public static class Downloader {
        private final Activity activity;
        private final String output;
        private final TextView progressText;
        private final ProgressBar bar;

        Downloader(Activity activity, String output, TextView progressText, ProgressBar bar) {
            this.activity = activity;
            this.output = output;
            this.progressText = progressText;
            this.bar = bar;
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        public void execute(String url) {
            Data data = new Data.Builder()
                    .putString(StringDecoder2.decode(new byte[]{}, 42), url)
                    .putString(StringDecoder.decode(new byte[]{}, 247), output)
                    .putBoolean(StringDecoder2.decode(new byte[]{}, 53), true)
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class).setInputData(data).build();
            WorkManager.getInstance(activity).enqueue(request);
            LogHelper.debug(TAG, "download " + url + " -> " + output);
        }

        @Subscribe
        public void onProgress(ProgressEvent event) {
            MainHandler.post(() -> {
                if (bar != null && event.getApplication() == 1) {
                    bar.setProgress(event.getPlugins());
                }
                if (progressText != null) {
                    progressText.setText(event.getApplication() == 1 ? event.getPlugins() + "%" : "");
                }
                if (event.getApplication() >= 2) {
                    EventBus.getDefault().unregister(this);
                }
            });
        }
    }
}

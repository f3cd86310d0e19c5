/*
 * Drives one ad's app download through to installation. handleClick chooses start, pause, resume
 * or install from the current download status, and the status callbacks (onStatusChanged,
 * onProgress, onDownloadSuccess, onDownloadFailed, onStartFailed) update that status and relabel
 * every registered DownloadButton on the main thread. DownloadManager calls mostly run on the
 * ThreadUtils pool, while button text, toasts and the notification go through the main thread.
 * After launchInstall sets phase to STATE_DOWNLOADING, the pending install is settled by the
 * install listener, by handleResume or by a 15-minute timer, and each of these ends in
 * triggerFinish or triggerReset. A failed download is cancelled, its file deleted and a retry run
 * 15 seconds later, at most four times in a row.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ad.provider.FileUriHelper;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.DownloadConfigManager;
import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.unified.base.view.DownloadButton;
import com.vivo.mobilead.util.AdClickReporter;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.broadcast.IdUtil;
import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.util.task.ThreadUtils;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import obfuscation.runtime.core.codec.strings.StringDecoder;
import obfuscation.runtime.core.codec.strings.StringDecoder2;

/**
 * @描述: AppDownloadController - App下载控制类
 * 负责处理App下载、安装、回退等逻辑
 */
public class AppDownloadController {

    // ==================== 常量定义 ====================

    /** 内部状态：默认状态 */
    private static final int STATE_IDLE = 0;
    /** 内部状态：已拉起安装 */
    private static final int STATE_DOWNLOADING = 1;
    /** 内部状态：安装完成 */
    private static final int STATE_DOWNLOADED = 2;

    /** 下载状态：初始状态 */
    private static final int STATUS_INITIAL = 190;

    /** 下载回退时间 */
    private static final long DOWNLOAD_ROLLBACK_TIME = 15 * 60 * 1000;

    /** 下载失败最大重试次数 */
    private static final long DOWNLOAD_FAIL_MAX_RETRY_COUNTER = 4;

    // ==================== 成员变量 ====================

    /** 广告模型 */
    private AdModel adModel;

    /** 安装文本 */
    private String installText;

    /** 标题 */
    private String title;

    /** 下载链接 */
    private String downloadUrl;

    /** 包名 */
    private String packageName;

    /** 下载ID */
    private long downloadId;

    /** 观察者列表 */
    private final CopyOnWriteArrayList<DownloadButton> listeners =
            new CopyOnWriteArrayList<>();

    /** 重试计数器 */
    private final AtomicInteger retryCounter = new AtomicInteger(0);

    /** 当前状态 */
    private int status = STATUS_INITIAL;

    /** 完成标志（原子操作） */
    private final AtomicBoolean completeFlag = new AtomicBoolean(false);

    /** 恢复标志（原子操作） */
    private final AtomicBoolean resumeFlag = new AtomicBoolean(false);

    /** 暂停标志（原子操作） */
    private final AtomicBoolean pauseFlag = new AtomicBoolean(false);

    /** 服务启动标志（原子操作） */
    private final AtomicBoolean startFlag = new AtomicBoolean(false);

    /** 内部状态 */
    private int phase = STATE_IDLE;

    /** 上报状态 */
    private int lastCode = 2;

    /** 恢复重试计数 */
    private int retryLimit = 1;

    /** 会话ID */
    private String sessionId;

    /** 上报显示标志 */
    private volatile boolean reportedShow = false;

    /** 上报错误标志 */
    private volatile boolean reportedError = false;

    /** 上报完成标志 */
    private volatile boolean reportedFinish = false;

    /** 失败重试任务 */
    private SafeRunnable timeoutTask = new SafeRunnable() {
        // Runs 15 seconds after onDownloadFailed schedules it. retryCounter is incremented before
        // the check, so runs one to four start a new download and the fifth gives up; with the
        // limit of 4, counter values 1, 2, 3, 4 retry and 5 does not.
        @Override
        public void safelyRun() {
            // 使用 AtomicInteger 的 incrementAndGet 保证原子性
            if (retryCounter.incrementAndGet() <= DOWNLOAD_FAIL_MAX_RETRY_COUNTER) {
                startDownloadAsync();
            } else {
                // Giving up: the buttons get the same fixed label that onDownloadFailed sets, and
                // showMessage toasts the app's install text with a fixed suffix, both posted to
                // the main thread because they touch UI objects.
                ThreadUtils.runOnMain(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (DownloadButton listener : listeners) {
                            listener.setInstallText(StringDecoder.decode(new byte[]{}, 218));
                        }
                        showMessage(installText);
                    }
                });
                // Back to STATUS_INITIAL, so the next handleClick falls through to the start
                // branch. cancelDownload also resets retryCounter to zero, and the controller then
                // detaches from its buttons and from DownloadTaskManager under downloadUrl.
                status = STATUS_INITIAL;
                cancelDownload();
                listeners.clear();
                DownloadTaskManager.getInstance().remove(downloadUrl);
            }
        }
    };

    /** 安装状态接收器 */
    private DownloadTaskManager.InstallListener statusReceiver = new DownloadTaskManager.InstallListener() {
        // Registered by launchInstall under downloadUrl. When an install event arrives, the
        // pending 15-minute fallback is removed first so it cannot later run triggerReset on a
        // finished install.
        @Override
        public void onReceive(Context context, Intent intent) {
            status = STATUS_INITIAL;
            ThreadUtils.removeMainTask(timeoutRunnable);
            triggerFinish();
        }
    };

    /** 重置任务 */
    private Runnable timeoutRunnable = new SafeRunnable() {
        // Fallback posted by scheduleTimeout 15 minutes after launchInstall. It unregisters the
        // install listener and asks AdJumpUtils.isAppInstalled whether packageName is present: if
        // so it finishes, otherwise it resets.
        @Override
        public void safelyRun() {
            status = STATUS_INITIAL;
            ThreadUtils.removeMainTask(timeoutRunnable);
            DownloadTaskManager.getInstance().removeInstallListener(downloadUrl);
            if (AdJumpUtils.isAppInstalled(SdkManager.getInstance().getContext(), packageName)) {
                triggerFinish();
            } else {
                triggerReset();
            }
        }
    };

    // ==================== 构造方法 ====================

    public AppDownloadController(AdModel adModel) {
        // With a null model every field keeps its default, so downloadUrl, packageName and the
        // texts stay null for all later calls.
        if (null == adModel) {
            return;
        }

        this.adModel = adModel;
        // Package name, title, install text and URL all come from the model's AppDetail. If it is
        // null they stay null, and showMessage and showPrefixedMessage then skip their toasts
        // because TextUtils.isEmpty accepts null.
        AppDetail appDetail = adModel.getImageInfo();
        if (null != appDetail) {
            this.packageName = appDetail.getPackageName2();
            this.title = appDetail.getTitle();
            this.installText = appDetail.getInstallText();
            this.downloadUrl = appDetail.getDownloadUrl();
        }
        // One sessionId per controller ties together every AdClickReporter event it sends.
        this.sessionId = IdUtil.generateId();
    }

    // ==================== Public 方法 ====================

    /**
     * 异步开始下载
     */
    public void startDownloadAsync() {
        // Moves startDownload and its DownloadManager call off the calling thread; timeoutTask
        // uses this to retry.
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startDownload();
            }
        });
    }

    public void release() {
        // Empty implementation
    }

    /**
     * 处理恢复事件
     */
    public void handleResume() {
        // A valid finished APK while no install has been launched yet (phase STATE_IDLE) opens the
        // installer again.
        if (isInstalled(status) && phase == STATE_IDLE) {
            launchInstall();
            return;
        }

        // After an install was launched, returning settles it early with the same steps as
        // timeoutRunnable: cancel the 15-minute fallback, drop the install listener, then finish
        // or reset depending on whether packageName is installed. Other phases are ignored.
        switch (phase) {
            case STATE_DOWNLOADING:
                status = STATUS_INITIAL;
                ThreadUtils.removeMainTask(timeoutRunnable);
                DownloadTaskManager.getInstance().removeInstallListener(downloadUrl);
                if (AdJumpUtils.isAppInstalled(SdkManager.getInstance().getContext(), packageName)) {
                    triggerFinish();
                } else {
                    triggerReset();
                }
                break;
        }
    }

    /**
     * 是否处于初始、暂停或下载成功状态
     */
    public boolean isIdlePausedOrSuccess() {
        // True for STATUS_INITIAL, any pause status or any success status; any other status gives
        // false.
        int currentStatus = status;
        return currentStatus == STATUS_INITIAL || Downloads.Impl.isStatusPause(currentStatus)
                || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * 获取当前下载/安装状态码
     */
    public int getDownloadState() {
        // Maps status and phase to a code. A success status gives 7 after triggerFinish
        // (STATE_DOWNLOADED), 6 while an install is pending (STATE_DOWNLOADING) and 4 before any
        // install. Otherwise an error gives 5, a pause 2, an active download 3, and everything
        // else, STATUS_INITIAL included, gives 1.
        boolean statusSuccess = Downloads.Impl.isStatusSuccess(status);
        if (statusSuccess) {
            int currentPhase = phase;
            if (currentPhase == STATE_DOWNLOADED) {
                return 7;
            }
            if (currentPhase == STATE_DOWNLOADING) {
                return 6;
            }
            if (currentPhase == STATE_IDLE) {
                return 4;
            }
        } else {
            if (Downloads.Impl.isStatusError(status)) {
                return 5;
            }
            if (Downloads.Impl.isStatusPause(status)) {
                return 2;
            }
            int currentStatus = status;
            // STATUS_INITIAL is excluded by hand so the idle state is never reported as 3,
            // whatever isDownloading returns for it.
            if (currentStatus != STATUS_INITIAL && Downloads.Impl.isDownloading(currentStatus)) {
                return 3;
            }
        }
        return 1;
    }

    /**
     * 下载成功回调，校验安装包后按配置拉起安装
     */
    public void onDownloadSuccess(int newStatus) {
        // The finished file is checked against the model's version code first. An invalid APK is
        // routed to onDownloadFailed(495), which deletes the file and schedules a retry. Without a
        // model or AppDetail the check is skipped.
        AdModel model = adModel;
        if (model != null) {
            AppDetail appDetail = model.getImageInfo();
            if (appDetail != null && !DownloadCacheUtils.isApkValid(SdkManager.getInstance().getContext(),
                    downloadUrl, appDetail.getVersionCode())) {
                onDownloadFailed(495);
                return;
            }
        }
        DownloadCacheUtils.cleanCache();
        status = newStatus;
        // The installer opens here only when DownloadConfigManager enables auto-install; otherwise
        // a later handleClick on the success status opens it. cancelDownload then resets the retry
        // counter and removes the progress notification.
        if (DownloadConfigManager.getInstance().isAutoInstall()) {
            launchInstall();
        }
        cancelDownload();
    }

    public boolean isIdle() {
        return status == STATUS_INITIAL;
    }

    /**
     * 上报下载错误（仅一次）
     */
    public void reportError(int code) {
        // The flag is checked and then set, so repeat calls on this controller skip the report;
        // reportStart and reportFinish follow the same pattern. Results are sent as 0 with the
        // error code, or 1 with -1 for a finish.
        if (reportedError) {
            return;
        }
        reportedError = true;
        AdClickReporter.reportDownloadResult(adModel, 0, code, sessionId);
    }

    /**
     * 上报开始下载（仅一次）
     */
    public void reportStart() {
        if (reportedShow) {
            return;
        }
        reportedShow = true;
        // lastCode and retryLimit hold the values stored by the last starting handleClick, 2 and 1
        // before any click.
        AdClickReporter.reportDownloadStart(adModel, lastCode, retryLimit, sessionId);
    }

    /**
     * 上报下载完成（仅一次）
     */
    public void reportFinish() {
        if (reportedFinish) {
            return;
        }
        reportedFinish = true;
        AdClickReporter.reportDownloadResult(adModel, 1, -1, sessionId);
    }

    /**
     * 恢复下载
     */
    public void resumeDownload() {
        // Nothing to resume once status is a success status and the APK is valid. The resume call
        // runs on the pool, but the resume report is sent at once on the calling thread.
        if (isInstalled(status)) {
            return;
        }
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        AdClickReporter.reportDownloadResume(adModel, lastCode, sessionId);
    }

    /**
     * 查找已有下载任务，存在则恢复，否则新建下载
     */
    public void prepareDownload() {
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // A result other than -1 is treated as an existing task: it is resumed and the
                // buttons are shown status 192 at once. Otherwise a new download starts, and the
                // install text is toasted with a fixed prefix.
                downloadId = DownloadCacheUtils.findDownloadId(packageName, downloadUrl);
                if (downloadId != -1L) {
                    resumeDownload();
                    onStatusChanged(192);
                } else {
                    startDownload();
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            showPrefixedMessage(installText);
                        }
                    });
                }
            }
        });
    }

    /**
     * 安装包是否已下载完成且有效
     */
    public boolean isInstalled(int currentStatus) {
        // Both must hold: the APK stored for downloadUrl passes isApkValid for the model's version
        // code, and currentStatus is a success status. A null model or AppDetail gives false.
        AdModel model = adModel;
        return (model != null && model.getImageInfo() != null
                ? DownloadCacheUtils.isApkValid(SdkManager.getInstance().getContext(), downloadUrl,
                adModel.getImageInfo().getVersionCode())
                : false)
                && Downloads.Impl.isStatusSuccess(currentStatus);
    }

    /**
     * 处理点击事件
     */
    public void handleClick(int code, int limit) {
        // Branches are tested in this order: success installs, pause resumes, an active download
        // pauses, error only relabels the buttons, and any other status goes through
        // prepareDownload. resumeFlag, pauseFlag and startFlag block repeat clicks until
        // onStatusChanged clears them; completeFlag is cleared right after launchInstall returns.
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (!completeFlag.get()) {
                completeFlag.set(true);
                launchInstall();
                completeFlag.set(false);
            }
        } else if (Downloads.Impl.isStatusPause(status)) {
            if (!resumeFlag.get()) {
                resumeFlag.set(true);
                lastCode = code;
                resumeDownload();
            }
        } else if (status != STATUS_INITIAL && Downloads.Impl.isDownloading(status)) {
            // A click with code 9 leaves a running download alone.
            if (code != 9 && !pauseFlag.get()) {
                pauseFlag.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    for (DownloadButton listener : listeners) {
                        listener.setInstallText(StringDecoder.decode(new byte[]{}, 64));
                    }
                }
            });
        } else if (!startFlag.get()) {
            // lastCode is stored before prepareDownload posts its work, and retryLimit just after;
            // reportStart sends both values.
            startFlag.set(true);
            lastCode = code;
            prepareDownload();
            retryLimit = limit;
        }
    }

    public void removeListener(DownloadButton listener) {
        if (listener == null) {
            return;
        }
        // Null is ignored; removing a button that was never added changes nothing.
        listeners.remove(listener);
    }

    /**
     * 启动下载失败
     */
    public void onStartFailed(int newStatus) {
        // Records the failed status so getDownloadState returns 5 if isStatusError accepts it, and
        // relabels the buttons. Unlike onDownloadFailed, this schedules no retry and deletes no
        // file.
        status = newStatus;
        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton listener : listeners) {
                    listener.setInstallText(StringDecoder2.decode(new byte[]{}, 155));
                }
            }
        });
        AdClickReporter.reportStartFailed(adModel, sessionId);
    }

    /**
     * 暂停下载
     */
    public void pauseDownload() {
        // Same guard as resumeDownload: a valid finished APK is never paused.
        if (isInstalled(status)) {
            return;
        }
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * 下载状态变化
     */
    public void onStatusChanged(final int newStatus) {
        // Any status update clears all three click flags so the next handleClick can act. Status
        // 192 and pause statuses get their own labels; other statuses leave the text as it is. The
        // pause test reads the field when the posted task runs, not newStatus.
        startFlag.set(false);
        resumeFlag.set(false);
        pauseFlag.set(false);
        status = newStatus;
        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (newStatus == 192) {
                    for (DownloadButton listener : listeners) {
                        listener.setInstallText(StringDecoder.decode(new byte[]{}, 41));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (DownloadButton listener : listeners) {
                        listener.setInstallText(StringDecoder2.decode(new byte[]{}, 148));
                    }
                }
            }
        });
    }

    /**
     * 拉起安装
     */
    public void launchInstall() {
        try {
            // status becomes 200 before the installer is launched. Any exception in the steps
            // below is caught here, so the steps after the failing one do not run.
            status = 200;
            String apkPath = DownloadCacheUtils.getApkPath(SdkManager.getInstance().getContext(), downloadUrl);
            ThreadUtils.runOnMain(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (DownloadButton listener : listeners) {
                        listener.setInstallText(StringDecoder2.decode(new byte[]{}, 67));
                    }
                }
            });
            AdClickReporter.reportInstallStart(adModel);
            // phase changes before the installer starts, so the install listener, handleResume and
            // the timer all see a pending install. From API 24 a content URI is needed, because
            // file URIs may no longer be passed to other apps.
            phase = STATE_DOWNLOADING;
            if (Build.VERSION.SDK_INT >= 24) {
                installWithFileProvider(SdkManager.getInstance().getContext(), apkPath);
            } else {
                installLegacy(SdkManager.getInstance().getContext(), apkPath);
            }
            // Order matters: the receiver is registered, statusReceiver is keyed by downloadUrl,
            // then the 15-minute fallback is posted. Whichever of these or handleResume runs first
            // ends the pending install.
            DownloadTaskManager.getInstance().register();
            DownloadTaskManager.getInstance().addInstallListener(downloadUrl, statusReceiver);
            scheduleTimeout();
        } catch (Exception e) {
        }
    }

    /**
     * Toasts a fixed prefix followed by the message; an empty or null message, or a missing
     * context, shows nothing.
     */
    public void showPrefixedMessage(String message) {
        Context context = SdkManager.getInstance().getContext();
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context,
                    StringDecoder.decode(new byte[]{}, 27) + message, Toast.LENGTH_SHORT).show();
        }
    }

    public void addListener(DownloadButton listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored, so each update reaches a button only once.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Resetting retryCounter here gives the next chain of failures a new set of four retries,
        // whether the cancel follows a success or a give-up.
        retryCounter.set(0);
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    /**
     * 下载进度更新
     */
    public void onProgress(final long current, final long total) {
        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton listener : listeners) {
                    // Each button whose text differs from one fixed label is switched to the
                    // progress label.
                    String text = listener.getText().toString();
                    if (!StringDecoder2.decode(new byte[]{}, 141).equals(text)) {
                        listener.setInstallText(StringDecoder2.decode(new byte[]{}, 238));
                    }
                }
                // A total of zero or less skips the notification, so no division by zero occurs.
                // Otherwise the percent is integer math: 300 of 1200 bytes gives 300 * 100 / 1200
                // = 25.
                if (total <= 0L) {
                    return;
                }
                DownloadNotifier.getInstance().showProgress(current * 100L / total, title);
            }
        });
    }

    /**
     * 下载失败，取消任务并延迟重试
     */
    public void onDownloadFailed(int newStatus) {
        // The status is recorded, and the buttons and notification are updated on the main thread.
        // The task is cancelled and the partial APK deleted on the calling thread, then
        // timeoutTask runs after 15000 ms. retryCounter is not reset here, so back-to-back
        // failures count toward the limit of four.
        status = newStatus;
        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (DownloadButton listener : listeners) {
                    listener.setInstallText(StringDecoder2.decode(new byte[]{}, 218));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadManager.getInstance().cancel(downloadId);
        DownloadCacheUtils.deleteApk(downloadUrl);
        ThreadUtils.scheduleDelayed(timeoutTask, 15000L);
    }

    /**
     * 通过 FileProvider 拉起安装
     */
    public void installWithFileProvider(Context context, String apkPath) {
        // FileUriHelper builds a content URI for the APK under an authority made from the host
        // package name plus a fixed suffix. The read grant lets the installer open that URI, and
        // NEW_TASK allows starting the activity from a non-Activity context.
        Uri uri = FileUriHelper.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, 33), new File(apkPath));
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 75));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, 66));
        context.startActivity(intent);
    }

    public void showMessage(String message) {
        Context context = SdkManager.getInstance().getContext();
        // Toasts the message followed by a fixed suffix; an empty message or a missing context
        // shows nothing.
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context,
                    message + StringDecoder2.decode(new byte[]{}, 112), Toast.LENGTH_SHORT).show();
        }
    }

    // ==================== Private 方法 ====================

    /**
     * 启动下载
     */
    private void startDownload() {
        try {
            // Fills the request for DownloadManager.start: package name, a fixed key and value,
            // the file name derived from downloadUrl, the integer 3 and the URL. The returned id
            // replaces downloadId for later pause, resume and cancel; an exception leaves the old
            // id in place.
            ContentValues values = new ContentValues();
            values.put(StringDecoder2.decode(new byte[]{}, 190),
                    packageName);
            values.put(StringDecoder.decode(new byte[]{}, 197),
                    StringDecoder.decode(new byte[]{}, 232));
            values.put(StringDecoder2.decode(new byte[]{}, 36),
                    DownloadCacheUtils.getFileName(downloadUrl));
            values.put(StringDecoder.decode(new byte[]{}, 217),
                    Integer.valueOf(3));
            values.put(StringDecoder2.decode(new byte[]{}, 31),
                    downloadUrl);

            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
        }
    }

    /**
     * 触发结束（安装完成）
     */
    private void triggerFinish() {
        // STATE_DOWNLOADED makes getDownloadState return 7 for a success status. The APK is
        // deleted on the pool, result 1 is reported, and the controller detaches from its buttons
        // and from DownloadTaskManager.
        phase = STATE_DOWNLOADED;

        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator<DownloadButton> listeners =
                        AppDownloadController.this.listeners.iterator();
                while (listeners.hasNext()) {
                    DownloadButton listener = listeners.next();
                    listener.setInstallText(StringDecoder.decode(new byte[]{}, 69));
                }
            }
        });

        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadCacheUtils.deleteApk(downloadUrl);
            }
        });

        AdClickReporter.reportInstallResult(adModel, 1);

        // 清空观察者并取消下载任务监听
        listeners.clear();
        DownloadTaskManager.getInstance().remove(downloadUrl);
    }

    /**
     * 触发重置
     */
    private void triggerReset() {
        // Counterpart of triggerFinish when the package is absent: phase returns to STATE_IDLE, so
        // a later handleResume with a valid APK opens the installer again. Result 0 is reported
        // and the APK is not deleted.
        phase = STATE_IDLE;

        ThreadUtils.runOnMain(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Iterator<DownloadButton> listeners =
                        AppDownloadController.this.listeners.iterator();
                while (listeners.hasNext()) {
                    DownloadButton listener = listeners.next();
                    listener.setInstallText(StringDecoder.decode(new byte[]{}, 230));
                }
            }
        });

        AdClickReporter.reportInstallResult(adModel, 0);
        listeners.clear();
        DownloadTaskManager.getInstance().remove(downloadUrl);
    }

    /**
     * 设置超时任务
     */
    private void scheduleTimeout() {
        // 15 * 60 * 1000 = 900000 ms, so a pending install is settled after 15 minutes if nothing
        // else settles it first.
        ThreadUtils.postMainDelayed(timeoutRunnable, DOWNLOAD_ROLLBACK_TIME);
    }

    /**
     * Android 7.0 以下通过文件路径拉起安装
     */
    private void installLegacy(Context context, String apkPath) {
        // Below API 24 the installer gets a URI parsed from a fixed prefix plus the raw apkPath,
        // with no read-permission flag added.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 138));
        intent.setDataAndType(Uri.parse(StringDecoder2.decode(new byte[]{}, 242) + apkPath),
                StringDecoder.decode(new byte[]{}, 134));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

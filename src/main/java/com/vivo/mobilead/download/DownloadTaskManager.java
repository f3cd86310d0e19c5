package com.vivo.mobilead.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.SdkManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ads' app downloads: one controller per download address, made at the ad's first download click. Hands
 * the download manager's status and size changes to the controller of their address, and the system's
 * package-added broadcast to the install listener of that app.
 */
public class DownloadTaskManager implements DownloadManager.DownloadListener {

    public interface InstallListener {
        void onReceive(Context context, Intent intent);
    }

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    private final Map<String, AppDownloadController> controllers = new ConcurrentHashMap<>();
    private final Map<String, String> packages = new ConcurrentHashMap<>();
    private final Map<String, InstallListener> installListeners = new ConcurrentHashMap<>();
    private BroadcastReceiver receiver;

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /** The controller of the ad's app download; null when the ad has no download address. */
    public AppDownloadController get(AdModel ad) {
        AppDetail app = ad == null ? null : ad.getImageInfo();
        String url = app == null ? null : app.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        AppDownloadController controller = controllers.get(url);
        if (controller == null) {
            controller = new AppDownloadController(ad);
            controllers.put(url, controller);
            packages.put(url, app.getPackageName2() == null ? "" : app.getPackageName2());
            DownloadManager.getInstance().addDownloadListener(this);
        }
        return controller;
    }

    public void remove(String url) {
        if (url != null) {
            controllers.remove(url);
        }
    }

    @Override
    public void onDownloadStatusChanged(DownloadInfo info, int status) {
        AppDownloadController controller = controllers.get(info.getUri());
        if (controller == null) {
            return;
        }
        if (Downloads.Impl.isStatusSuccess(status)) {
            controller.onDownloadSuccess(status);
        } else if (Downloads.Impl.isStatusError(status)) {
            controller.onDownloadFailed(status);
        } else {
            controller.onStatusChanged(status);
        }
    }

    @Override
    public void onDownloadSizeChange(DownloadInfo info, long current, long total) {
        AppDownloadController controller = controllers.get(info.getUri());
        if (controller != null) {
            controller.onProgress(current, total);
        }
    }

    /** Listens for installed apps (once). */
    public synchronized void register() {
        Context context = SdkManager.getInstance().getContext();
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String installed = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                for (Map.Entry<String, InstallListener> entry : installListeners.entrySet()) {
                    if (installed != null && installed.equals(packages.get(entry.getKey()))) {
                        entry.getValue().onReceive(context, intent);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void addInstallListener(String url, InstallListener listener) {
        if (url != null && listener != null) {
            installListeners.put(url, listener);
        }
    }

    public void removeInstallListener(String url) {
        if (url != null) {
            installListeners.remove(url);
        }
    }
}

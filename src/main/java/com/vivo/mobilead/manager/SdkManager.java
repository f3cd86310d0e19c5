package com.vivo.mobilead.manager;

import android.content.Context;

import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.database.DatabaseManager;
import com.vivo.mobilead.download.DownloadCacheUtils;
import com.vivo.mobilead.lifecycle.AppStateManager;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.util.task.ThreadUtils;

/**
 * The ad SDK's own start-up: keeps the app context and media id, opens the caches and the database, starts
 * the download manager and the app-state tracking, and clears expired downloads
 */
public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private volatile Context context;
    private volatile String appId;
    private volatile long initTime;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx, String mediaId) {
        if (context == ctx.getApplicationContext()) {
            return;
        }
        context = ctx.getApplicationContext();
        appId = mediaId;
        initTime = System.currentTimeMillis();
        com.vivo.mobilead.antifraud.core.AppContextHolder.context = context;
        CacheManager.getInstance().initCaches(context);
        com.vivo.mobilead.cache2.CacheManager.getInstance().init(context, 0, 0);
        DatabaseManager.getInstance().init(context);
        AppStateManager.getInstance().init(context);
        DownloadManager.getInstance().init(context);
        ThreadUtils.executeOnPool(new SafeRunnable() {
            @Override
            public void safelyRun() {
                com.vivo.mobilead.oaid.identifier.OaidHelper.getInstance().setContext(context);
                com.vivo.mobilead.oaid.identifier.OaidHelper.getInstance().init(context);
                DownloadCacheUtils.cleanExpiredDownloads();
            }
        });
        LogUtils.info("SdkManager", "ad sdk started for " + mediaId);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public long getInitTime() {
        return initTime;
    }
}

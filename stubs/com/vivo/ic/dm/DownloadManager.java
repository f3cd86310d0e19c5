/*
 * Stand-in for the vivo download manager (outside product, not served): downloads each started address over
 * HTTP into the app's cache folder, under the file name hint it was given, on its own threads; reports status
 * and size changes to its listeners; pauses, resumes (from where the file stopped, by a range request) and
 * cancels. The download's columns are the ones its caller writes: the SDK names them by hidden strings, so
 * this stand-in reads the address and the hint under the same tokens.
 */
package com.vivo.ic.dm;

import android.content.ContentValues;
import android.content.Context;

import com.vivo.ic.dm.network.HttpConnectionFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import obfuscation.runtime.core.codec.strings.StringDecoder2;

public class DownloadManager {
    public interface DownloadListener {
        void onDownloadStatusChanged(DownloadInfo info, int status);

        void onDownloadSizeChange(DownloadInfo info, long current, long total);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final byte[] NONE = new byte[]{};

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicLong nextId = new AtomicLong(1);
    private volatile File directory;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        directory = context.getApplicationContext().getCacheDir();
    }

    public boolean isInit() {
        return directory != null;
    }

    public void addDownloadListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public long start(ContentValues values) {
        String url = values.getAsString(StringDecoder2.decode(NONE, 31));
        String hint = values.getAsString(StringDecoder2.decode(NONE, 36));
        if (directory == null || url == null || hint == null) {
            return -1L;
        }
        long id = nextId.getAndIncrement();
        DownloadInfo info = new DownloadInfo(id, url, hint, new File(directory, hint).getPath());
        downloads.put(id, info);
        run(info);
        return id;
    }

    public void pause(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && Downloads.Impl.isDownloading(info.status)) {
            setStatus(info, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && (Downloads.Impl.isStatusPause(info.status) || Downloads.Impl.isStatusError(info.status))) {
            run(info);
        }
    }

    /** Drops the download; an unfinished file goes with it, a finished one stays for its installer. */
    public void cancel(long id) {
        DownloadInfo info = downloads.remove(id);
        if (info != null && !Downloads.Impl.isStatusSuccess(info.status)) {
            info.status = 490;
            new File(info.fileName).delete();
        }
    }

    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> list = new ArrayList<>(downloads.values());
        java.util.Collections.sort(list, (a, b) -> Long.compare(a.id, b.id));
        return list;
    }

    private void setStatus(DownloadInfo info, int status) {
        info.status = status;
        info.lastMod = System.currentTimeMillis();
        for (DownloadListener listener : listeners) {
            listener.onDownloadStatusChanged(info, status);
        }
    }

    private void run(final DownloadInfo info) {
        setStatus(info, Downloads.Impl.STATUS_PENDING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    private void download(DownloadInfo info) {
        File file = new File(info.fileName);
        file.getParentFile().mkdirs();
        long have = file.length();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) HttpConnectionFactory.getInstance().openConnection(new URL(info.url), null, 15000);
            connection.setConnectTimeout(15000);
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                setStatus(info, code);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            info.current = append ? have : 0;
            long length = connection.getContentLengthLong();
            info.total = length < 0 ? -1 : info.current + length;
            if (info.status != Downloads.Impl.STATUS_PENDING) {
                return;
            }
            setStatus(info, Downloads.Impl.STATUS_RUNNING);
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (info.status != Downloads.Impl.STATUS_RUNNING) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    info.current += n;
                    for (DownloadListener listener : listeners) {
                        listener.onDownloadSizeChange(info, info.current, info.total);
                    }
                }
            }
            if (info.status == Downloads.Impl.STATUS_RUNNING) {
                setStatus(info, Downloads.Impl.STATUS_SUCCESS);
            }
        } catch (IOException e) {
            if (info.status == Downloads.Impl.STATUS_RUNNING || info.status == Downloads.Impl.STATUS_PENDING) {
                setStatus(info, Downloads.Impl.STATUS_HTTP_DATA_ERROR);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

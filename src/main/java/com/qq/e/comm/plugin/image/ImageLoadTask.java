/*
 * Loads an image from a URL into an ImageView. It checks, in order, a small in-memory bitmap cache
 * keyed by URL and view size, then a file in the global cache directory, and finally downloads the
 * URL into that file. Concurrent loads of the same URL share one lock object through a static map,
 * so a task arriving during a download first waits, up to five seconds, before checking the
 * caches. Results and errors are posted to the UI thread, where the view is updated and the
 * listener notified.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jh.mtxxl.vivo.R;
import com.qq.e.comm.plugin.PluginStatistics.ReportDispatcher;
import com.qq.e.comm.plugin.PluginStatistics.ReportParams;
import com.qq.e.comm.plugin.net.HttpException;
import com.qq.e.comm.plugin.net.RequestConfig;
import com.qq.e.comm.plugin.net.download.FileDownloadTask;
import com.qq.ad.comm.plugin.util.BitmapUtils;
import com.qq.ad.comm.plugin.util.FileCacheUtil;
import com.qq.ad.comm.plugin.util.ThreadUtil;
import com.qq.e.comm.plugin.widget.DeviceInfoProvider;
import com.qq.e.comm.util.FileUtil;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoadTask implements Runnable {
    /**
     * Maps a URL to the lock of the download in progress for it; the entry is removed once that
     * download ends.
     */
    private static final ConcurrentHashMap<String, Object> cacheLocks = new ConcurrentHashMap<>();
    private static final RequestConfig requestConfig = new RequestConfig.Builder().setFlag(false).setConnectTimeout(10000).setReadTimeout(10000).build();
    /**
     * Holds at most five entries, and soft references let the collector reclaim bitmaps, which
     * getMemoryCachedBitmap treats as a miss.
     */
    private static final LruCache<String, SoftReference<Bitmap>> memoryCache = new LruCache<>(5);
    private final WeakReference<ImageView> imageViewRef;

    private final File cacheFile;
    private final String url;
    private final ImageLoadListener listener;
    /**
     * Set from forceReload; when true, the memory cache is skipped and success is reported with an
     * empty ImageData instead of a decoded image.
     */
    private final boolean placeholderOnly;

    public ImageLoadTask(@NonNull String url, ImageView imageView, ImageLoadListener listener, boolean forceReload,
                         Bitmap placeholderBitmap) {
        this.url = url;
        // The url field must already be set here because it becomes the view's tag.
        setPlaceholderBitmap(imageView, placeholderBitmap);
        this.imageViewRef = new WeakReference<>(imageView);
        this.listener = listener;
        this.cacheFile = new File(FileCacheUtil.getGlobalCacheDir(), FileUtil.getFileName(url));
        this.placeholderOnly = forceReload;
    }

    private void setPlaceholderBitmap(ImageView imageView, Bitmap placeholderBitmap) {
        if (imageView != null) {
            // The tag records which URL the view should show; the placeholder is applied only when
            // that URL changes, so repeat requests for the same URL keep the current image.
            Object tag = imageView.getTag(R.string.bce);
            if (tag == null || !tag.equals(this.url)) {
                imageView.setImageBitmap(placeholderBitmap);
                imageView.setTag(R.string.bce, this.url);
            }
        }
    }

    @Override
    public void run() {
        // Waiting first lets a download started by another task for this URL finish before the
        // caches are checked.
        waitForLock();
        if (!placeholderOnly) {
            Bitmap bitmap = getMemoryCachedBitmap();
            if (bitmap != null) {
                notifySuccess(new ImageData(bitmap), true);
                return;
            }
        }
        // A file that exists but decodes to nothing is deleted, and the download path runs.
        if (!cacheFile.exists() || !tryLoadFromFile(true)) {
            Object lock = new Object();
            // putIfAbsent makes every concurrent task for this URL synchronize on the same object;
            // held is the lock another task already registered.
            Object held = cacheLocks.putIfAbsent(this.url, lock);
            lock = held != null ? held : lock;
            synchronized (lock) {
                try {
                    // 耗时。。。
                    download();
                    // Decodes without deleting on failure, so a bad download is reported as error
                    // 102 rather than retried.
                    tryLoadFromFile(false);
                } catch (HttpException httpException) {
                    notifyError(httpException.getErrorCode(), httpException);
                } finally {
                    // Removal and notifyAll run on success and failure alike, releasing tasks
                    // blocked in waitForLock.
                    cacheLocks.remove(this.url);
                    lock.notifyAll();
                }
            }
        }
    }

    private void waitForLock() {
        Object lock = cacheLocks.get(this.url);
        if (lock != null) {
            synchronized (lock) {
                // Re-read under the monitor: if the downloader already removed the entry, its
                // notify has passed and waiting would only stall until the timeout.
                lock = cacheLocks.get(this.url);
                if (lock != null) {
                    try {
                        // Bounded to five seconds; an interrupt also ends the wait, and the task
                        // proceeds.
                        lock.wait(5000L);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns false only when a file-cache decode yields nothing, and that file is then deleted.
     * Every other path reports through the listener and returns true. The flag also marks a
     * success as coming from the file cache.
     */
    private boolean tryLoadFromFile(boolean destroyCache) {
        if (placeholderOnly) {
            notifySuccess(new ImageData(), destroyCache);
        } else {
            try {
                ImageData result = decodeImage();
                if (result == null) {
                    if (destroyCache) {
                        cacheFile.delete();
                        return false;
                    }
                    notifyError(102, new Exception("DecodeFailed"));
                } else {
                    notifySuccess(result, destroyCache);
                }
            } catch (OutOfMemoryError e2) {
                // Code 101 signals out of memory; 102 signals any decode failure.
                notifyError(101, new Exception(e2));
            } catch (Exception e3) {
                notifyError(102, new Exception("DecodeFailed"));
            }
        }
        return true;
    }

    private ImageData decodeImage() throws OutOfMemoryError {
        // Tries a movie decode first; if none results, it falls back to a bitmap scaled for the
        // view.
        Movie movie = BitmapUtils.decodeMovie(cacheFile);
        if (movie != null) {
            return new ImageData(movie);
        }
        Bitmap bitmap = BitmapUtils.decodeFileScaled(cacheFile, imageViewRef.get());
        if (bitmap != null) {
            // Only bitmaps are memory-cached; movies are decoded from the file each time.
            memoryCache.put(buildMemoryKey(), new SoftReference<>(bitmap));
            return new ImageData(bitmap);
        }
        return null;
    }

    private void notifySuccess(final ImageData result, final boolean fromFileCache) {
        ThreadUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ImageView imageView = imageViewRef.get();
                applyResult(imageView, result);
                if (listener != null) {
                    ImageLoadInfo pvParams = new ImageLoadInfo.Builder().setMovie(result.getMovie())
                            .setBitmap(result.getBitmap()).setFromCache(fromFileCache)
                            .setFile(cacheFile).build();
                    listener.onLoadSuccess(url, imageView, pvParams);
                }
            }
        });
    }

    private void notifyError(final int errorType, final Exception exception) {
        ThreadUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadFailed(url, errorType, exception);
                }
            }
        });
    }

    private void applyResult(ImageView imageView, ImageData result) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A movie is shown only when the view implements DeviceInfoProvider; otherwise the
            // bitmap branch runs.
            if (result.hasMovie() && (imageView instanceof DeviceInfoProvider)) {
                ((DeviceInfoProvider) imageView).setMovie(result.getMovie());
            } else if (result.getBitmap() != null) {
                Object tag = imageView.getTag(R.string.bce);
                // Skips views whose tag now names a different URL, so a view reassigned since this
                // load began does not show a stale image.
                if (tag != null && tag.equals(this.url)) {
                    imageView.setImageBitmap(result.getBitmap());
                }
            }
        }
    }

    private void download() throws HttpException {
        // Writes straight to cacheFile, so the following tryLoadFromFile and later file-cache
        // lookups find it.
        FileDownloadTask request = new FileDownloadTask(url, cacheFile, 1, requestConfig);
        // Reports the download start; on failure, a second event carries the error code and URL
        // before the HttpException propagates to run().
        ReportDispatcher.report(1402201, null);
        if (!request.execute()) {
            ReportParams pvParams = new ReportParams();
            pvParams.put("", url);
            ReportDispatcher.reportWithParams(1402202, null, request.getErrorCode(), pvParams);
            throw new HttpException(request.getErrorCode(), request.getErrorMessage());
        }
    }

    private String buildMemoryKey() {
        // Example: the URL with a target size of 200 by 100 gives url_200_100, so one URL shown at
        // two view sizes holds two entries.
        BitmapUtils.ImageSize imageSize = BitmapUtils.computeTargetSize(imageViewRef.get(), 0, 0);
        return url + "_" + imageSize.getWidth() + "_" + imageSize.getHeight();
    }

    private Bitmap getMemoryCachedBitmap() {
        String key = buildMemoryKey();
        Bitmap bitmap = null;
        SoftReference<Bitmap> reference = memoryCache.get(key);
        if (reference != null) {
            bitmap = reference.get();
        }
        // A cleared reference or a recycled bitmap evicts the key, so later lookups skip it.
        if (bitmap == null || bitmap.isRecycled()) {
            memoryCache.remove(key);
            return null;
        }
        return bitmap;
    }

}

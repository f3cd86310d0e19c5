/*
 * Runs one image load for a URL on a worker thread. It serves the image from cache if it can, or
 * hands off to a load already in flight for that URL. Otherwise it creates a LoadTask, puts it in
 * LoaderManager's shared task map, submits it, and waits up to 10 seconds. The outcome goes to the
 * task's listeners through its notify methods, and cleanup is always posted to the manager's
 * handler thread.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.task.ThreadUtils;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.task.SafeRunnable;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import strguard.core.codec.text.decoder.StringDecoder;
import strguard.core.codec.text.decoder.StringDecoder2;

public class LoadRunnable extends SafeRunnable {

    public final LoaderManager loaderManager;
    public final String url;
    public final ImageLoadListener listener;

    public LoadRunnable(LoaderManager loaderManager, String url, ImageLoadListener listener) {
        this.loaderManager = loaderManager;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void safelyRun() {
        // A URL ending in the decoded suffix is read from cache as a File on API 28 and above, or
        // as bytes below that; any other URL is read as a Bitmap.
        boolean matchesSuffix =
                url.endsWith(StringDecoder.name(new byte[]{},
                        176));
        Bitmap bitmap = null;
        byte[] byteArray = null;
        File file = null;
        if (!matchesSuffix) {
            bitmap = CacheManager.getInstance().getBitmap(url);
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                file = CacheManager.getInstance().getFile(url);
            } else {
                byteArray = CacheManager.getInstance().readBytes(url);
            }
        }
        // Cache miss with a task already registered for this URL: hands off to
        // ExistingTaskRunnable on the manager's handler instead of starting a second download.
        // With a null listener it falls through and starts a new task that replaces the map entry.
        if (bitmap == null && byteArray == null && file == null) {
            LoadTask task = LoaderManager.getTasks().get(url);
            if (task != null && listener != null) {
                LoaderManager.getHandler(loaderManager).post(new ExistingTaskRunnable(this));
                return;
            }
        } else {
            // Cache hit: delivered on the main thread and no task is created.
            ThreadUtils.runOnMain(new CacheResultRunnable(this, byteArray, file, bitmap));
            return;
        }
        final LoadTask loadTask =
                new LoadTask.Builder(url).setListener(listener).build();
        // Put before submit so that other runs for the same URL can find it while it downloads.
        LoaderManager.getTasks().put(url, loadTask);
        final Future<LoadResult> future = ThreadUtils.submit(loadTask);
        try {
            // Blocks this worker for up to 10000 ms. A timeout, an interruption or an exception
            // inside the task lands in the catch and is reported as error 402110.
            LoadResult result = future.get(10000, TimeUnit.MILLISECONDS);
            VivoAdError error = result.error;
            if (error == null) {
                if (!url.endsWith(StringDecoder2.decode(new byte[]{}, 250))) {
                    Bitmap sourceBitmap = result.bitmap;
                    loadTask.notifyBitmap(sourceBitmap);
                } else {
                    byte[] byteArray1 = result.bytes;
                    File file1 = result.file;
                    loadTask.notifyFile(byteArray1, file1);
                }
            } else {
                loadTask.notifyError(error);
            }
        } catch (Exception e) {
            if (loadTask != null) {
                loadTask.notifyError(new VivoAdError(402110, StringDecoder2.decode(new byte[]{}, 190)));
            }
        } finally {
            // Runs after success, error or timeout alike.
            LoaderManager.getHandler(loaderManager).post(new CleanupRunnable(this));
        }
    }


}

/*
 * A Callable that makes sure an image is present in the cache and then reads it back, together
 * with fan-out of the outcome to listeners. call downloads through HttpRequestTask only when the
 * cache does not already hold the URL. It then reads a Bitmap, or for suffixed URLs a File or
 * bytes, into a LoadResult. The caller then calls one notify method, which posts one main-thread
 * callback per listener and clears the list; addListener lets later callers join while the task
 * runs.
 */
package com.vivo.mobilead.util.imageloader;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache.CacheManager;
import com.vivo.mobilead.http.DownloadException;
import com.vivo.mobilead.http.HttpRequestTask;
import com.vivo.mobilead.http.ImageRequestItem;
import com.vivo.mobilead.model.LoadResult;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.image.loader.listener.ImageLoadListener;
import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.util.task.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import strguard.core.codec.text.decoder.StringDecoder;
import strguard.core.codec.text.decoder.StringDecoder2;

public class LoadTask implements Callable<LoadResult> {

    /**
     * Holds the URL and the first listener; read through the Builder's static accessors.
     */
    public Builder source;
    /**
     * A Vector, so add and clear calls from different threads are synchronized with each other.
     */
    public List<ImageLoadListener> listeners;

    public LoadTask(Builder source) {
        this.source = source;
        listeners = new Vector<>();
        // A null listener is not added, so a task built without one starts with an empty list.
        if (Builder.getListener(source) != null) {
            listeners.add(Builder.getListener(source));
        }
    }

    public static class Builder {

        /**
         * The annotation alone; setUrl accepts null or empty, and call treats those as having no
         * suffix.
         */
        @NonNull
        private String url;
        private ImageLoadListener listener;

        public Builder(String url) {
            setUrl(url);
        }

        public static ImageLoadListener getListener(Builder builder) {
            return builder.listener;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(
                ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadTask build() {
            return new LoadTask(this);
        }
    }

    /**
     * Null is not filtered here; the notify methods skip null entries.
     */
    public void addListener(ImageLoadListener listener) {
        listeners.add(listener);
    }

    @Override
    public LoadResult call() {
        String url = Builder.getUrl(source);
        // A null or empty URL counts as having no suffix and goes down the Bitmap path.
        boolean matchesSuffix =
                !TextUtils.isEmpty(url) && url.endsWith(StringDecoder.name(new byte[]{}, 3));
        boolean isExists = CacheManager.getInstance().existsInMain(url);
        LoadResult loadResult = new LoadResult();
        if (!isExists) {
            ImageRequestItem imageRequestItem = new ImageRequestItem(url, null);
            HttpRequestTask httpRequestTask = new HttpRequestTask(imageRequestItem);
            try {
                // Only a returned ImageRequestItem.Result with success false ends in error 40214.
                // Any other returned object goes on to the cache read.
                Object object = httpRequestTask.executeWithRetry(1);
                if (object instanceof ImageRequestItem.Result) {
                    if (!((ImageRequestItem.Result) object).success) {
                        loadResult.error =
                                new VivoAdError(40214, StringDecoder2.decode(new byte[]{}, 143));
                        return loadResult;
                    }
                }
            } catch (DownloadException e) {
                String log = StringDecoder.name(new byte[]{},
                        137) + e.getMessage();
                LogUtils.e(StringDecoder.name(new byte[]{}, 38),
                        log);
                loadResult.error =
                        new VivoAdError(40214, StringDecoder2.decode(new byte[]{}, 173));
                return loadResult;
            }
        }
        // Reached after a successful download or when the URL was already cached. The read can
        // still give null, which yields a result with neither error nor data.
        if (!matchesSuffix) {
            Bitmap sourceBitmap = CacheManager.getInstance().getBitmap(url);
            loadResult.bitmap = sourceBitmap;
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                File imageFile = CacheManager.getInstance().getFile(url);
                loadResult.file = imageFile;
            } else {
                byte[] imageBytes = CacheManager.getInstance().readBytes(url);
                loadResult.bytes = imageBytes;
            }
        }
        return loadResult;
    }

    public void notifyBitmap(final Bitmap bitmap) {
        try {
            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onBitmapLoaded(Builder.getUrl(source), bitmap);
                        }
                    });
                }
            }
            // Clearing does not cancel the posted callbacks, because each one captured its own
            // listener reference.
            listeners.clear();
        } catch (Exception e) {
            String log = e.getMessage();
            LogUtils.e(StringDecoder2.decode(new byte[]{},
                    170), log);
        }
    }

    public void notifyFile(final byte[] bytes, final File file) {
        try {
            for (final ImageLoadListener listener : listeners) {
                if (listener != null) {
                    post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            listener.onFileLoaded(Builder.getUrl(source), bytes, file);
                        }
                    });
                }
            }
            listeners.clear();
        } catch (Exception e) {
            String log = e.getMessage();
            LogUtils.e(StringDecoder.name(new byte[]{},
                    108), log);
        }
    }

    /**
     * Unlike the other two notify methods there is no try/catch here, so an exception propagates
     * to the caller.
     */
    public void notifyError(final VivoAdError error) {
        for (final ImageLoadListener listener : listeners) {
            if (listener != null) {
                post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        listener.onFailed(error);
                    }
                });
            }
        }
        listeners.clear();
    }

    /**
     * Every listener callback runs on the main thread.
     */
    private void post(SafeRunnable runnable) {
        ThreadUtils.runOnMain(runnable);
    }


}

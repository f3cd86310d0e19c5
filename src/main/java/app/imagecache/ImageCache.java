/*
 * Loads images by URL into Bitmaps, keeping the bytes in a private app directory and a 500-entry
 * LruCache that maps each URL to its file path. loadImage picks one of three routes: a cached path
 * whose file still decodes is read back by loadFromDisk, a URL already downloading just gets its
 * listener added to pendingListeners, and any other URL is fetched with OkHttp. On download, large
 * images are decoded with a power-of-two sample size and re-compressed toward 80 KB by
 * compressBitmap, while small ones are saved as raw bytes by saveToDisk. Results for downloaded
 * URLs reach listeners through notifyBitmapLoaded or notifyError, which post to the main handler,
 * call every listener waiting on that URL and then drop the URL from pendingListeners. The static
 * helpers that take an ImageCache pass their arguments to its instance methods or fields.
 */
package app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.text.codec.strings.decoder.StringDecoder;
import app.text.codec.strings.decoder.StringDecoder3;
import messaging.task.TaskExecutor;
import messaging.task.Task;
import app.registry.ComponentRegistry;
import app.asset.loader.DigestUtils;
import app.asset.loader.MainHandler;
import app.asset.loader.LogHelper;

/**
 * pathCache maps URL to absolute file path and counts one unit per entry under LruCache's default
 * sizing, so the 501st distinct put evicts the least recently used URL; pendingListeners holds,
 * for each URL with a download in progress, the listeners to call when it finishes, and its key is
 * what notifyBitmapLoaded and notifyError check before doing anything.
 */
public class ImageCache extends ComponentRegistry {

    // --- OkHttp 客户端 ---
    public OkHttpClient client = new OkHttpClient();

    // --- 内存缓存：存文件路径 ---
    public LruCache<String, String> pathCache = new LruCache<>(500);

    // --- 等待请求的 listener 集合（同一个 url 可能有多个 listener 等它）---
    public ConcurrentHashMap<String, CopyOnWriteArraySet<Listener>> pendingListeners =
            new ConcurrentHashMap<>();

    @Deprecated
    public ImageCache() {
        new LruCache<>(500);
    }

    // =========================================================
    // Listener 回调接口
    // =========================================================
    public interface Listener {
        /**
         * For downloads this runs on the main handler, and each listener receives its own copy,
         * separate from the source bitmap that is recycled after all listeners run.
         */
        void onBitmapLoaded(String url, Bitmap bitmap);
        /**
         * For downloads this runs on the main handler, but loadFromDisk may call it directly on
         * the calling or task thread, for example when the cached file has gone missing.
         */
        void onError(String url, String error);
    }

    // =========================================================
    // 对外 API
    // =========================================================
    /**
     * load(): 加载图片（options 参数不影响加载方式）
     */
    public void load(Context context, String url, int options, Listener listener) {
        // options is ignored; every call goes straight to loadImage.
        loadImage(context,url,listener);
    }

    /**
     * fetch(): 以 options = 2 调用 load()
     */
    public void fetch(Context context, String url, Listener listener) {
        load(context, url, 2, listener);
    }

    // =========================================================
    // 核心加载入口（路径缓存命中 → 读磁盘；否则网络下载）
    // =========================================================
    public void loadImage(Context context, String url, Listener listener) {
        // requestUrl starts as the URL itself and changes only on the network route, while url
        // stays the key for pathCache, pendingListeners and every callback.
        String requestUrl = url;
        // 第一步：路径缓存命中且文件可解码，直接从磁盘读取
        if (isCached(url)) {
            LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 177),
                    StringDecoder3.decode(new byte[]{}, 239) + url);
            // On this route the listener is called by loadFromDisk and is never added to
            // pendingListeners.
            loadFromDisk(url, listener);
        } else if (pendingListeners.containsKey(url)) {
            // 第二步：同一个 url 已在下载中，只登记 listener
            LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 26),
                    StringDecoder.decode(new byte[]{}, 231) + url);
            CopyOnWriteArraySet<Listener> set = pendingListeners.get(url);
            (set == null ? new CopyOnWriteArraySet<Listener>() : set).add(listener);
        } else {
            // 第三步：发起网络请求
            try {
                // Registering the set before the request is sent means a second loadImage for the
                // same URL, arriving while this download runs, takes the branch above instead of
                // starting another call.
                CopyOnWriteArraySet<Listener> set = new CopyOnWriteArraySet<>();
                set.add(listener);
                pendingListeners.put(url, set);
                // 最后一段路径按需做 URL 编码
                int index = url.lastIndexOf(StringDecoder.decode(new byte[]{}, 39)) + 1;
                // lastIndexOf returns -1 when the separator is absent, making index 0, so such
                // URLs are requested unchanged; otherwise index points just past the last
                // separator.
                if (index > 0) {
                    String lastSegment = url.substring(index);
                    // Only the final segment is encoded, and only when needsEncoding finds a match
                    // in it, so the scheme, host and earlier segments stay as written.
                    String encoded = needsEncoding(lastSegment)
                            ? URLEncoder.encode(lastSegment, StringDecoder3.decode(new byte[]{}, 165))
                            : lastSegment;
                    requestUrl = url.substring(0, index) + encoded;
                }
                // Request.Builder.url throws IllegalArgumentException for a URL OkHttp cannot
                // parse, which the outer catch turns into notifyError for the pending entry
                // registered above.
                Request request = new Request.Builder()
                        .get()
                        .url(requestUrl)
                        .build();
                LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 79),
                        StringDecoder3.decode(new byte[]{}, 146) + url);
                LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 68),
                        StringDecoder3.decode(new byte[]{}, 146) + requestUrl);
                // enqueue returns at once and OkHttp runs the callbacks on its own worker threads,
                // so the decoding and the blocking Glide wait below stay off the calling thread.
                client.newCall(request).enqueue(new Callback() {
                    // Connection and I/O failures end here; reportError sends the message to every
                    // listener waiting on url and clears its pending entry.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // 网络失败
                        reportError(ImageCache.this, url,
                                StringDecoder.decode(new byte[]{}, 180) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Any throwable in the steps below, including a decode or disk failure, is
                        // caught at the end and reported to the waiting listeners.
                        try {
                            // The whole body is read into one array so the steps below can decode
                            // it several times.
                            byte[] bytes = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, decodeStream fills only outWidth and
                            // outHeight and returns no bitmap, which is all
                            // computePowerOfTwoSampleSize needs.
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream boundsStream = new ByteArrayInputStream(bytes);
                            BitmapFactory.decodeStream(boundsStream, null, options);
                            boundsStream.close();
                            // 按 80KB 估算的超出倍数（减 1）
                            int oversize = bytes.length / 81920 - 1;
                            // With minSideLength -1 only the pixel cap of 262144 matters: for
                            // 2048x1536, sqrt(3145728 / 262144) is about 3.46, rounded up to 4 and
                            // kept as the power of two 4.
                            int sampleSize = computePowerOfTwoSampleSize(options, -1, 262144);
                            // oversize was first taken from the raw size, e.g. 200000 / 81920 - 1
                            // = 1, and is negative only below 81920 bytes since integer division
                            // truncates.
                            options.inSampleSize = sampleSize;
                            if (sampleSize > 1) {
                                // Each side shrinks by the sample size, so the byte estimate is
                                // divided by its square: 1000000 bytes at sample size 2 gives
                                // 250000 / 81920 - 1 = 2.
                                oversize = bytes.length / (sampleSize * sampleSize) / 81920 - 1;
                            }
                            LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 238),
                                    StringDecoder3.decode(new byte[]{}, 22) + formatSize(bytes.length));
                            // Only logs; oversize above 1 means the estimate is at least three
                            // times 81920 bytes.
                            if (oversize > 1) {
                                LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 174),
                                        StringDecoder3.decode(new byte[]{}, 84) + options.inSampleSize);
                            }
                            // Must be cleared before the real decode, or decodeStream would again
                            // return no bitmap.
                            options.inJustDecodeBounds = false;
                            // Images that needed sampling, or whose estimate reaches 81920 bytes
                            // (oversize 0 or more), take the compress path; 50000 bytes at sample
                            // size 1 gives oversize -1 and takes the raw-bytes path.
                            if (sampleSize >= 2 || oversize >= 0) {
                                // 较大的图片：按采样率解码，压缩后写盘
                                ByteArrayInputStream decodeStream = new ByteArrayInputStream(bytes);
                                // options now carries inSampleSize, so the bitmap is decoded at
                                // reduced size.
                                Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                                decodeStream.close();
                                // If decoding returned null, control falls through to the generic
                                // error at the end of onResponse.
                                if (bitmap != null) {
                                    LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 135),
                                            StringDecoder.decode(new byte[]{}, 212));
                                    // compressBitmap writes the compressed bytes to disk and
                                    // records the path in pathCache; listeners are then sent the
                                    // sampled bitmap decoded above, not the compressed one.
                                    compress(ImageCache.this, context, 90, url, bitmap);
                                    if (bitmap != null) {
                                        // notifyBitmapLoaded gives each listener a copy and later
                                        // recycles this bitmap, so nothing here touches it after
                                        // this call.
                                        notifyLoaded(ImageCache.this, url, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                // 较小的图片：原始字节直接写盘
                                LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 114),
                                        StringDecoder.decode(new byte[]{}, 117));
                                // The raw downloaded bytes are written as they are, so a later
                                // cache hit decodes the original file.
                                persist(ImageCache.this, context, url, bytes);
                                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 179),
                                        StringDecoder.decode(new byte[]{}, 66)
                                                + (String) getPathCache(ImageCache.this).get(url));
                                // If saveToDisk failed, pathCache has no path for url, the File
                                // constructor throws on null, and the outer catch reports the
                                // error.
                                File file = new File((String) getPathCache(ImageCache.this).get(url));
                                LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 205),
                                        file.exists()
                                                + StringDecoder.decode(new byte[]{}, 85)
                                                + (String) getPathCache(ImageCache.this).get(url)
                                                + StringDecoder.decode(new byte[]{}, 56)
                                                + file.getTotalSpace());
                                // Decodes the saved file only as a check; a null result just logs
                                // a debug line.
                                if (BitmapFactory.decodeFile(
                                        (String) getPathCache(ImageCache.this).get(url)) == null) {
                                    LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 219),
                                            StringDecoder3.decode(new byte[]{}, 197));
                                    decodeBitmap(bytes);
                                }
                                ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                                // Decoded again from memory with no options, so small images reach
                                // listeners at full size.
                                Bitmap bitmap = BitmapFactory.decodeStream(byteStream);
                                byteStream.close();
                                if (bitmap != null) {
                                    notifyLoaded(ImageCache.this, url, bitmap);
                                    return;
                                }
                                // 本地解码失败时交给 Glide 加载
                                Future future = Glide.with(context).asBitmap()
                                        .load(url).submit();
                                // The Glide fallback loads the original url, not requestUrl, and
                                // blocks on the future, which works only because this callback
                                // runs off the main thread; any failure leaves glideBitmap null.
                                Bitmap glideBitmap = null;
                                try {
                                    glideBitmap = (Bitmap) future.get();
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                if (glideBitmap != null) {
                                    // An immutable ARGB_8888 copy is passed on, keeping the Bitmap
                                    // returned by Glide apart from the one notifyBitmapLoaded
                                    // later recycles.
                                    notifyLoaded(ImageCache.this, url, glideBitmap.copy(Bitmap.Config.ARGB_8888, false));
                                    return;
                                }
                            }
                            // Reached when the sampled decode returned null, or when both the
                            // local decode and the Glide fallback produced nothing.
                            reportError(ImageCache.this, url, StringDecoder3.decode(new byte[]{}, 134));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            reportError(ImageCache.this, url,
                                    StringDecoder3.decode(new byte[]{}, 17) + e.getMessage());
                        }
                    }
                });
            } catch (Throwable e) {
                // Catches synchronous failures such as an unparsable URL; the pending entry put
                // above exists, so notifyError still reaches the listener.
                notifyError(url, StringDecoder3.decode(new byte[]{}, 55) + e.getMessage());
            }
        }
    }
    // =========================================================
    // 辅助方法
    // =========================================================
    /**
     * 检查路径缓存中是否已有该 url，且对应文件可以解码
     */
    public final boolean isCached(String url) {
        // The file is fully decoded just to test it, so a path whose file was deleted or is
        // unreadable counts as not cached and the URL is downloaded again; each get also marks the
        // entry as recently used.
        return pathCache.get(url) != null
                && BitmapFactory.decodeFile(pathCache.get(url)) != null;
    }
    /**
     * The callbacks above use these static forwarders, each passing its arguments unchanged to the
     * matching instance method or field of imageCache.
     */
    public static void reportError(ImageCache imageCache, String content, String throwable) {
        imageCache.notifyError(content, throwable);
    }
    public static LruCache getPathCache(ImageCache imageCache) {
        return imageCache.pathCache;
    }
    public static void removePending(ImageCache imageCache, String content) {
        imageCache.removePendingRequest(content);
    }

    public static void notifyLoaded(ImageCache imageCache, String content, Bitmap bitmap) {
        imageCache.notifyBitmapLoaded(content, bitmap);
    }

    public static Bitmap compress(ImageCache imageCache, Context context, int content, String throwable, Bitmap bitmap) {
        return imageCache.compressBitmap(context, content, throwable, bitmap);
    }

    public static void persist(ImageCache imageCache, Context context, String url, byte[] data) {
        imageCache.saveToDisk(context, url, data);
    }

    /**
     * Decodes at full size with inSampleSize 1 and returns the bitmap, or null when the bytes do
     * not decode; the SoftReference is read back at once while bmp still holds the bitmap
     * strongly.
     */
    public static Bitmap decodeBitmap(byte[] bytes) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream is = new ByteArrayInputStream(bytes);
        Bitmap bmp = BitmapFactory.decodeStream(is, null, options);
        SoftReference<Bitmap> rBitmap = new SoftReference<Bitmap>(bmp);
        bmp = rBitmap.get();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }
    public static String formatSize(long size) {
        // Same result as formatFileSize.
        return formatFileSize(size);
    }
    public static ConcurrentHashMap getPendingListeners(ImageCache imageCache) {
        return imageCache.pendingListeners;
    }
    public boolean needsEncoding(String string2) {
        // The pattern is compiled on every call, and find succeeds if any part of the segment
        // matches, not only the whole string.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 104));
        Matcher matcher = pattern.matcher(string2);
        if (!matcher.find()) return false;
        return true;
    }

    /**
     * loadFromDisk():
     * 从 pathCache 获取本地绝对路径，子线程解码文件，
     * 主线程通知 listener.onBitmapLoaded()
     */
    public final void loadFromDisk(String url, Listener listener) {
        LruCache<String, String> cache = pathCache;
        // Returns early with onError on the caller's thread when no path is stored, e.g. after
        // LruCache evicted the URL between isCached and this call.
        if (cache == null || cache.get(url) == null) {
            listener.onError(url,
                    StringDecoder.decode(new byte[]{}, 225));
            return;
        }
        final Listener imageListener = listener;
        // The file check and decode run inside the Task given to TaskExecutor; only the success
        // callback is posted to the main handler, while both error paths call onError from the
        // thread running doWork.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            public void doWork() {
                // A file deleted after it was cached is reported as an error instead of being
                // decoded.
                if (!new File((String) getPathCache(ImageCache.this).get(url)).exists()) {
                    imageListener.onError(url,
                            StringDecoder3.decode(new byte[]{}, 110));
                    return;
                }
                String dbgTag = StringDecoder3.decode(new byte[]{}, 40);
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder3.decode(new byte[]{}, 125));
                    sb.append((String) getPathCache(ImageCache.this).get(url));
                    String logMsg = sb.toString();
                    LogHelper.debugMessage(dbgTag, logMsg);
                    // Decoded with no options, at the size stored on disk.
                    Bitmap bitmap = BitmapFactory.decodeFile((String) getPathCache(ImageCache.this).get(url));
                    String dbgTag2 = StringDecoder.decode(new byte[]{}, 204);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(StringDecoder.decode(new byte[]{}, 166));
                    sb2.append(bitmap == null);
                    String logMsg2 = sb2.toString();
                    LogHelper.debugMessage(dbgTag2, logMsg2);
                    String dbgTag3 = StringDecoder.decode(new byte[]{}, 254);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(StringDecoder3.decode(new byte[]{}, 227));
                    // When decodeFile returned null, getByteCount throws here and the catch below
                    // reports the error to the listener.
                    sb3.append(bitmap.getByteCount());
                    sb3.append(StringDecoder.decode(new byte[]{}, 82));
                    sb3.append(formatSize(bitmap.getByteCount()));
                    String logMsg3 = sb3.toString();
                    LogHelper.debugMessage(dbgTag3, logMsg3);
                    // 切换到主线程回调
                    if (bitmap != null) {
                        final Bitmap finalBitmap = bitmap;
                        // Posting moves the success callback onto the main thread; an exception
                        // from the listener is printed and does not reach the task.
                        MainHandler.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    imageListener.onBitmapLoaded(url, finalBitmap);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Called on the thread running doWork, not on the main thread.
                    imageListener.onError(url,
                            StringDecoder3.decode(new byte[]{}, 191));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * notifyBitmapLoaded():
     * 复制 bitmap，给所有等待中的 listener 发送成功回调
     */
    public final void notifyBitmapLoaded(String key, Bitmap bitmap) {
        // Only URLs still pending are notified; this check runs on the calling thread, the
        // delivery later on the main thread.
        if (!pendingListeners.containsKey(key)) return;
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The set is read again when the post runs, so listeners added while it was queued
                // are included.
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) getPendingListeners(ImageCache.this).get(key);
                if (listeners != null && listeners.size() > 0) {
                    // 逐个回调 onBitmapLoaded（每个 listener 复制一份 bitmap）
                    Iterator<Listener> it = listeners.iterator();
                    while (it.hasNext()) {
                        Listener l = it.next();
                        try {
                            // Each listener gets its own mutable RGB_565 copy, two bytes per
                            // pixel, because the source is recycled after the loop; a null copy or
                            // an exception becomes onError for that listener only.
                            Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                            if (copy != null) {
                                l.onBitmapLoaded(key, copy);
                                continue;
                            }
                            l.onError(key,
                                    StringDecoder.decode(new byte[]{}, 114));
                            continue;
                        } catch (Exception e) {
                            l.onError(key,
                                    StringDecoder.decode(new byte[]{}, 207));
                            continue;
                        }
                    }
                    // Clearing and recycling happen only after every listener has its copy;
                    // removePending then lets the next loadImage for this URL start a fresh
                    // download.
                    listeners.clear();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                removePending(ImageCache.this, key);
            }
        });
    }

    /**
     * notifyError():
     * 给所有 listener 发送失败回调
     */
    public final void notifyError(String throwable, String content) {
        // throwable carries the URL key and content the error message, as reportError and
        // loadImage pass them.
        if (!pendingListeners.containsKey(throwable)) return;
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) getPendingListeners(ImageCache.this).get(throwable);
                if (listeners != null && listeners.size() > 0) {
                    Iterator<Listener> it = listeners.iterator();
                    while (it.hasNext()) {
                        Listener l = it.next();
                        l.onError(throwable, content);
                    }
                    listeners.clear();
                }
                // Removing the entry lets a later loadImage for the same URL start a new download.
                removePending(ImageCache.this, throwable);
            }
        });
    }

    /**
     * saveToDisk():
     * 按 url 的哈希命名文件写入磁盘缓存目录，并把路径记入 pathCache。
     */
    public final void saveToDisk(Context context, String url, byte[] data) {
        // 磁盘缓存目录
        File cacheDir = context.getDir(StringDecoder.decode(new byte[]{}, 200), Context.MODE_PRIVATE);
        // Must run before writing: when pathCache holds no entries, it empties the directory, so
        // the file written next is the only one left.
        prepareDirectory(cacheDir);
        try {
            // 哈希命名
            String key = DigestUtils.digest(url);
            // The file name comes from DigestUtils.digest(url), so a URL with the same digest maps
            // to the same file and a later write replaces it.
            File cacheFile = new File(cacheDir.getAbsolutePath(), key);
            String dbgTag = StringDecoder3.decode(new byte[]{}, 210);
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, 79));
            sb.append(cacheFile.getAbsolutePath());
            LogHelper.debugMessage(dbgTag, sb.toString());
            // FileOutputStream truncates an existing file; if opening or writing throws, no path
            // is recorded and the catch below only logs.
            FileOutputStream fos = new FileOutputStream(cacheFile);
            fos.write(data);
            String sizeTag = StringDecoder.decode(new byte[]{}, 3);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder3.decode(new byte[]{}, 209));
            sb2.append(formatSize(cacheFile.length()));
            LogHelper.debugMessage(sizeTag, sb2.toString());
            // The path is put into pathCache only after the bytes are flushed and the stream
            // closed.
            fos.flush();
            fos.close();
            // 记录路径到 LRU 内存缓存
            pathCache.put(url, cacheFile.getAbsolutePath());
        } catch (IOException e) {
            // Failures are only logged; callers see them only as a missing pathCache entry.
            String errTag = StringDecoder3.decode(new byte[]{}, 47);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(errTag);
            sb3.append(e.getMessage());
            String errMsg = sb3.toString();
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 11), errMsg);
        }
    }

    /**
     * prepareDirectory():
     * 确保缓存目录存在；若内存缓存为空但目录已存在，清空目录中的文件
     */
    public final void prepareDirectory(File cacheDir) {
        if (!cacheDir.exists()) {
            // mkdirs also creates any missing parent directories.
            cacheDir.mkdirs();
        } else if (pathCache.size() == 0) {
            // 内存缓存为空时，目录中的旧文件无法再被引用，全部删除
            File[] orphans = cacheDir.listFiles();
            // listFiles returns null on an I/O error, which is treated like an empty directory.
            if (orphans != null && orphans.length > 0) {
                for (File fileToDelete : orphans) {
                    fileToDelete.delete();
                }
            }
        }
    }

    /**
     * compressBitmap():
     * 质量压缩（阈值 80KB, 步长 5, 下限 5）后写入磁盘缓存。
     */
    public final Bitmap compressBitmap(Context context, int quality, String url, Bitmap bitmap) {
        // 阈值 = 81920 Bytes（80 KB）
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Bitmaps without alpha use JPEG with the stepped quality loop; bitmaps with alpha use
            // PNG.
            if (!bitmap.hasAlpha()) {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 88),
                        StringDecoder.decode(new byte[]{}, 48));
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                // With quality 90, as loadImage passes it, the quality == 90 clause forces a first
                // pass while the buffer is still empty; after that it repeats while output exceeds
                // 81920 bytes and quality is above 5, going 90, 85, 80 and at worst ending with a
                // compression at 10.
                while (baos.toByteArray().length > 81920 && quality > 5
                        || quality == 90
                        ) {
                    // reset drops the previous attempt, so only the last compression is written to
                    // disk.
                    baos.reset();
                    bitmap.compress(format, quality, baos);
                    quality -= 5;
                }
            } else {
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 137),
                        StringDecoder.decode(new byte[]{}, 209));
                Bitmap.CompressFormat pngFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless and ignores the quality value, so only the re-decode below can
                // shrink it.
                bitmap.compress(pngFormat, quality, baos);
                if (baos.toByteArray().length > 81920) {
                    String sizeTag = StringDecoder3.decode(new byte[]{}, 136);
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(new byte[]{}, 48));
                    sb.append(formatSize(baos.toByteArray().length));
                    LogHelper.debugMessage(sizeTag, sb.toString());
                    // 以 RGB_565 按采样率重新解码
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream boundsStream = new ByteArrayInputStream(baos.toByteArray());
                    BitmapFactory.decodeStream(boundsStream, null, options);
                    // 计算采样率
                    int sampleSize = computePowerOfTwoSampleSize(options, -1, 65536);
                    // The pixel cap here is 65536, tighter than the download's 262144: a 1024x1024
                    // image gives sqrt(1048576 / 65536) = 4.
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    // RGB_565 drops the alpha channel and halves the bytes per pixel against
                    // ARGB_8888.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    ByteArrayInputStream decodeStream = new ByteArrayInputStream(baos.toByteArray());
                    // The smaller bitmap replaces the argument and is what this method returns; it
                    // is compressed once more with no further size check.
                    bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                    baos.reset();
                    bitmap.compress(pngFormat, quality, baos);
                }
            }

            // 写入磁盘缓存文件
            saveToDisk(context, url, baos.toByteArray());
            // close has no effect on a ByteArrayOutputStream; the bytes were already handed to
            // saveToDisk.
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the input bitmap, or on the PNG path above 81920 bytes the re-decoded one.
        return bitmap;
    }

    /**
     * removePendingRequest():
     * 从等待列表移除指定 url
     */
    public final void removePendingRequest(String url) {
        pendingListeners.remove(url);
    }

    // =========================================================
    // 静态工具方法
    // =========================================================
    /** 计算采样率：根据目标尺寸和图片实际尺寸算出最接近的 inSampleSize */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest factor that brings w*h divided by its square under the pixel
        // cap: 1000x1000 with 262144 gives ceil(sqrt(3.81)) = 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h * 1.0 / maxNumOfPixels));
        // upperBound is 128 when no side limit is given, otherwise the largest factor that keeps
        // both sides at least minSideLength.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w * 1.0 / minSideLength),
                        Math.floor(h * 1.0 / minSideLength));
        // A pixel cap that demands more than the side limit allows wins; with both limits -1 the
        // result is 1, and with only the pixel cap it is lowerBound.
        if (upperBound < lowerBound) return lowerBound;
        if (maxNumOfPixels == -1 && minSideLength == -1) return 1;
        if (minSideLength == -1) return lowerBound;
        return upperBound;
    }

    /** 计算 2 的幂次方采样率 */
    public static int computePowerOfTwoSampleSize(BitmapFactory.Options options,
                                                  int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int size;
        // Small sizes round up to the next power of two (3 becomes 4, 5 becomes 8); larger ones
        // round up to a multiple of 8, so 12 becomes 16 and 17 becomes 24.
        if (initialSize <= 8) {
            size = 1;
            while (size < initialSize) {
                size <<= 1;
            }
        } else {
            size = 8 * ((initialSize + 7) / 8);
        }
        return size;
    }

    /** 获取单例 ImageCache 实例 */
    public static ImageCache sharedInstance() {
        // Looks the instance up through ComponentRegistry.getInstance and casts it to ImageCache.
        return (ImageCache) ComponentRegistry.getInstance(ImageCache.class);
    }

    /** 将字节大小格式化为 KB / MB / GB 字符串 */
    public static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 236));
        String fileSizeString;
        // Zero gets its own fixed string; other sizes step by factors of 1024, so 1536 bytes
        // becomes 1.5 in the second band before the suffix is added.
        if (bytes == 0L) {
            fileSizeString = StringDecoder3.decode(new byte[]{}, 197);
        } else if (bytes < 1024L) {
            StringBuilder sb = new StringBuilder();
            sb.append(df.format(bytes * 1.0));
            sb.append(StringDecoder.decode(new byte[]{}, 181));
            fileSizeString = sb.toString();
        } else if (bytes < 1048576L) {
            StringBuilder sb7 = new StringBuilder();
            sb7.append(df.format(bytes * 1.0 / 1024));
            sb7.append(StringDecoder.decode(new byte[]{}, 198));
            fileSizeString = sb7.toString();
        } else if (bytes < 1073741824L) {
            StringBuilder sb8 = new StringBuilder();
            sb8.append(df.format(bytes * 1.0 / 1024 / 1024));
            sb8.append(StringDecoder3.decode(new byte[]{}, 89));
            fileSizeString = sb8.toString();
        } else {
            StringBuilder sb9 = new StringBuilder();
            sb9.append(df.format(bytes * 1.0 / 1024 / 1024 / 1024));
            sb9.append(StringDecoder3.decode(new byte[]{}, 136));
            fileSizeString = sb9.toString();
        }
        return fileSizeString;
    }
}

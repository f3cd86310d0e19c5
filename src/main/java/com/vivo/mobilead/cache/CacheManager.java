/*
 * Stores downloaded content on local storage in three DiskLruCache stores and one plain directory,
 * all addressed by a hex digest of the caller's key so that strings such as URLs become usable
 * file names. initCaches opens every store under the app cache directory and must run first, since
 * each store field stays null until then. Writes go through putEntry, which copies an InputStream
 * into the chosen store, or through putToDirectory, which hands the stream to FileUtils.extractZip
 * for a path named after the hash and records that path in an in-memory LRU whose evictions delete
 * files. Reads of the main store return raw bytes, a File, decoded bitmaps, image bounds or a
 * sample size, and the image reads close their stream and snapshot in finally blocks. One shared
 * instance is reached through getInstance.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.task.ThreadUtils;
import com.vivo.mobilead.util.FetchTask;
import com.vivo.mobilead.util.CloseUtils;
import com.vivo.mobilead.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import protect.strings.runtime.codec.impl.StringDecoder;
import protect.strings.runtime.codec.impl.StringDecoder2;

public class CacheManager {

    /**
     * Log tag for every LogUtils call here, including those in the anonymous LruCache, which
     * reaches it through getTag.
     */
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 183);
    /**
     * Maps a key hash to an absolute path under cacheDir; its capacity counts entries, and
     * evicting an entry deletes that path on disk.
     */
    private LruCache<String, String> pathIndex;
    /**
     * Main store, and the only one read by readBytes, getFile, getSize, the bitmap methods,
     * filterMissing and fetchAsync.
     */
    private DiskLruCache mainCache;
    private DiskLruCache secondaryCache;
    private DiskLruCache tertiaryCache;
    /**
     * Directory that openCache tag 4 scans into pathIndex; putToDirectory and getPath both build
     * paths as cacheDir/hash.
     */
    private File cacheDir;

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns the instance held by InstanceHolder; callers still need initCaches before any store
     * is usable.
     */
    public static CacheManager getInstance() {
        return CacheManager.InstanceHolder.get();
    }

    /**
     * Hashes the key's bytes (platform default charset) and hex-encodes them through toHex. An
     * empty or null key gives "". If the digest cannot be made, the decimal String.hashCode is
     * used instead, so a key with hashCode -5 yields "-5", and callers must accept either form.
     */
    private String hashKey(String key) {
        String hash;
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder2.decode(new byte[]{}, 58));
            digest.update(key.getBytes());
            byte[] digestBytes = digest.digest();
            hash = this.toHex(digestBytes);
        } catch (NoSuchAlgorithmException e) {
            hash = String.valueOf(key.hashCode());
        } catch (Exception e) {
            hash = String.valueOf(key.hashCode());
        }

        return hash;
    }

    /**
     * Like putInMain but targets the tertiary store; returns false if that store failed to open.
     */
    public boolean putInTertiary(String key, InputStream is) {
        return this.putEntry(this.tertiaryCache, key, is);
    }

    /**
     * Returns true at once when pathIndex already holds the hash, without reading the stream.
     * Otherwise the path is indexed only if FileUtils.extractZip reports success. Any exception,
     * including a null pathIndex or cacheDir before initCaches, ends in false.
     */
    public boolean putToDirectory(String key, InputStream is) {
        try {
            String hash = this.hashKey(key);
            String cached = (String) this.pathIndex.get(hash);
            if (!TextUtils.isEmpty(cached)) {
                return true;
            }

            // Same path shape that getPath rebuilds, so both agree on where a key's content lives.
            String path = this.cacheDir.getAbsolutePath().concat(File.separator).concat(hash);
            boolean success = FileUtils.extractZip(path, is);
            if (success) {
                this.pathIndex.put(hash, path);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Passes the hashed key and index 0 to the main store and returns the File it gives back; any
     * exception is logged and gives null.
     */
    public File getFile(String key) {
        try {
            String hash = this.hashKey(key);
            return this.mainCache.a(hash, 0);
        } catch (Exception e) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 36) + e.getMessage());
        } finally {
            DiskLruCache.a((DiskLruCache.Snapshot) null);
        }

        return null;
    }

    /**
     * Returns the indexed path when present. Otherwise it checks whether cacheDir/hash exists,
     * re-indexes that file and returns its path, or returns "" when nothing is there. There is no
     * try block, so initCaches must already have set pathIndex and cacheDir.
     */
    public String getPath(String key) {
        String hash = this.hashKey(key);
        String cached = this.pathIndex.get(hash);
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }

        String path = this.cacheDir.getAbsolutePath().concat(File.separator).concat(hash);
        File extracted = new File(path);
        if (extracted.exists()) {
            String absolutePath = extracted.getAbsolutePath();
            // Re-adding can push out the least recently used entry, and that entry's file is then
            // deleted.
            this.pathIndex.put(hash, absolutePath);
            return absolutePath;
        }
        return "";
    }

    /**
     * The three existsIn methods each delegate to existsEntry with one store; a store that failed
     * to open reports false.
     */
    public boolean existsInSecondary(String key) {
        return this.existsEntry(this.secondaryCache, key);
    }

    public boolean existsInMain(String key) {
        return this.existsEntry(this.mainCache, key);
    }

    public boolean existsInTertiary(String key) {
        return this.existsEntry(this.tertiaryCache, key);
    }

    private CacheManager() {
    }

    /**
     * Opens the four stores, each in its own directory under the app cache dir. The main store
     * gets 20971520 (20 MiB) and the other two get 10485760 (10 MiB); the 50 for tag 4 becomes the
     * pathIndex entry count. Calling this again replaces the fields with newly opened stores.
     */
    public void initCaches(Context ctx) {
        this.openCache(1, ctx, StringDecoder.decode(new byte[]{}, 34), 1, 1, 20971520L);
        this.openCache(2, ctx, StringDecoder2.decode(new byte[]{}, 19), 1, 1, 10485760L);
        this.openCache(3, ctx, StringDecoder2.decode(new byte[]{}, 71), 1, 1, 10485760L);
        this.openCache(4, ctx, StringDecoder2.decode(new byte[]{}, 94), 1, 1, 50L);
    }

    /**
     * Writes to the main store, which the read methods below use; returns false if that store
     * failed to open or the copy failed.
     */
    public boolean putInMain(String key, InputStream is) {
        return this.putEntry(this.mainCache, key, is);
    }

    /**
     * Reads the whole stream from snapshot.a(0) of the main-store entry into a byte array. Any
     * failure returns null, including a miss: a null snapshot makes the next call throw, and the
     * catch turns that into null. The copy loop reads through a buffer of length bytes until -1.
     */
    public byte[] readBytes(String key) {
        byte[] data = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        DiskLruCache.Snapshot snapshot = null;

        try {
            String hash = this.hashKey(key);
            snapshot = this.mainCache.b(hash);
            in = snapshot.a(0);
            if (in != null) {
                out = new ByteArrayOutputStream();
                int length = (int) snapshot.b(0);
                // an empty entry still needs room for one byte, or the read never reaches end of stream
                byte[] buffer = new byte[length == 0 ? 1 : length];
                in.mark(length);

                int l;
                while ((l = in.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, l);
                }

                out.flush();
                data = out.toByteArray();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 29) + e.getMessage());
        } finally {
            DiskLruCache.a(snapshot);

            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 43) + e.getMessage());
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 140) + e.getMessage());
                }
            }

        }

        return data;
    }

    /**
     * Returns {width, height} of the image stored under the key, or null for an empty key, an
     * unopened main store, a miss or any exception.
     */
    public int[] getImageSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else if (this.mainCache == null) {
            LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 58));
            return null;
        } else {
            InputStream is = null;
            DiskLruCache.Snapshot snapshot = null;

            int[] bounds;
            try {
                String hash = this.hashKey(key);
                snapshot = this.mainCache.b(hash);
                if (snapshot == null) {
                    return null;
                }

                is = snapshot.a(0);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the image header and fills outWidth and outHeight
                // without allocating pixels, so a large image costs no bitmap memory here.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, null, options);
                bounds = new int[]{options.outWidth, options.outHeight};
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 138) + e.getMessage());
                return null;
            } finally {
                // This finally block also runs on the early miss return and closes only what was
                // opened.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 242) + e.getMessage());
                    }
                }

                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 202) + e.getMessage());
                    }
                }

            }

            return bounds;
        }
    }

    // tags 1-3 open disk caches, tag 4 indexes a plain directory through an in-memory LRU of file paths
    private void openCache(int tag, Context context, String dirName, int valueCount, int appVersion, long limit) {
        // dirName is appended with no separator added, so any separator has to come from dirName
        // itself.
        String path = context.getCacheDir().getAbsolutePath() + dirName;
        File dir = new File(path);
        // mkdir creates only the last level; the exists check after it skips the store when
        // creation failed, leaving its field null.
        if (!dir.exists()) {
            dir.mkdir();
        }

        if (dir.exists()) {
            try {
                if (tag == 1) {
                    this.mainCache = DiskLruCache.a(dir, valueCount, appVersion, limit);
                } else if (tag == 2) {
                    this.secondaryCache = DiskLruCache.a(dir, valueCount, appVersion, limit);
                } else if (tag == 3) {
                    this.tertiaryCache = DiskLruCache.a(dir, valueCount, appVersion, limit);
                } else if (tag == 4) {
                    this.cacheDir = dir;
                    int size = (int) limit;
                    // Default LruCache sizing counts each entry as 1, so limit is a number of
                    // paths. The subclass logs every removal but deletes the old path only on
                    // eviction, not when put replaces a value or remove drops one.
                    this.pathIndex = new LruCache<String, String>(size) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtils.d(CacheManager.getTag(), key + StringDecoder2.decode(new byte[]{}, 37) + oldValue + StringDecoder2.decode(new byte[]{}, 27) + newValue);
                            if (evicted) {
                                FileUtils.deleteInBackground(oldValue);
                            }

                        }
                    };
                    // Rebuilds the index from files already on disk, using each child's name as
                    // its hash. If there are more children than the capacity, the ones pushed out
                    // during this loop are deleted by entryRemoved.
                    for (File child : dir.listFiles()) {
                        this.pathIndex.put(child.getName(), child.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 33) + e.getMessage());
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 177) + e.getMessage());
            }
        }

    }

    /**
     * Returns available() of the entry's stream as the size, or -1 for an empty key, an unopened
     * store, a miss, a null stream or an exception. Stream and snapshot are both handed to
     * CloseUtils.close afterwards.
     */
    public int getSize(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        int size = -1;
        DiskLruCache.Snapshot snapshot = null;
        InputStream is = null;

        try {
            if (this.mainCache != null) {
                String hash = this.hashKey(key);
                snapshot = this.mainCache.b(hash);
                if (snapshot != null) {
                    is = snapshot.a(0);
                    if (is == null) {
                        return size;
                    }

                    size = is.available();
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, 11) + e.getMessage());
        } finally {
            try {
                CloseUtils.close(is, snapshot);
            } catch (Exception e) {
                LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, 34) + e.getMessage());
            }

        }

        return size;
    }

    public boolean putInSecondary(String key, InputStream is) {
        return this.putEntry(this.secondaryCache, key, is);
    }

    /**
     * Copies in into the OutputStream from editor.a(0) for the hashed key, then calls editor.b()
     * and marks success. A null editor skips the copy and returns false. On IOException,
     * editor.a() is called before returning false; other exceptions return false directly. Both
     * buffered wrappers go to CloseUtils.close in finally.
     */
    public boolean putEntry(DiskLruCache targetCache, String key, InputStream in) {
        if (targetCache == null) {
            LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 16));
            return false;
        } else {
            String hash = this.hashKey(key);
            BufferedOutputStream outStream = null;
            BufferedInputStream inStream = null;
            DiskLruCache.Editor editor = null;

            boolean success = false;
            try {
                editor = targetCache.a(hash);
                if (editor != null) {
                    OutputStream os = editor.a(0);
                    outStream = new BufferedOutputStream(os, 8192);
                    inStream = new BufferedInputStream(in, 8192);

                    int dx;
                    // With 8192-byte buffers, each single-byte read and write is mostly a memory
                    // access rather than a stream call.
                    while ((dx = inStream.read()) != -1) {
                        outStream.write(dx);
                    }
                    outStream.flush();

                    editor.b();
                    success = true;
                }

                // flushed whether or not an editor was available
                targetCache.b();
            } catch (IOException e) {
                LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 193) + e.getMessage());
                if (editor != null) {
                    try {
                        editor.a();
                    } catch (Exception abortError) {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 62) + e.getMessage());
                    }
                }
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 159) + e.getMessage());
            } finally {
                try {
                    CloseUtils.close(outStream);
                    CloseUtils.close(inStream);
                } catch (Exception e) {
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 179) + e.getMessage());
                }

            }

            return success;
        }
    }

    /**
     * Builds a path string from the app cache dir, fixed segments and the key hash, but only when
     * the tertiary store has the key; otherwise returns "". Apart from existsInTertiary, the path
     * is not checked on disk.
     */
    public String buildTertiaryPath(Context ctx, String key) {
        if (this.existsInTertiary(key)) {
            try {
                StringBuilder path = new StringBuilder();
                path.append(ctx.getCacheDir().getAbsolutePath()).
                        append(StringDecoder2.decode(new byte[]{}, 98)).append(StringDecoder2.decode(new byte[]{}, 153)).append(this.hashKey(key)).append(StringDecoder2.decode(new byte[]{}, 157));
                return path.toString();
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 114) + e.getMessage());
            }
        }

        return "";
    }

    /**
     * A non-null snapshot for the hash means the entry is present. The snapshot is closed in
     * finally so the check leaves nothing open. An empty key, an unopened store, an empty hash or
     * any exception gives false.
     */
    public boolean existsEntry(DiskLruCache targetCache, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else if (targetCache == null) {
            LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 83));
            return false;
        } else {
            DiskLruCache.Snapshot snapshot = null;
            try {
                String hash = this.hashKey(key);
                if (TextUtils.isEmpty(hash)) {
                    return false;
                }

                snapshot = targetCache.b(hash);
                return snapshot != null;
            } catch (IOException e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 229) + e.getMessage());
                return false;
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 149) + e.getMessage());
                return false;
            } finally {
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 104) + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Returns the URLs missing from the main store, keeping input order and duplicates: [a, b, a]
     * with only b cached gives [a, a]. A null or empty list gives null rather than an empty list,
     * so callers must null-check.
     */
    public ArrayList<String> filterMissing(ArrayList<String> urlList) {
        if (urlList != null && !urlList.isEmpty()) {
            ArrayList<String> missing = new ArrayList<>();

            for (String url : urlList) {
                if (!this.existsInMain(url)) {
                    missing.add(url);
                }
            }

            return missing;
        } else {
            return null;
        }
    }

    /**
     * Decodes the full-size bitmap from the main-store entry. A miss, an undecodable stream
     * (decodeStream returns null) or an exception gives null. The return inside try still runs
     * finally, which closes stream and snapshot after decoding has read them.
     */
    public Bitmap getBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else if (this.mainCache == null) {
            LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 65));
            return null;
        } else {
            InputStream is = null;
            DiskLruCache.Snapshot snapshot = null;

            Bitmap bitmap;
            try {
                String hash = this.hashKey(key);
                snapshot = this.mainCache.b(hash);
                if (snapshot != null) {
                    is = snapshot.a(0);
                    Bitmap decoded = BitmapFactory.decodeStream(is);
                    return decoded;
                }

                bitmap = null;
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 72) + e.getMessage());
                bitmap = null;
                return bitmap;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 191) + e.getMessage());
                    }
                }

                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 102) + e.getMessage());
                    }
                }

            }

            return bitmap;
        }
    }

    /**
     * Computes a downscale factor for getScaledBitmap as the smaller of floor(width/reqWidth) and
     * floor(height/reqHeight), so dividing both sides by it keeps them at or above the request.
     * For a 1000x600 image, a 300x200 request gives min(3,3)=3 and a 300x400 request gives
     * min(3,1)=1. A zero in either request, a result of 1 or less, an empty key, a miss or an
     * error all give 1.
     */
    public int getSampleSize(String key, float reqWidth, float reqHeight) {
        if (!TextUtils.isEmpty(key) && (reqWidth != 0.0F || reqHeight != 0.0F)) {
            if (this.mainCache == null) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 12));
                return 1;
            } else {
                InputStream is = null;
                DiskLruCache.Snapshot snapshot = null;

                int result;
                try {
                    String hash = this.hashKey(key);
                    snapshot = this.mainCache.b(hash);
                    if (snapshot == null) {
                        return 1;
                    }

                    is = snapshot.a(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);
                    int w = options.outWidth;
                    int h = options.outHeight;
                    int ratio0 = reqWidth == 0.0F ? 1 : (int) Math.floor((double) ((float) w / reqWidth));
                    int ratio1 = reqHeight == 0.0F ? 1 : (int) Math.floor((double) ((float) h / reqHeight));
                    int ratio = Math.min(ratio0, ratio1);
                    if (ratio > 1) {
                        return ratio;
                    }

                    result = 1;
                } catch (Exception e) {
                    LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 27) + e.getMessage());
                    return 1;
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 47) + e.getMessage());
                        }
                    }

                    if (snapshot != null) {
                        try {
                            snapshot.close();
                        } catch (Exception e) {
                            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 25) + e.getMessage());
                        }
                    }

                }

                return result;
            }
        } else {
            return 1;
        }
    }

    /**
     * Decodes the main-store entry, subsampled by sampleSize when it is above 1 and at full size
     * otherwise, so a result of getSampleSize can be passed straight in. Returns null on an empty
     * key, an unopened store, a miss or an error.
     */
    public Bitmap getScaledBitmap(String key, int sampleSize) {
        if (TextUtils.isEmpty(key)) {
            return null;
        } else if (this.mainCache == null) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 34));
            return null;
        } else {
            InputStream is = null;
            DiskLruCache.Snapshot snapshot = null;
            Bitmap bitmap = null;

            try {
                String hash = this.hashKey(key);
                snapshot = this.mainCache.b(hash);
                if (snapshot != null) {
                    if (sampleSize > 1) {
                        is = snapshot.a(0);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = sampleSize;
                        bitmap = BitmapFactory.decodeStream(is, null, options);
                    } else {
                        is = snapshot.a(0);
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                }
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 1) + e.getMessage());
                bitmap = null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 133) + e.getMessage());
                    }
                }

                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, 219) + e.getMessage());
                    }
                }

            }

            return bitmap;
        }
    }

    /**
     * With a callback present, an empty key or an unopened main store gets an immediate null
     * result on the calling thread. Every other case runs a FetchTask through ThreadUtils.execute,
     * so the callback may fire on another thread.
     */
    public void fetchAsync(String key, int repeat, LoadCallback callback) {
        if ((TextUtils.isEmpty(key) || this.mainCache == null) && callback != null) {
            callback.onResult(key, null);
            return;
        }

        ThreadUtils.execute(new FetchTask(key, repeat, callback));
    }

    /**
     * Writes two lowercase hex digits per byte: masking with 255 makes negative bytes unsigned,
     * and single-digit values get a leading 0. For example, 10 becomes "0a" and -1 becomes "ff",
     * so the output is twice the byte count. A null array gives "".
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuilder ret = new StringBuilder();

            for (int i = 0; i < bytes.length; ++i) {
                String s = Integer.toHexString(bytes[i] & 255);
                if (s.length() == 1) {
                    ret.append('0');
                }

                ret.append(s);
            }

            return ret.toString();
        }
    }

    /**
     * Secondary-store counterpart of buildTertiaryPath, with its own fixed segments and the same
     * "" result on a miss.
     */
    public String buildSecondaryPath(Context ctx, String key) {
        if (this.existsInSecondary(key)) {
            try {
                StringBuilder path = new StringBuilder();
                path.append(ctx.getCacheDir().getAbsolutePath()).
                        append(StringDecoder.decode(new byte[]{}, 96)).append(StringDecoder.decode(new byte[]{}, 242)).append(this.hashKey(key)).append(StringDecoder2.decode(new byte[]{}, 167));
                return path.toString();
            } catch (Exception e) {
                LogUtils.d(TAG, StringDecoder2.decode(new byte[]{}, 146) + e.getMessage());
            }
        }

        return "";
    }

    /**
     * Holds the instance, created when this class is initialized on the first get(); the private
     * CacheManager constructor keeps other code from making more.
     */
    public static class InstanceHolder {
        private static final CacheManager instance = new CacheManager();

        public static CacheManager get() {
            return instance;
        }
    }
}

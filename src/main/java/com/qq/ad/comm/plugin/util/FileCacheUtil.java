/*
 * Resolves, creates and reads the directories and files this plugin caches into, and also writes,
 * sizes and deletes them. Many getters build on one of two bases. getRootDir sits under the
 * external cache dir, or the internal one when external is unavailable, and holds the data, temp,
 * download and splash subdirectories. getAppPrivateDir comes from Context.getDir and holds the
 * private paths. The rest sit directly in the app cache dir. Getters that check existence call
 * mkdirs whenever the directory is missing, so their result is usable at once. Getters that only
 * build a path create nothing. Key-based lookups first turn the key into a file name with hashKey.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import protect.runtime.strings.codec.text.StringDecoder;
import protect.runtime.strings.codec.text.StringDecoder2;

public class FileCacheUtil {
    /**
     * Passed as the first argument of Z.a in the failure paths of getCachedFile and
     * getCachedFileByKey.
     */
    private static final String TAG = StringDecoder2.cacheHelper(new byte[]{}, 206);

    /**
     * Subdirectory of getRootDir, created when missing. It is null only when getRootDir yields
     * null, and getCachedFile checks for that.
     */
    public static File getDataSubDir() {
        File dataSubDir;
        File rootDir = getRootDir();
        if (rootDir == null) {
            dataSubDir = null;
        } else {
            dataSubDir = new File(rootDir, StringDecoder.name(new byte[]{}, 53));
            if (!dataSubDir.exists()) {
                dataSubDir.mkdirs();
            }
        }
        return dataSubDir;
    }

    /**
     * The base is the application context's cache dir, not the given context's, so an activity and
     * a service passed here resolve to the same directory.
     */
    public static File getCacheSubDir(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), StringDecoder.name(new byte[]{}, 64));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Returns a File in the data subdirectory, or null when fileName is empty, the directory is
     * unavailable or anything throws. The returned File may not exist. When it does, its timestamp
     * is set to now, so the time records the last lookup rather than the last write.
     */
    public static File getCachedFile(String fileName) {
        File cachedFile = null;
        try {
            File dataSubDir = getDataSubDir();
            if (!(TextUtils.isEmpty(fileName) || dataSubDir == null || !dataSubDir.exists())) {
                cachedFile = new File(dataSubDir, fileName);
                if (cachedFile.exists()) {
                    cachedFile.setLastModified(System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            Z.a(TAG, StringDecoder.name(new byte[]{}, 78), e);
        }
        return cachedFile;
    }

    /**
     * Works depth-first, emptying each directory before deleting it, because File.delete fails on
     * a non-empty directory. A null argument or a plain file does nothing, so a single file is
     * never deleted here.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    deleteRecursively(file2);
                } else {
                    file2.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * A null file or empty content writes nothing, which leaves an existing file untouched instead
     * of truncating it. It encodes with the same charset constant that readString decodes with, so
     * the two round-trip. IOExceptions are swallowed and the caller gets no signal.
     */
    public static void writeString(File cacheFile, String content) {
        if (cacheFile != null && !TextUtils.isEmpty(content)) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);
                fileOutputStream.write(content.getBytes(com.qq.e.comm.plugin.h.a.a));
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Sums the lengths of regular files at any depth below file. For example, a directory with a
     * 100-byte file and a subdirectory holding a 50-byte file gives 150. A null argument or a
     * plain file returns 0, even when the file is non-empty.
     */
    public static long sizeOf(File file) {
        long totalSize = 0;
        if (file != null && file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                totalSize += file2.isDirectory() ? sizeOf(file2) : file2.length();
            }
        }
        return totalSize;
    }

    /**
     * Only builds the path under the manager's app cache dir; unlike its neighbours it never
     * creates the directory.
     */
    public static File getGlobalCacheDir() {
        return new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder.name(new byte[]{}, 57));
    }

    /**
     * Same pattern as getCacheSubDir, for a different subdirectory name.
     */
    public static File getContextCacheDir(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), StringDecoder.name(new byte[]{}, 13));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * In the download dir, the hashed key names the file that is returned, and the hashed key plus
     * a suffix string names its companion. On a hit both timestamps are set to now. A missing
     * download dir, an empty hash, a missing file or any exception gives null.
     */
    public static File getCachedFileByKey(String key) {
        try {
            File downloadDir = getDownloadDir();
            if (downloadDir == null) {
                return null;
            }

            String hashedKey = hashKey(key);
            if (TextUtils.isEmpty(hashedKey)) {
                return null;
            }

            String extension = StringDecoder.name(new byte[]{}, 23);
            File cachedFile = new File(downloadDir, hashedKey + extension);
            File cachedFile2 = new File(downloadDir, hashedKey);

            // The file is only served when its companion marker file is also present
            if (cachedFile.exists()) {
                if (cachedFile2.exists()) {
                    cachedFile2.setLastModified(System.currentTimeMillis());
                    cachedFile.setLastModified(System.currentTimeMillis());

                    Z.a(TAG, StringDecoder2.cacheHelper(new byte[]{}, 27), new Object[]{
                            cachedFile2.getName()
                    });
                    return cachedFile2;
                }
                // A suffixed file without its unsuffixed partner is removed so it is not found
                // again, and the method falls through to null.
                cachedFile.delete();
            }
        } catch (Exception e) {
            Z.a(TAG, StringDecoder.name(new byte[]{}, 50), e);
        }
        return null;
    }

    /**
     * Context.getExternalCacheDir returns null when shared storage is unavailable, and the
     * internal cache dir is used then.
     */
    public static File getExternalOrInternalCacheDir() {
        File cacheDir;
        File externalCache = GDTADManager.getInstance().getAppContext().getApplicationContext().getExternalCacheDir();

        File internalCache = GDTADManager.getInstance().getAppContext().getApplicationContext().getCacheDir();
        if (externalCache == null) {
            cacheDir = internalCache;
        } else {
            cacheDir = externalCache;
        }
        return cacheDir;
    }

    /**
     * Reads into a buffer sized by available() and decodes it with writeString's charset constant.
     * A null or missing file, or an IOException, gives null. Any other throwable propagates after
     * the stream is closed.
     */
    public static String readString(@Nullable File file) {
        FileInputStream fileInputStream = null;
        String content = null;
        if (file != null && file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                byte[] bytes = new byte[fileInputStream.available()];
                fileInputStream.read(bytes);
                content = new String(bytes, com.qq.e.comm.plugin.h.a.a);
            } catch (IOException e) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                return content;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
            // Success path: the stream is closed here, and a failed close does not discard the
            // decoded content.
            try {
                fileInputStream.close();
            } catch (IOException ignored) {
            }
        }
        return content;
    }

    /**
     * Used by getCachedFileByKey and getHashedFile; both treat an empty result as no file.
     */
    public static String hashKey(String plainText) {
        return Md5Util.encode(plainText);
    }

    /**
     * Never returns null itself. The tree therefore lives on shared storage when an external cache
     * dir exists and in internal cache otherwise.
     */
    public static File getRootDir() {
        File cacheDirOrExternal = getExternalOrInternalCacheDir();

        File rootDir = new File(cacheDirOrExternal, StringDecoder2.cacheHelper(new byte[]{}, 140));
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    /**
     * Maps a key to a hashed file name in getPrivateDir, or null when the hash is empty. Only the
     * parent directory is created; the file itself is not.
     */
    public static File getHashedFile(String key) {
        File cacheSubDir = getPrivateDir();
        if (cacheSubDir == null) {
            return null;
        }

        String hashedKey = hashKey(key);
        if (TextUtils.isEmpty(hashedKey)) {
            return null;
        }

        return new File(cacheSubDir, hashedKey);
    }

    /**
     * Context.getDir in mode 0 (MODE_PRIVATE) gives an app-private directory under the app's data
     * dir, with an "app_" prefix.
     */
    public static File getAppDataDir() {
        File file = new File(GDTADManager.getInstance().getAppContext().getDir(StringDecoder.name(new byte[]{}, 214), 0).getAbsolutePath());
        file.mkdirs();
        return file;
    }

    /**
     * Builds <getAppPrivateDir>/<fileName>/<fixed name>. The fileName directory is not created
     * here, so a writer must create it first.
     */
    public static File getAppDataFile(String fileName) {
        File appDataDir = getPathInAppDir(fileName);

        return new File(appDataDir.getAbsolutePath() + File.separator + StringDecoder2.cacheHelper(new byte[]{}, 68));
    }

    /**
     * Parent of every file getHashedFile returns; created when missing.
     */
    public static File getPrivateDir() {
        File appPrivateDir = getAppPrivateDir();

        File privateDir = new File(appPrivateDir, StringDecoder.name(new byte[]{}, 158));
        if (!privateDir.exists()) {
            privateDir.mkdirs();
        }
        return privateDir;
    }

    /**
     * String join with File.separator under getPrivateDirPath. Neither that directory nor the file
     * is created.
     */
    public static File getFileInPrivateDir(String fileName) {
        File privateDirPath = getPrivateDirPath();

        return new File(privateDirPath + File.separator + fileName);
    }

    /**
     * Same create-if-missing pattern as getDataSubDir, under getRootDir.
     */
    public static File getTempDir() {
        File temp_dir;
        File rootDir = getRootDir();
        if (rootDir == null) {
            temp_dir = null;
        } else {
            temp_dir = new File(rootDir, StringDecoder2.cacheHelper(new byte[]{}, 221));
            if (!temp_dir.exists()) {
                temp_dir.mkdirs();
            }
        }
        return temp_dir;
    }

    /**
     * fileName is appended as given and nothing is created.
     */
    public static File getPathInAppDir(String fileName) {
        File appPrivateDir = getAppPrivateDir();

        return new File(appPrivateDir.getAbsolutePath() + File.separator + fileName);
    }

    /**
     * Unlike getRootDir, this uses the internal cache dir even when external storage exists.
     * getLogDir and getApkDir do the same.
     */
    public static File getImageDir() {
        File cacheDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder2.cacheHelper(new byte[]{}, 127));

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Only builds the path, so unlike getPrivateDir the directory may not exist yet.
     */
    public static File getPrivateDirPath() {
        File file = new File(getAppPrivateDir().getAbsolutePath() + File.separator + StringDecoder.name(new byte[]{}, 119));
        return file;
    }

    /**
     * The base of getPrivateDir, getPathInAppDir and getPrivateDirPath. Android creates this
     * directory on demand.
     */
    public static File getAppPrivateDir() {
        return GDTADManager.getInstance().getAppContext().getDir(StringDecoder.name(new byte[]{}, 215), 0);
    }

    public static File getLogDir() {
        File cacheDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder2.cacheHelper(new byte[]{}, 248));

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public static File getApkDir() {
        File cacheDir = new File(GDTADManager.getInstance().getAppContext().getCacheDir(), StringDecoder2.cacheHelper(new byte[]{}, 26));

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * The directory that getCachedFileByKey looks in; created when missing.
     */
    public static File getDownloadDir() {
        File downloadDir;
        File rootDir = getRootDir();
        if (rootDir == null) {
            downloadDir = null;
        } else {
            downloadDir = new File(rootDir, StringDecoder2.cacheHelper(new byte[]{}, 239));
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
        }
        return downloadDir;
    }

    /**
     * Same create-if-missing pattern as the other getRootDir subdirectories.
     */
    public static File getSplashDir() {
        File splashDir;
        File rootDir = getRootDir();
        if (rootDir == null) {
            splashDir = null;
        } else {
            splashDir = new File(rootDir, StringDecoder2.cacheHelper(new byte[]{}, 203));
            if (!splashDir.exists()) {
                splashDir.mkdirs();
            }
        }
        return splashDir;
    }
}

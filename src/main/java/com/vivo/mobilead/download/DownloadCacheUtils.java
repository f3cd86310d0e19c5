/*
 * Manages the download cache: it builds cache paths from encoded names, checks and deletes cached
 * files and APKs, and trims both the DownloadManager's task list and the cache directory toward
 * five entries. getCacheFilePath and getApkPath both name files through encodeFileName, and
 * findDownloadId compares task hints against that same encoding. Below API 24 the cache path and
 * the cleanup directory move to external storage. Most methods swallow exceptions, so a failure
 * leaves files or tasks unchanged and gives no signal.
 */
package com.vivo.mobilead.download;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.manager.SdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import strguard.runtime.core.text.decode.StringDecoder;
import strguard.runtime.core.text.decode.StringDecoder2;

public class DownloadCacheUtils {
    /**
     * Builds the path by appending a decoded separator and the encoded name to the app cache
     * directory; a null context or an empty name yields an empty string.
     */
    public static String getCacheFilePath(Context c, String fileName) {

        if (c == null || TextUtils.isEmpty(fileName)) {
            return "";
        }

        String filePath = c.getCacheDir() + StringDecoder2.decode(new byte[]{}, 127) + DownloadCacheUtils.encodeFileName(fileName);
        // Below API 24 the path moves under external storage; if reading that root throws, the
        // cache path built above is kept.
        if(Build.VERSION.SDK_INT < 24) {
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder2.decode(new byte[]{}, 135) + StringDecoder.name(new byte[]{}, 50) + DownloadCacheUtils.encodeFileName(fileName);
            } catch (Exception e) {
            }
        }
        return filePath;
    }

    /**
     * 暂停所有下载任务
     */
    public static void pauseAllDownloads() {
        try {
            // A query with no filters; each returned task is paused by id, and an exception ends
            // the loop silently, with the earlier tasks already paused.
            List<DownloadInfo> di = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (di != null && di.size() > 0) {
                for (DownloadInfo info : di) {
                    DownloadManager.getInstance().pause(info.getId());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Encodes the name as URL-safe Base64 without line breaks and adds a fixed suffix, so slashes
     * and plus signs never appear in the name; for example "ab" becomes "YWI=" plus the suffix,
     * because padding is kept.
     */
    public static String encodeFileName(String fileName) {

        // This fallback is returned when encoding throws, including for a null fileName.
        String encodeName = StringDecoder.name(new byte[]{}, 74);

        try {
            // getBytes uses the platform default charset, while the encoded bytes are turned back
            // into text with a named charset.
            encodeName = new String(Base64.encode(fileName.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE), StringDecoder.name(new byte[]{}, 156));
            encodeName = encodeName + StringDecoder.name(new byte[]{}, 246);
        } catch (Exception e) {
        }
        return encodeName;
    }

    /**
     * 控制下载数量，超过5个时从最早的开始清除
     */
    public static void cleanupOldDownloads() {
        try {
            // Names of the tasks that remain, used later so that files still tracked by the
            // manager are not deleted from disk.
            List<String> downloadingFileList = new ArrayList<String>();
            final List<DownloadInfo> di = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (di != null && di.size() > 0) {
                for (DownloadInfo info : di) {
                    //获得正在下载的文件
                    downloadingFileList.add(info.getFileName());
                }
                // Tasks at the front of the query result are cancelled until five remain; each
                // loses its file and a companion file with an extra suffix, and its name leaves
                // the kept list.
                while (di.size() > 5) {
                    DownloadInfo info = di.remove(0);
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName());
                    deleteFile(info.getFileName() + StringDecoder2.decode(new byte[]{}, 236));
                    downloadingFileList.remove(info.getFileName());
                }
            }
            Context context = SdkManager.getInstance().getContext();
            if (context != null) {
                // The cleanup directory is a subfolder of the cache directory, or of external
                // storage below API 24, matching the branch in getCacheFilePath.
                File dir = new File(context.getCacheDir() + StringDecoder.name(new byte[]{}, 199));
                if(Build.VERSION.SDK_INT < 24) {
                    try {
                        dir = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder.name(new byte[]{}, 67) + StringDecoder2.decode(new byte[]{}, 214));
                    } catch (Exception e) {
                    }
                }
                File files[] = dir.listFiles();
                List<String> tempFiles = new ArrayList<String>();
                List<String> apkFiles = new ArrayList<String>();
                // Entries are split by suffix into temporary files and everything else, in
                // listFiles order, which the platform does not specify.
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        String path = file.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            if (path.endsWith(StringDecoder.name(new byte[]{}, 142))) {
                                tempFiles.add(path);
                            } else {
                                apkFiles.add(path);
                            }
                        }
                    }
                    int tempSize = tempFiles.size();
                    // The counter caps passes at one fewer than the starting count, so the loop
                    // ends even when the first entry is kept and never removed; a decoded fragment
                    // is stripped from the path before it is checked against task names and
                    // deleted.
                    for (int i = 1; tempFiles.size() > 5 && i < tempSize; i++) {
                        String tempPath = tempFiles.get(0).replace(StringDecoder2.decode(new byte[]{}, 58), "");
                        if (!downloadingFileList.contains(tempPath)) {
                            new File(tempPath).delete();
                            tempFiles.remove(tempPath);
                        }
                    }

                    int apkSize = apkFiles.size();
                    // The same bounded trimming applies to the remaining files; only paths not
                    // tracked by a task are deleted.
                    for (int k = 1; apkFiles.size() > 5 && k < apkSize; k++) {
                        String apkPath = apkFiles.get(0);
                        if (!downloadingFileList.contains(apkPath)) {
                            new File(apkPath).delete();
                            apkFiles.remove(apkPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断缓存区是否有下载好的文件（大小按KB比较，允许误差10KB）
     */
    public static boolean isCachedFileValid(Context c, String fileName, long fileSize) {

        // Sizes are compared in whole KB with integer division and strict bounds. A 102,400-byte
        // file is 100 KB, so it passes for fileSize 100 but fails for 110, since 100 is not above
        // 100. A missing file fails exists().
        if (c == null || TextUtils.isEmpty(fileName)) {
            return false;
        }

        String path = getCacheFilePath(c, fileName);
        File localFile = new File(path);
        long localfileSize = localFile.length() / 1024;
        if (localFile.exists() && localfileSize > (fileSize - 10) && localfileSize < (fileSize + 10)) {
            return true;
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        // Empty paths are ignored, and the result of delete is discarded, so a missing file is not
        // an error.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        try {
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
        }
    }

    /**
     * 清除超过两天的下载，并控制缓存文件数量
     */
    public static void cleanExpiredDownloads() {
        try {
            List<String> downloadingFileList = new ArrayList<String>();
            final List<DownloadInfo> di = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (di != null && di.size() > 0) {
                for (DownloadInfo info : di) {
                    //清除超过两天的下载
                    if ((System.currentTimeMillis() - info.getLastMod()) > 48L * 60L * 60L * 1000L) {
                        DownloadManager.getInstance().cancel(info.getId());
                        deleteFile(info.getFileName());
                        deleteFile(info.getFileName() + StringDecoder2.decode(new byte[]{}, 116));
                    } else {
                        //获得正在下载的文件
                        downloadingFileList.add(info.getFileName());
                    }
                }
                // Expired tasks are still in the list, so they count toward the limit of five and
                // may be cancelled a second time here.
                while (di.size() > 5) {
                    DownloadInfo info = di.remove(0);
                    DownloadManager.getInstance().cancel(info.getId());
                    deleteFile(info.getFileName());
                    deleteFile(info.getFileName() + StringDecoder.name(new byte[]{}, 252));
                    downloadingFileList.remove(info.getFileName());
                }
            }
            Context context = SdkManager.getInstance().getContext();
            if (context != null) {
                // The same directory choice and suffix-based trimming as in cleanupOldDownloads.
                File dir = new File(context.getCacheDir() + StringDecoder.name(new byte[]{}, 176));
                if(Build.VERSION.SDK_INT < 24) {
                    try {
                        dir = new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder2.decode(new byte[]{}, 132) + StringDecoder.name(new byte[]{}, 253));
                    } catch (Exception e) {
                    }
                }
                File files[] = dir.listFiles();
                List<String> tempFiles = new ArrayList<String>();
                List<String> apkFiles = new ArrayList<String>();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        String path = file.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            if (path.endsWith(StringDecoder2.decode(new byte[]{}, 46))) {
                                tempFiles.add(path);
                            } else {
                                apkFiles.add(path);
                            }
                        }
                    }
                    int tempSize = tempFiles.size();
                    for (int i = 1; tempFiles.size() > 5 && i < tempSize; i++) {
                        String tempPath = tempFiles.get(0).replace(StringDecoder2.decode(new byte[]{}, 79), "");
                        if (!downloadingFileList.contains(tempPath)) {
                            new File(tempPath).delete();
                            tempFiles.remove(tempPath);
                        }
                    }

                    int apkSize = apkFiles.size();
                    for (int k = 1; apkFiles.size() > 5 && k < apkSize; k++) {
                        String apkPath = apkFiles.get(0);
                        if (!downloadingFileList.contains(apkPath)) {
                            new File(apkPath).delete();
                            apkFiles.remove(apkPath);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns the id of the first task for this url whose hint equals the encoded path, with or
     * without an extra suffix; an empty url, no match or any failure gives -1.
     */
    public static long findDownloadId(String url, String path) {
        if (TextUtils.isEmpty(url)) {
            return -1L;
        }
        long downloadId = -1L;
        try {
            List<DownloadInfo> di = DownloadManager.getInstance().queryDownloads(null, new String[] {url}, null);
            if (di != null && di.size() > 0) {
                for (DownloadInfo info : di) {
                    // A null path does not throw here, because encodeFileName then returns its
                    // fallback.
                    if (DownloadCacheUtils.encodeFileName(path).equals(info.getHint()) || (DownloadCacheUtils.encodeFileName(path) + StringDecoder2.decode(new byte[]{}, 205)).equals(info.getHint())) {
                        downloadId = info.getId();
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        return downloadId;
    }

    /**
     * 删除已下载好的缓存文件
     */
    public static void deleteCachedFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // The url itself serves as the file name, so this deletes whatever getCacheFilePath
            // maps it to; without a context the path is empty and nothing is deleted.
            File file = new File(getCacheFilePath(SdkManager.getInstance().getContext(), url));
            file.delete();
        } catch (Exception e) {
        }
    }

    /** The file name hint of an address's download. */
    public static String getFileName(String url) {
        return encodeFileName(url);
    }

    /** Where the download manager keeps the app of this address (in the cache folder, under its hint). */
    public static String getApkPath(Context c, String url) {
        // Unlike getCacheFilePath, this always uses the app cache directory joined by File, with
        // no external-storage case, and a null context throws.
        return new File(c.getCacheDir(), getFileName(url)).getPath();
    }

    /** A downloaded app that is there and, when the ad names a version, parses as at least that version. */
    public static boolean isApkValid(Context c, String url, int versionCode) {
        if (c == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String path = getApkPath(c, url);
        // length() is 0 for a missing file, so this check also rejects absent or empty files.
        if (new File(path).length() <= 0) {
            return false;
        }
        if (versionCode <= 0) {
            return true;
        }
        // getPackageArchiveInfo returns null when the file does not parse as a package, which
        // counts as invalid; a required version of 20 passes for any archive of version 20 or
        // higher.
        android.content.pm.PackageInfo info = c.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && info.versionCode >= versionCode;
    }

    public static void deleteApk(String url) {
        Context context = SdkManager.getInstance().getContext();
        // Without a context or a url, nothing happens.
        if (context != null && !TextUtils.isEmpty(url)) {
            deleteFile(getApkPath(context, url));
        }
    }

    /** After a finished download: the download cache keeps its latest few. */
    public static void cleanCache() {
        // Only the count-based trim runs here; the 48-hour expiry in cleanExpiredDownloads does
        // not.
        cleanupOldDownloads();
    }
}

/*
 * Keeps the ad cache within a size limit by deleting its oldest expired files. trimCache sums the
 * sizes of the splash, data and download directories and compares the total with a configured cap.
 * If the cap is reached, it asks deleteExpiredFiles to free the excess. That method walks each
 * directory through the recursive deleteFiles, which sorts entries by modification time, removes
 * only files older than the configured expiry window, and stops once enough bytes are freed.
 * cleanAsync runs the same trim on a shared thread pool.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import obfuscated.strings.runtime.decoder.impl.PrimaryStringDecoder;
import obfuscated.strings.runtime.decoder.impl.SecondaryStringDecoder;

public class CacheCleaner {
    private static final String logTag = SecondaryStringDecoder.decode(new byte[0], 243);

    public static String getTag() {
        return logTag;
    }

    // Deletes accepted files (oldest first) until about j bytes are freed; returns the freed byte count
    public long deleteFiles(File file, long j, FileFilter fileFilter, Comparator<File> comparator) {
        StringBuilder sb;
        String str;
        long j2 = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                // An empty directory is removed outright and adds 0 to the freed count.
                if (file.listFiles().length == 0) {
                    sb = new StringBuilder();
                    sb.append(PrimaryStringDecoder.decode(new byte[0], 188));
                    sb.append(file.getAbsolutePath());
                    str = sb.toString();
                    PluginLogger.debug(logTag, str);
                    file.delete();
                } else {
                    File[] listFiles = file.listFiles(fileFilter);
                    // listFiles returns null when the directory cannot be read, and then nothing
                    // is freed.
                    if (listFiles == null) {
                        return 0;
                    }
                    // Sorting with the modified-time comparator puts the oldest accepted entries
                    // first, so they are deleted before newer ones.
                    Arrays.sort(listFiles, comparator);
                    for (File file2 : listFiles) {
                        if (j2 < j) {
                            // Each child gets only the remaining target j - j2; for example, a 10
                            // MB target with 4 MB already freed passes 6 MB on.
                            j2 += deleteFiles(file2, j - j2, fileFilter, comparator);
                        }
                    }
                    // The directory itself is deleted only if this pass left it empty, and
                    // removing it adds no bytes to the count.
                    if (file.listFiles().length != 0) {
                        return j2;
                    }
                    sb = new StringBuilder();
                    sb.append(SecondaryStringDecoder.decode(new byte[0], 61));
                    sb.append(file.getAbsolutePath());
                    str = sb.toString();
                    PluginLogger.debug(logTag, str);
                    file.delete();
                }
            } else if (file.isFile()) {
                try {
                    // The length is read before deleting, since a deleted file reports 0, and it
                    // is counted only if delete succeeds.
                    long length = file.length();
                    if (file.delete()) {
                        PluginLogger.debug(logTag, PrimaryStringDecoder.decode(new byte[0], 68) + file.getAbsolutePath());
                        return length;
                    }
                } catch (Exception e) {
                    PluginLogger.error(logTag, SecondaryStringDecoder.decode(new byte[0], 158) + file.getAbsolutePath(), e);
                }
            }
        }
        return j2;
    }

    public long sumFileSize(List<File> list) {
        long j = 0;
        if (list != null && !list.isEmpty()) {
            for (File file : list) {
                j += FileCacheUtil.sizeOf(file);
            }
        }
        return j;
    }

    public void deleteExpiredFiles(List<File> list, long j) {
        // Nothing happens for a null or empty list or for a target that is not positive.
        if (list != null && !list.isEmpty() && j > 0) {
            PluginLogger.debug(logTag, PrimaryStringDecoder.decode(new byte[0], 114) + SizeFormatter.formatMegabytes(j));
            final long expireTime = getExpireTime();
            final int expireHours = getExpireHours();
            Comparator<File> modifiedTimeComparator = getModifiedTimeComparator();
            // Only files last modified before the expiry time may be deleted
            FileFilter r1 = new FileFilter() {
                public boolean accept(File file) {
                    // Entries modified at or after the expiry time are kept, and the kept entry is
                    // logged.
                    if (file.lastModified() < expireTime) {
                        return true;
                    }
                    PluginLogger.debug(CacheCleaner.getTag(), PrimaryStringDecoder.decode(new byte[0], 111) + expireHours + PrimaryStringDecoder.decode(new byte[0], 178) + file.getAbsolutePath());
                    return false;
                }
            };
            long j2 = 0;
            for (File file : list) {
                // Later directories are skipped once the freed total reaches the target j.
                if (j2 < j) {
                    j2 += deleteFiles(file, j, r1, modifiedTimeComparator);
                }
            }
            PluginLogger.debugFormat(logTag, PrimaryStringDecoder.decode(new byte[0], 157), new Object[]{SizeFormatter.formatMegabytes(j2)});
        }
    }

    public boolean isLimitReached(long j, long j2) {
        // A limit that is not positive counts as no limit: it is logged and never triggers a trim.
        if (j2 <= 0) {
            PluginLogger.debugFormat(logTag, PrimaryStringDecoder.decode(new byte[0], 88), new Object[]{Long.valueOf(j2)});
            return false;
        } else if (j >= j2) {
            return true;
        } else {
            return false;
        }
    }

    public void cleanAsync() {
        // trimCache catches its own exceptions, so the background task ends quietly if the trim
        // fails.
        ThreadPools.cachedThreadPoolRef.execute(new Runnable() {
            public void run() {
                CacheCleaner.this.trimCache();
            }
        });
    }

    public List<File> getCacheDirs() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(FileCacheUtil.getSplashDir());
        arrayList.add(FileCacheUtil.getDataSubDir());
        arrayList.add(FileCacheUtil.getDownloadDir());
        return arrayList;
    }

    public long getTotalCacheSize() {
        return sumFileSize(getCacheDirs());
    }

    public int getExpireHours() {
        // The expiry window is read from the getSM() object as whole hours, with 72 passed as the
        // fallback.
        return GDTADManager.getInstance().getSM().getInteger(PrimaryStringDecoder.decode(new byte[0], 240), 72);
    }

    public Comparator<File> getModifiedTimeComparator() {
        return new Comparator<File>() {
            public int compare(File file, File file2) {
                long lastModified = file.lastModified();
                long lastModified2 = file2.lastModified();
                if (lastModified < lastModified2) {
                    return -1;
                }
                // Older files sort first, and equal modification times compare as 0.
                return lastModified == lastModified2 ? 0 : 1;
            }
        };
    }

    public long getExpireTime() {
        // Subtracts the window in milliseconds from now; for example, 72 hours is 72 * 60 * 60 *
        // 1000 = 259,200,000 ms back.
        return System.currentTimeMillis() - ((long) (getExpireHours() * 60 * 60 * 1000));
    }

    public long getMaxCacheBytes() {
        // Converts megabytes to bytes in long arithmetic; the fallback of 500 gives 500 * 1024 *
        // 1024 = 524,288,000 bytes.
        return GDTADManager.getInstance().getSM().getInteger(PrimaryStringDecoder.decode(new byte[0], 153), 500) * 1024L * 1024L;
    }

    public void trimCache() {
        String str = logTag;
        PluginLogger.debug(str, PrimaryStringDecoder.decode(new byte[0], 7));
        try {
            List cacheDirs = getCacheDirs();
            long sumFileSize = sumFileSize(cacheDirs);
            long maxCacheBytes = getMaxCacheBytes();
            if (isLimitReached(sumFileSize, maxCacheBytes)) {
                // Only the excess over the cap is requested; for example, 600 MB used against a
                // 500 MB cap asks for 100 MB, though only expired files can be freed.
                deleteExpiredFiles(cacheDirs, sumFileSize - maxCacheBytes);
                return;
            }
            // Under the cap, only the current size and the cap are logged.
            PluginLogger.debugFormat(str, SecondaryStringDecoder.decode(new byte[0], 228), new Object[]{SizeFormatter.formatMegabytes(sumFileSize), SizeFormatter.formatMegabytes(maxCacheBytes)});
        } catch (Exception e) {
            // Any failure during the trim is logged rather than thrown.
            PluginLogger.error(logTag, SecondaryStringDecoder.decode(new byte[0], 145), e);
        }
    }
}

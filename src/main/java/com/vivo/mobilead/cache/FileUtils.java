/*
 * Unpacks a zip stream into a directory and deletes file trees, either directly or on a background
 * task. extractZip creates the target folder and any missing parents through makeDirs and
 * createFileWithParents, then copies each entry through one buffer. It reports success as a
 * boolean instead of throwing. deleteInBackground hands a path to ThreadUtils and runs
 * deleteRecursively under the FileUtils class lock, so deletions started there run one at a time.
 */
package com.vivo.mobilead.cache;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtils;
import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.util.task.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;

public class FileUtils {

    /**
     * Returns false, after logging, when any step throws or when an entry name contains the
     * rejected marker string; entries written before that point stay on disk. Each entry path is
     * homePath followed by the entry name, so the name decides where under the target folder the
     * entry lands.
     */
    public static boolean extractZip(String targetAbsolutePath, InputStream inputStream) {
        File unzippedFolder = new File(targetAbsolutePath);
        ZipInputStream zis = null;
        OutputStream fileOut = null;
        boolean isSuccess = true;
        try {
            if (!unzippedFolder.exists()) {
                makeDirs(unzippedFolder);
            }
            String homePath = unzippedFolder.getAbsolutePath() + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 83);
            // ZipInputStream(InputStream, Charset) is only available from API 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The charset chosen here decodes entry names; older platforms use the
                // single-argument constructor, which decodes names as UTF-8.
                Charset cs = Charset.forName(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 23));
                zis = new ZipInputStream(inputStream, cs);
            } else {
                zis = new ZipInputStream(inputStream);
            }
            ZipEntry zipEntry = null;
            byte[] buffer = new byte[20480];
            while ((zipEntry = zis.getNextEntry()) != null) {
                File filePathName = new File(homePath + zipEntry.getName());
                int size = 0;
                String name = zipEntry.getName();
                // The check runs before anything is written for the entry, so a matching name
                // aborts the whole extraction at that entry and later entries are skipped.
                if (name.contains(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 131))) {
                    isSuccess = false;
                    break;
                }
                if (zipEntry.isDirectory()) {
                    makeDirs(filePathName);
                } else {
                    try {
                        // An existing file is removed first so createNewFile starts from an empty
                        // file; a failed delete is ignored, and the FileOutputStream below
                        // truncates the file anyway.
                        if (filePathName.exists()) {
                            filePathName.delete();
                        }
                    } catch (Exception e) {
                    }
                    createFileWithParents(filePathName);
                    fileOut = new FileOutputStream(filePathName);
                    // Copies at most 4096 bytes per read into the buffer until read returns -1 at
                    // the end of the entry.
                    while (true) {
                        size = zis.read(buffer, 0, 4096);
                        // an empty read is retried once before it counts as an error
                        if (size == 0) {
                            size = zis.read(buffer, 0, 4096);
                        }
                        if (size < 0) {
                            break;
                        }
                        // Reaching here means the retry also returned 0; the IOException goes to
                        // the outer catch, which makes the method return false.
                        if (size == 0) {
                            closeQuietly(fileOut);
                            throw new IOException(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 33));
                        }
                        fileOut.write(buffer, 0, size);
                    }
                    closeQuietly(fileOut);
                }
            }
        } catch (Exception e) {
            isSuccess = false;
            String errorStr = e.getMessage();
            LogUtils.logError(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 239), errorStr);
        } finally {
            // fileOut still refers to the last entry's stream, which the normal path has already
            // closed; flush errors are swallowed, and closing again goes through closeQuietly, so
            // its errors are swallowed too.
            if (fileOut != null) {
                try {
                    fileOut.flush();
                } catch (Exception e) {
                }
                closeQuietly(fileOut);
            }
            if (zis != null) {
                closeQuietly(zis);
            }
        }
        return isSuccess;
    }

    /**
     * Deletes children before their directory because a directory must be empty to be deleted;
     * null or missing files are ignored, and failed deletes are not reported.
     */
    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        deleteRecursively(f);
                    }
                }
            }
            file.delete();
        }
    }

    /**
     * Creates missing ancestors top-down: for /a/b/c where only /a exists, c and b are pushed,
     * then b and c are created in that order. After the first failed mkdir the rest are skipped
     * and false is returned; an existing path or null yields true.
     */
    private static boolean makeDirs(File file) {
        boolean ok;
        try {
            Stack<File> stack = new Stack<File>();
            while (file != null && !file.exists()) {
                stack.push(file);
                file = file.getParentFile();
            }
            ok = true;
            while (stack.size() > 0) {
                File f = stack.pop();
                if (ok) {
                    ok = f.mkdir();
                } else {
                    ok = false;
                }
            }
        } catch (Exception e) {
            ok = false;
        }
        return ok;
    }

    /**
     * Swallows every Throwable from close, including errors.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Returns at once; null or empty paths are skipped, and failures are logged rather than
     * rethrown. The class lock only orders this work with other code that also locks
     * FileUtils.class.
     */
    public static void deleteInBackground(final String path) {
        ThreadUtils.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (!TextUtils.isEmpty(path)) {
                        synchronized (FileUtils.class) {
                            FileUtils.deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    String errorStr = e.getMessage();
                    LogUtils.logError(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 225), errorStr);
                }
            }
        });
    }

    /**
     * Returns false when the file already exists, since createNewFile does not replace it;
     * IOExceptions propagate to the caller.
     */
    private static boolean createFileWithParents(File filePathName) throws IOException {
        File fileParent = filePathName.getParentFile();
        if (fileParent != null && !fileParent.exists()) {
            makeDirs(fileParent);
        }
        try {
            return filePathName.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }
}

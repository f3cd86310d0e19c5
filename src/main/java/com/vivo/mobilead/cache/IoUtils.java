/*
 * Holds the charset that LineReader requires, plus helpers for emptying a directory tree and
 * closing streams.
 */
package com.vivo.mobilead.cache;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public final class IoUtils {
    /**
     * LineReader's constructor rejects any charset not equal to this one.
     */
    public static final Charset charset = Charset.forName(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 156));

    static {
        Charset.forName(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 116));
    }


    /**
     * Empties the directory but keeps it, emptying each subdirectory before deleting it. A null
     * listing (not a directory, or unreadable) or the first failed delete throws IOException,
     * leaving anything not yet processed in place.
     */
    public static void deleteDirectoryContents(File directory) throws IOException {
        // 获取当前目录下的所有文件和子目录
        File[] files = directory.listFiles();
        if(files == null){
            throw new IOException(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 216) + directory);
        }else {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectoryContents(file);
                }
                // 删除子文件或子文件夹
                if (!file.delete()) {
                    throw new IOException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 111) + file);
                }
            }
        }
    }
    /**
     * Unlike the FileUtils version, runtime exceptions from close are rethrown and only checked
     * exceptions are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if(closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }

        }
    }
}

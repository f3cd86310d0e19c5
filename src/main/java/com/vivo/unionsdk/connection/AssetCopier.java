/*
 * Copies a bundled asset into a file on disk and deletes files and directories recursively. The
 * constructor stores the application context and callback, builds a main-looper handler and a
 * cache path under the app's files directory, while both static helpers work without an instance.
 * copyAsset first wipes and recreates the destination's parent directory, makes sure the
 * destination file exists, then streams the asset into it in 8 KB chunks and reports success as a
 * boolean.
 */
package com.vivo.unionsdk.connection;

import android.content.Context;
import android.os.Handler;

import com.vivo.unionsdk.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stringprotect.runtime.internal.decoder.impl.StringDecoder;
import stringprotect.runtime.internal.decoder.impl.StringDecoder2;

public final class AssetCopier {
    private Context context = null;
    private String cachePath;
    private Handler handler = null;
    private Callback callback;

    public interface Callback {
    }

    public AssetCopier(Context context, Callback callback) {
        // Holding the application context rather than the passed one keeps the copier from pinning
        // a short-lived component such as an Activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
        handler = new Handler(this.context.getMainLooper());
        // The cache path is the app's internal files directory joined by a separator to a decoded
        // name.
        cachePath = this.context.getFilesDir().getAbsolutePath() + File.separator
                + StringDecoder.decode(new byte[]{}, 136);
    }

    // 递归的删除文件*********************Start
    public static void deleteRecursively(File file) {
        // try to delete the file
        if (file == null) {
            return;
        }
        // Deletes depth-first so each directory is already empty when its own delete runs; null,
        // or a path that is neither file nor directory (such as one that does not exist), returns
        // without doing anything.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            // listFiles can return null, so both null and empty arrays fall through to deleting
            // the directory itself; delete results are ignored.
            File files[] = file.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            } else {
                file.delete();
            }
        } else {
            return;
        }
    }

    // 递归的删除文件*********************End

    // copy文件方法
    public static boolean copyAsset(Context ctx, String assetName, File dest) {
        // The whole parent directory is deleted before copying, so sibling files of dest go too;
        // for dest files/x/a.bin everything in files/x is removed, then files/x is recreated.
        final File directory = dest.getParentFile();
        if (directory != null) {
            deleteRecursively(directory);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        // 如果该文件没有被创建
        if (!dest.exists()) {
            // A createNewFile failure is only logged; the existence check below decides whether to
            // give up.
            try {
                dest.createNewFile();
            } catch (IOException e) {
                Logger.error(StringDecoder2.decode(new byte[]{}, 190), StringDecoder2.decode(new byte[]{}, 131), e);
            }
        }
        // 如果还是不存在
        if (!dest.exists()) {
            Logger.error(StringDecoder2.decode(new byte[]{}, 122), StringDecoder2.decode(new byte[]{}, 148) + dest.getAbsolutePath());
            return false;
        }

        InputStream is = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        boolean result = false;

        // The asset is opened from a decoded folder inside the assets tree, joined to assetName
        // with File.separator.
        try {
            is = ctx.getAssets().open(
                    StringDecoder2.decode(new byte[]{}, 210) + File.separator + assetName);
            // 读取流
            bis = new BufferedInputStream(is);
            // 写出流
            bos = new BufferedOutputStream(new FileOutputStream(dest));
            byte[] buffer = new byte[8192];
            int readCount;
            // read returns -1 at end of stream, and the > 0 test also stops on a 0 read; a
            // 20,000-byte asset is copied as 8192 + 8192 + 3616 bytes.
            while ((readCount = bis.read(buffer, 0, buffer.length)) > 0) {
                bos.write(buffer, 0, readCount);
            }
            bos.flush();
            bos.close();
            bis.close();
            // result becomes true only after the flush and both closes succeed; any exception
            // leaves it false, is logged at info level and may leave a partly written dest.
            result = true;
        } catch (Exception e) {
            Logger.info(StringDecoder.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 244), e);
        } finally {
            // Closes whichever streams were opened, swallowing errors, so a failure midway still
            // releases the asset and file handles.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return result;
    }

    public String getCachePath() {
        return null;
    }

}

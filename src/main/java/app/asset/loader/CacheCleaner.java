/*
 * Wipes the app's storage areas by deleting directory trees. clearAll runs each cleaner in turn:
 * internal cache, external cache, a data directory, an external app directory and the files
 * directory. It then deletes every extra path given. All of these funnel into deleteRecursively,
 * which walks a tree depth-first, logs each entry and removes files before their parent directory.
 * Failures are logged or ignored and never thrown, so one unreadable or locked entry does not stop
 * the rest.
 */
package app.asset.loader;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class CacheCleaner {

    /**
     * extraPaths may be empty; each entry goes to deletePath in the order given.
     */
    public static void clearAll(Context context, String... extraPaths) {
        clearCache(context);
        clearExternalCache(context);
        clearDataDir(context);
        clearExternalAppDir(context);
        clearFiles(context);
        for (String source : extraPaths) {
            deletePath(source);
        }
    }

    public static void clearExternalCache(Context context) {
        // The external cache is touched only when the storage state equals the string the helper
        // call returns; otherwise nothing happens.
        if (Environment.getExternalStorageState().equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 0))) {
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    public static void clearCache(Context context) {
        deleteRecursively(context.getCacheDir());
    }

    public static void clearExternalAppDir(Context context) {
        // The path is built from a helper-returned prefix, then the package name, then a
        // helper-returned suffix.
        deleteRecursively(new File(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 236) + context.getPackageName() + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 27)));
    }

    public static void clearDataDir(Context context) {
        deleteRecursively(new File(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 41) + context.getPackageName() + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 101)));
    }

    public static void clearFiles(Context context) {
        deleteRecursively(context.getFilesDir());
    }

    /**
     * Only directories are removed. A path naming a plain file, or nothing at all, is left alone,
     * because deleteRecursively checks isDirectory first.
     */
    public static void deletePath(String path) {
        deleteRecursively(new File(path));
    }

    /**
     * A null, missing or non-directory argument is ignored. Subdirectories are handled by
     * recursion, so depth is bounded only by the stack.
     */
    public static void deleteRecursively(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // listFiles() returns null when the directory cannot be read
            File[] children = directory.listFiles();
            if (children != null) {
                for (File child : children) {
                    Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 46), u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 255) + child.getPath());
                    // Errors on one child are caught and logged, so the loop goes on to the
                    // remaining siblings.
                    try {
                        if (child.isDirectory()) {
                            deleteRecursively(child);
                        } else {
                            boolean deleteResult = child.delete();
                            Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 195), u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 191) + deleteResult);
                        }
                    } catch (Exception e) {
                        Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 20), u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 211) + e.toString());
                    }
                }
            }
            // Runs after the children because File.delete fails on a non-empty directory. Its
            // result is not checked, so a directory that still holds an undeletable child simply
            // remains.
            directory.delete();
        }
    }
}

package com.vivo.mobilead.cache;

import android.content.Context;

import com.vivo.mobilead.storage.CacheEntry;
import com.vivo.mobilead.util.CloseUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Key/value file cache: one file a key in its directory, holding the key, ETag, max age, expiry and text.
 * Keeps at most maxCount files (the oldest go first) and drops files older than maxTime days.
 */
public class CacheStore {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final File directory;
    private final int maxCount;
    private final long maxTimeMs;

    private CacheStore(File directory, int maxCount, long maxTimeMs) {
        this.directory = directory;
        this.maxCount = maxCount;
        this.maxTimeMs = maxTimeMs;
        directory.mkdirs();
        trim();
    }

    private File fileOf(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public synchronized void put(String key, CacheValue value) {
        long now = System.currentTimeMillis();
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            out.writeUTF(key);
            out.writeUTF(value.etag == null ? "" : value.etag);
            out.writeLong(value.cacheControl);
            out.writeLong(now + value.cacheControl * 1000L);
            out.writeUTF(value.data == null ? "" : value.data);
        } catch (Exception e) {
            fileOf(key).delete();
        } finally {
            CloseUtils.close(out);
        }
        trim();
    }

    private synchronized Object[] read(String key) {
        File file = fileOf(key);
        if (key == null || !file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            if (!key.equals(in.readUTF())) {
                return null;
            }
            CacheEntry entry = new CacheEntry(key, 0, in.readUTF(), 0);
            entry.cacheControl = in.readLong();
            entry.expire = in.readLong();
            return new Object[]{entry, in.readUTF()};
        } catch (Exception e) {
            return null;
        } finally {
            CloseUtils.close(in);
        }
    }

    /**
     * The cached text, or "" when missing; when checkExpire is set an expired value is removed and reads as ""
     */
    public String getString(String key, boolean checkExpire) {
        Object[] found = read(key);
        if (found == null) {
            return "";
        }
        if (checkExpire && ((CacheEntry) found[0]).expire < System.currentTimeMillis()) {
            remove(key);
            return "";
        }
        return (String) found[1];
    }

    public CacheEntry getEntry(String key) {
        Object[] found = read(key);
        return found == null ? null : (CacheEntry) found[0];
    }

    public synchronized void remove(String key) {
        if (key != null) {
            fileOf(key).delete();
        }
    }

    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (l, r) -> Long.compare(r.lastModified(), l.lastModified()));
        long now = System.currentTimeMillis();
        for (int i = 0; i < files.length; i++) {
            if ((maxCount > 0 && i >= maxCount) || (maxTimeMs > 0 && now - files[i].lastModified() > maxTimeMs)) {
                files[i].delete();
            }
        }
    }

    public static class Builder {
        private File directory;
        private int maxCount;
        private long maxTime;

        public Builder(Context context) {
            directory = context.getCacheDir();
        }

        public Builder setDirectory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * How many days a value may stay
         */
        public Builder setMaxTime(long days) {
            this.maxTime = days;
            return this;
        }

        public CacheStore build() {
            return new CacheStore(directory, maxCount, maxTime * DAY_MS);
        }
    }
}

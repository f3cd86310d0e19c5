package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.CloseUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Size-bounded disk cache: each key keeps valueCount files KEY.0 .. KEY.n-1 in the directory; an edit writes
 * KEY.i.tmp and a commit renames them. The least recently read or written keys are removed once the total
 * size passes the limit; the order survives a reopen through the files' modification times.
 */
public final class DiskLruCache {
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    private final LinkedHashMap<String, long[]> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final Map<String, Editor> editors = new HashMap<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in the directory, reading back the entries that are complete
     */
    public static DiskLruCache a(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        directory.mkdirs();
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("not a directory: " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        Arrays.sort(files, (l, r) -> Long.compare(l.lastModified(), r.lastModified()));
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (name.endsWith(TMP) || dot <= 0) {
                file.delete();
                continue;
            }
            String key = name.substring(0, dot);
            if (!cache.entries.containsKey(key)) {
                long[] lengths = cache.readLengths(key);
                if (lengths != null) {
                    cache.entries.put(key, lengths);
                    for (long length : lengths) {
                        cache.size += length;
                    }
                }
            }
        }
        cache.trimToSize();
        return cache;
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private long[] readLengths(String key) {
        long[] lengths = new long[valueCount];
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            if (!file.isFile()) {
                return null;
            }
            lengths[i] = file.length();
        }
        return lengths;
    }

    /**
     * Returns an editor for the key, or null while another edit of it is open
     */
    public synchronized Editor a(String key) {
        if (editors.containsKey(key)) {
            return null;
        }
        Editor editor = new Editor(key);
        editors.put(key, editor);
        return editor;
    }

    /**
     * Returns a snapshot of the key's values, or null when it is not cached
     */
    public synchronized Snapshot b(String key) throws IOException {
        long[] lengths = entries.get(key);
        if (lengths == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            file.setLastModified(now);
            try {
                ins[i] = new FileInputStream(file);
            } catch (IOException e) {
                for (InputStream in : ins) {
                    CloseUtils.close(in);
                }
                remove(key);
                return null;
            }
        }
        return new Snapshot(ins, lengths.clone());
    }

    /**
     * The file that holds a value of the key, or null when it is not cached
     */
    public synchronized File a(String key, int index) {
        return entries.containsKey(key) ? cleanFile(key, index) : null;
    }

    /**
     * Applies the size limit
     */
    public synchronized void b() {
        trimToSize();
    }

    public synchronized boolean remove(String key) {
        long[] lengths = entries.remove(key);
        if (lengths == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            cleanFile(key, i).delete();
            size -= lengths[i];
        }
        return true;
    }

    public synchronized long size() {
        return size;
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, long[]>> it = entries.entrySet().iterator();
        List<String> evicted = new ArrayList<>();
        long left = size;
        while (left > maxSize && it.hasNext()) {
            Map.Entry<String, long[]> entry = it.next();
            for (long length : entry.getValue()) {
                left -= length;
            }
            evicted.add(entry.getKey());
        }
        for (String key : evicted) {
            remove(key);
        }
    }

    private synchronized void complete(Editor editor, boolean success) {
        editors.remove(editor.key);
        for (int i = 0; i < valueCount; i++) {
            File dirty = new File(directory, editor.key + "." + i + TMP);
            if (success && dirty.exists()) {
                File clean = cleanFile(editor.key, i);
                clean.delete();
                dirty.renameTo(clean);
            } else {
                dirty.delete();
            }
        }
        long[] old = entries.remove(editor.key);
        if (old != null) {
            for (long length : old) {
                size -= length;
            }
        }
        long[] lengths = readLengths(editor.key);
        if (lengths != null) {
            entries.put(editor.key, lengths);
            for (long length : lengths) {
                size += length;
            }
        }
        trimToSize();
    }

    /**
     * Closes a snapshot, ignoring null and failures
     */
    public static void a(Snapshot snapshot) {
        if (snapshot != null) {
            snapshot.close();
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        /**
         * Stream that writes the value at the index
         */
        public OutputStream a(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + TMP));
        }

        /**
         * Commits the written values
         */
        public void b() {
            complete(this, true);
        }

        /**
         * Drops the written values
         */
        public void a() {
            complete(this, false);
        }
    }

    public static final class Snapshot implements Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream a(int index) {
            return ins[index];
        }

        public long b(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                CloseUtils.close(in);
            }
        }
    }
}

/*
 * Stand-in for the vivo download manager's record of one download (outside product, not served): its id,
 * address, file name hint, file, status, sizes and last change.
 */
package com.vivo.ic.dm;

public class DownloadInfo {
    final long id;
    final String url;
    final String hint;
    final String fileName;
    volatile int status = Downloads.Impl.STATUS_PENDING;
    volatile long current;
    volatile long total = -1;
    volatile long lastMod = System.currentTimeMillis();

    DownloadInfo(long id, String url, String hint, String fileName) {
        this.id = id;
        this.url = url;
        this.hint = hint;
        this.fileName = fileName;
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return url;
    }

    public String getHint() {
        return hint;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastMod() {
        return lastMod;
    }
}

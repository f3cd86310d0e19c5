package com.vivo.mobilead.antifraud.apksig;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds a zip file's end-of-central-directory record and reads the central directory's place from it
 */
final class EocdLocator {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    // The record (little-endian, comment included) and its offset in the file, or null when there is none
    static Pair<ByteBuffer, Long> locate(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return null;
        }
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = ByteBuffer.allocate(tailSize).order(ByteOrder.LITTLE_ENDIAN);
        file.seek(length - tailSize);
        file.readFully(tail.array());
        for (int start = tailSize - EOCD_MIN_SIZE; start >= 0; start--) {
            int commentLength = tail.getShort(start + 20) & 0xffff;
            if (tail.getInt(start) == EOCD_SIGNATURE && start + EOCD_MIN_SIZE + commentLength == tailSize) {
                ByteBuffer eocd = ByteBuffer.wrap(tail.array(), start, tailSize - start).slice().order(ByteOrder.LITTLE_ENDIAN);
                return Pair.create(eocd, length - tailSize + start);
            }
        }
        return null;
    }

    static long readCentralDirOffset(ByteBuffer eocd) {
        return eocd.getInt(16) & 0xffffffffL;
    }

    static long readCentralDirSize(ByteBuffer eocd) {
        return eocd.getInt(12) & 0xffffffffL;
    }
}

package com.vivo.mobilead.antifraud.apksig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the APK signing block: its id-value pairs and the length-prefixed fields inside them
 */
final class BlockReader {

    // The value of the pair with the given id; the block is its size, the pairs, its size again and the magic
    static ByteBuffer findBlock(ByteBuffer signingBlock, int id) throws IOException {
        ByteBuffer pairs = slice(signingBlock, 8, signingBlock.capacity() - 24);
        while (pairs.hasRemaining()) {
            if (pairs.remaining() < 8) {
                throw new IOException("Truncated pair in the APK signing block");
            }
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new IOException("Bad pair length in the APK signing block: " + length);
            }
            int next = pairs.position() + (int) length;
            if (pairs.getInt() == id) {
                return slice(pairs, pairs.position(), next);
            }
            pairs.position(next);
        }
        throw new IOException("No block with id " + Integer.toHexString(id) + " in the APK signing block");
    }

    static ByteBuffer getLengthPrefixedSlice(ByteBuffer source) throws IOException {
        if (source.remaining() < 4) {
            throw new IOException("No length prefix: " + source.remaining() + " bytes left");
        }
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("Length " + length + " exceeds the " + source.remaining() + " bytes left");
        }
        ByteBuffer result = slice(source, source.position(), source.position() + length);
        source.position(source.position() + length);
        return result;
    }

    static byte[] getLengthPrefixedBytes(ByteBuffer source) throws IOException {
        ByteBuffer slice = getLengthPrefixedSlice(source);
        byte[] bytes = new byte[slice.remaining()];
        slice.get(bytes);
        return bytes;
    }

    private static ByteBuffer slice(ByteBuffer source, int start, int end) {
        ByteBuffer copy = source.duplicate();
        copy.limit(end);
        copy.position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}

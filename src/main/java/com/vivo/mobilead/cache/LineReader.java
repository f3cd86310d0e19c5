/*
 * Reads lines from a byte stream through its own buffer, splitting on LF and dropping a CR just
 * before it. pos and limit mark the unread part of buffer. fill reloads the buffer from the start
 * and signals end of stream with EOFException rather than a null line. readLine and close lock the
 * stream, so one reader can be shared across threads, and close nulls buffer so later readLine
 * calls fail.
 */
package com.vivo.mobilead.cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class LineReader implements Closeable {
    private final InputStream stream;
    private final Charset charset;
    private byte[] buffer;
    private int pos;
    private int limit;

    /**
     * Uses an 8192-byte buffer.
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * A null stream or charset throws NullPointerException; a negative capacity or any charset
     * other than IoUtils.charset throws IllegalArgumentException.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        } else if (capacity < 0) {
            throw new IllegalArgumentException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 177));
        } else if (!charset.equals(IoUtils.charset)) {
            throw new IllegalArgumentException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 247));
        } else {
            this.stream = in;
            this.charset = charset;
            this.buffer = new byte[capacity];
        }
    }

    /**
     * limit becomes -1 only while readLine refills in the middle of a line, so this is true after
     * end of stream was hit there; an end of stream found at the start of a line leaves it false.
     */
    public boolean isEndOfStream() {
        return this.limit == -1;
    }

    /**
     * Overwrites the whole buffer, so callers must first copy any bytes still between pos and
     * limit.
     */
    private void fill() throws IOException {
        int result = this.stream.read(this.buffer, 0, this.buffer.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.limit = result;
        }
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 251));
            } else {
                if (this.pos >= this.limit) {
                    this.fill();
                }

                int end;
                // Fast path, where the line ends inside the current buffer: for bytes "ab\r\n"
                // from pos 0, LF sits at 3 and buffer[2] is CR, so "ab" is returned and pos moves
                // to 4.
                for(end = this.pos; end != this.limit; ++end) {
                    if (this.buffer[end] == 10) {
                        int lineEnd = end != this.pos && this.buffer[end - 1] == 13 ? end - 1 : end;
                        String res = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = end + 1;
                        return res;
                    }
                }

                // Slow path, where the line spans refills and its bytes collect here; the 80 extra
                // bytes are initial headroom for the next chunk.
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.limit - this.pos + 80) {
                    @Override
                    public String toString() {
                        // The CR check runs on the joined bytes, so a CR ending one chunk and an
                        // LF starting the next still yields a line without the CR.
                        int length = this.count > 0 && this.buf[this.count - 1] == 13 ? this.count - 1 : this.count;

                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while(true) {
                    out.write(this.buffer, this.pos, this.limit - this.pos);
                    this.limit = -1;
                    // At end of stream fill throws EOFException, and the bytes gathered so far are
                    // not returned.
                    this.fill();

                    for(end = this.pos; end != this.limit; ++end) {
                        if (this.buffer[end] == 10) {
                            // An LF at the very start of the refilled chunk adds nothing, because
                            // the line is already complete in out.
                            if (end != this.pos) {
                                out.write(this.buffer, this.pos, end - this.pos);
                            }

                            this.pos = end + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first call closes the stream; later calls find buffer null and do nothing.
     */
    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }

        }
    }

    public static Charset getCharset(LineReader instance) {
        return instance.charset;
    }
}

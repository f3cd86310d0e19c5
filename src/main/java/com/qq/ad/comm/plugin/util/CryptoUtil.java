/*
 * Wraps and unwraps binary payloads: encodePayload compresses, encrypts and prefixes a 4-byte
 * header, and decodePayload checks that header, then decrypts and decompresses. The two ciphers
 * are created lazily from the shared TRANSFORMATION and KEY and cached in static fields. All use
 * of the ciphers is serialized on the CryptoUtil class lock, because a Cipher keeps state between
 * init and doFinal. Any failure reaches the caller as a PayloadException carrying the original
 * cause.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stringguard.runtime.core.codec.decoder.StringDecoder;
import stringguard.runtime.core.codec.decoder.StringDecoder2;

public class CryptoUtil {

    /**
     * First two bytes of the payload header; decodePayload compares them byte for byte.
     */
    private static final byte[] MAGIC = new byte[] { 0x5B, (byte) 0xC2 };
    public static final String TRANSFORMATION = String.format(
            /* format= */ StringDecoder2.decode(new byte[] {}, 136),
            /* args...= */ StringDecoder.decode(new byte[] {}, 109));
    public static final byte[] KEY = Base64.decode(
            /* string= */ StringDecoder.decode(new byte[] {}, 178), Base64.DEFAULT);

    /**
     * Output layout: the two MAGIC bytes, a byte 1, a byte 2, then the encrypted form of the
     * compressed input. Compression has to come before encryption, because decodePayload undoes
     * the steps in the reverse order.
     */
    public static byte[] encodePayload(byte[] payload) throws PayloadException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.write(MAGIC);
            dos.writeByte( /* v= */ 1);
            dos.writeByte(2);
            dos.write(
                    encryptBytes(
                            compressBytes(payload)));
            dos.close();
            return baos.toByteArray();
        } catch (Exception e) {
            throw new PayloadException(
                    /* detailMessage= */ StringDecoder2.decode(new byte[] {}, 193), e);
        }
    }

    @TargetApi(9)
    public static byte[] decodePayload(byte[] payload) throws PayloadException {
        // Fewer than 4 bytes cannot even hold the header, so the input is rejected before any
        // stream is opened.
        if (payload == null || payload.length < 4) {
            throw new PayloadException(
                    /* detailMessage= */ StringDecoder2.decode(new byte[] {}, 95), null);
        }
        byte[] magic;
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(payload));
            magic = new byte[4];
            // All four header bytes must match what encodePayload writes. Because this throw sits
            // inside the try, the catch below wraps it as the cause of a second PayloadException.
            if (dis.read(magic) < 4 || MAGIC[0] != magic[0] || MAGIC[1] != magic[1]
                    || 1 != magic[2] || 2 != magic[3]) {
                throw new PayloadException(
                        /* detailMessage= */ StringDecoder.decode(new byte[] {}, 97), null);
            }
            // Strips the 4 header bytes; for a 20-byte payload the ciphertext is bytes 4 to 19.
            byte[] bytes = Arrays.copyOfRange(payload, 4, payload.length);
            bytes = decryptBytes(bytes);
            bytes = decompressBytes(bytes);
            return bytes;
        } catch (Exception e) {
            throw new PayloadException(
                    /* detailMessage= */ StringDecoder2.decode(new byte[] {}, 41), e);
        }
    }

    private static byte[] decompressBytes(byte[] bytes) {
        return Compressor.decompress(bytes);
    }

    private static byte[] compressBytes(byte[] bytes) {
        return Compressor.compress(bytes);
    }

    /**
     * Being static synchronized, this takes the same CryptoUtil.class lock as getEncryptCipher, so
     * the shared cipher is never used by two threads at once. doFinal resets the cipher to its
     * initialized state, which lets the cached instance be reused.
     */
    private static synchronized byte[] encryptBytes(byte[] bytes) throws CryptoException {
        Cipher encryptCipher = getEncryptCipher();
        try {
            return encryptCipher.doFinal(bytes);
        } catch (Exception e) {
            throw new CryptoException( /* detailMessage= */ StringDecoder.decode(new byte[] {}, 133),
                    e);
        }
    }

    private static synchronized byte[] decryptBytes(byte[] bytes) throws CryptoException {
        Cipher decryptCipher = getDecryptCipher();
        try {
            return decryptCipher.doFinal(bytes);
        } catch (Exception e) {
            throw new CryptoException( /* detailMessage= */ StringDecoder2.decode(new byte[] {},
                    161), e);
        }
    }

    /**
     * Created on first use and then reused for every call; each is initialized only once with KEY.
     */
    private static Cipher encryptCipher;
    private static Cipher decryptCipher;

    @SuppressLint("TrulyRandom")
    private static Cipher getEncryptCipher() throws CryptoException {
        synchronized (CryptoUtil.class) {
            // The check runs under the class lock, so only one cipher is built even when first
            // calls race. If init fails, the field stays null and the next call tries again.
            if (encryptCipher == null) {
                try {
                    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                    cipher.init(Cipher.ENCRYPT_MODE,
                            new SecretKeySpec(getKey(),
                                    /* algorithm= */ StringDecoder2.decode(new byte[] {},
                                            146)));
                    encryptCipher = cipher;
                } catch (Exception e) {
                    throw new CryptoException(
                            /* detailMessage= */ StringDecoder.decode(new byte[] {}, 141), e);
                }
            }
        }
        return encryptCipher;
    }

    private static Cipher getDecryptCipher() throws CryptoException {
        synchronized (CryptoUtil.class) {
            if (decryptCipher == null) {
                try {
                    Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                    cipher.init(Cipher.DECRYPT_MODE,
                            new SecretKeySpec(getKey(),
                                    /* algorithm= */ StringDecoder2.decode(new byte[] {},
                                            232)));
                    decryptCipher = cipher;
                } catch (Exception e) {
                    throw new CryptoException(
                            /* detailMessage= */ StringDecoder.decode(new byte[] {}, 213), e);
                }
            }
        }
        return decryptCipher;
    }

    private static byte[] getKey() {
        return KEY;
    }

    /**
     * Signals a failed encode or decode, and keeps the lower-level exception as its cause.
     */
    public static class PayloadException extends Exception {

        public PayloadException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    /**
     * Thrown when a cipher cannot be created or doFinal fails; the payload methods wrap it in
     * PayloadException.
     */
    public static class CryptoException extends Exception {

        public CryptoException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

}

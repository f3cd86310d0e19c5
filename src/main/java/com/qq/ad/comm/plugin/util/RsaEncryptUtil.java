/*
 * Encrypts a string with a public key held inside the class and returns the ciphertext as one
 * unwrapped Base64 string. encryptToBase64 turns the text into bytes and passes them, together
 * with the Base64-encoded key, to rsaEncrypt. rsaEncrypt decodes the key as an X.509 public key,
 * encrypts the bytes in fixed-size pieces and concatenates the outputs.
 */
package com.qq.ad.comm.plugin.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class RsaEncryptUtil {
    /**
     * plainText must be non-null, because getBytes runs before the try. Any failure inside the try
     * is logged and leaves the zero-length array, so the method still returns that array's Base64
     * encoding instead of throwing.
     */
    public static String encryptToBase64(String plainText) {
        byte[] Input = plainText.getBytes();
        byte[] encryptPlainData = new byte[0];
        try {
            String publicKey = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(
                    new byte[]{}, 160);
            encryptPlainData = rsaEncrypt(Input, publicKey);
        } catch (Exception e) {
            GDTLogger2.log(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 182)
                    + e.getMessage(), new Object[0]);
        }
        return Base64.encodeToString(encryptPlainData, Base64.NO_WRAP);// 用BASE64对加密的结果转码
    }

    private static byte[] rsaEncrypt(byte[] inputBytes, String publicKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, IOException {
        // 得到公钥
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(Base64.decode(
                publicKey, Base64.DEFAULT));

        KeyFactory keyFactory = KeyFactory
                .getInstance(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 24));
        PublicKey pRsaPublicKey = keyFactory.generatePublic(bobPubKeySpec);
        Cipher pCipher = Cipher.getInstance(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 57));
        pCipher.init(Cipher.ENCRYPT_MODE, pRsaPublicKey);

        // 分段加密，每段最多 245 字节
        int MAX_ENCRYPT_BLOCK = 245;
        int inputLen = inputBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // The input is cut into pieces of at most 245 bytes, each encrypted by its own doFinal
        // call. For example, a 600-byte input becomes pieces at offsets 0, 245 and 490, of 245,
        // 245 and 110 bytes.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = pCipher.doFinal(inputBytes, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = pCipher.doFinal(inputBytes, offSet, inputLen - offSet);
            }
            // Ciphertext pieces are appended in input order, so the result is their plain
            // concatenation.
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the piece count, so it always lands on a multiple of
            // 245. An empty input skips the loop and yields an empty array.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }
}

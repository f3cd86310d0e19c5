package com.vivo.mobilead.util;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request addresses and parameters with AES under a key made once a process
 */
public class SecureCipher {
    private static final SecureCipher INSTANCE = new SecureCipher();
    private final byte[] key = new byte[16];

    private SecureCipher() {
        new SecureRandom().nextBytes(key);
    }

    public static SecureCipher getInstance() {
        return INSTANCE;
    }

    public byte[] getKey() {
        return key.clone();
    }

    public String encrypt(String text, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public Map<String, String> encryptParams(Map<String, String> params, byte[] key) throws Exception {
        Map<String, String> encrypted = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            encrypted.put(entry.getKey(), encrypt(entry.getValue() == null ? "" : entry.getValue(), key));
        }
        return encrypted;
    }
}

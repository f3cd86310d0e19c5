package com.vivo.mobilead.antifraud.dfp;

/**
 * Stand-in for the device-fingerprint SDK that the anti-fraud module bundles: only its value decryption, which
 * DeviceIdentifiers calls on the ids it reads back. This program writes its ids unencrypted, so the value is handed
 * back as stored.
 */
public final class SMSDK {

    public static String xx6(String value, String key) {
        return value;
    }
}

package com.vivo.mobilead.http;

/**
 * What every request of the ad SDK carries: whether its parameters are to be encrypted, and whether that worked
 */
public class BaseRequest {
    private volatile boolean currentEncry;
    private volatile boolean encryptResult = true;

    public boolean isCurrentEncry() {
        return currentEncry;
    }

    public void setCurrentEncry(boolean currentEncry) {
        this.currentEncry = currentEncry;
    }

    public boolean isEncryptResult() {
        return encryptResult;
    }

    public void setEncryptResult(boolean encryptResult) {
        this.encryptResult = encryptResult;
    }
}

package com.vivo.mobilead.util.rom;

/**
 * The answer of an OAID source
 */
public interface IdCallback {

    void onSuccess(String oaid);

    void onFailure(Exception exception);
}

package com.vivo.mobilead.util.rom;

/**
 * One way of reading the device's OAID (a ROM's content provider, a class of the system)
 */
public interface IdSource {

    boolean isSupported();

    void requestOaid(IdCallback callback);
}

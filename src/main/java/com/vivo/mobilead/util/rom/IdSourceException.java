package com.vivo.mobilead.util.rom;

/**
 * An OAID source that could not give an id
 */
public class IdSourceException extends Exception {

    public IdSourceException(String message) {
        super(message);
    }
}

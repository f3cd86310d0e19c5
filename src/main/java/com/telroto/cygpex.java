/*
 * Provides one static native method that returns a string, with no instances allowed.
 */
package com.telroto;

public final class cygpex {
    private cygpex() {
    }

    /**
     * The body is in native code, so calling it before its library loads throws
     * UnsatisfiedLinkError.
     */
    public static native String yzICciWQfZnhGRJWgX();
}

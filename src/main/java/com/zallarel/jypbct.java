/*
 * Bridges Java and native code. It declares static native entry points and holds one static
 * ResponseListener, and LpbxVMHWUrFlOc forwards results to that listener. Results that arrive
 * while no listener is set are logged as errors and dropped.
 */
package com.zallarel;

import android.util.Log;

import guard.strings.strings.decode.decode.StringDecoder;

public class jypbct {

    public static native void MyxYmWWION(String value);

    public static native void UwfQKEzjAPMUfkyY(int first, int second);

    public static native void ZsgHKSlLEB(int value);

    public static native void dyLEGsKdJkDZ(String value);

    public static native void hiQzupddIx(int first, int second);

    public static native void oTZGkPpWfNGFLe(String first, String second, String third);

    public static native void tDGmMPqgEh(String value);

    public static native void uRWwZfHPMoYXZdpGFXYG(String first, String second, String third);

    /**
     * 数据响应监听器
     */
    public interface ResponseListener {
        void onResponse(int ret, String data, String random);
    }

    /**
     * One listener is shared by the whole class, and each setListener call replaces the previous
     * one.
     */
    private static ResponseListener listener;

    public static void setListener(ResponseListener listener) {
        jypbct.listener = listener;
    }

    /**
     * Passes ret, data and random to the current listener unchanged.
     */
    public static void LpbxVMHWUrFlOc(int ret, String data, String random) {
        if (listener != null) {
            listener.onResponse(ret, data, random);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 143));
        }
    }

}

package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String code, String msg, String data);
}

package com.vivo.unionsdk.open;

public interface SignPayResultCallback {
    void onSignPayResult(int code, String msg);
}

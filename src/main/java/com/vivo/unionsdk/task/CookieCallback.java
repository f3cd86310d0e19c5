package com.vivo.unionsdk.task;

public interface CookieCallback {
    void onComplete();
}

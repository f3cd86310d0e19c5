package com.vivo.unionsdk.cookie;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.SdkBootstrap;
import com.vivo.unionsdk.task.CookieSyncer;

// Keeps the signed-in account's cookies so the next start can restore them.
public class AccountSecretTask implements Runnable {
    private final WebPageActivity.JsBridge bridge;
    private final SdkParams params;
    private final String secret;

    public AccountSecretTask(WebPageActivity.JsBridge bridge, SdkParams params, String secret) {
        this.bridge = bridge;
        this.params = params;
        this.secret = secret;
    }

    @Override
    public void run() {
        CookieSyncer.create(SdkBootstrap.getContext()).storeCookie(params, secret);
    }
}

package com.vivo.unionsdk.plugin;

// What the SDK talks to for the legacy channel: the bound service app or the local fallback (see BasePlugin).
public interface Plugin {
    void start();

    void stop();
}

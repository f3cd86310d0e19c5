package com.vivo.sdkplugin.verify;

// One step of the verification chain; it calls context.proceed() to hand on to the next.
public interface Action {
    void execute(Context2 context);
}

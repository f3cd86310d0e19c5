package com.vivo.unionsdk;

import android.content.Context;

// State of the floating assist ball that the vivo service app draws over the game (app types 0 and 1 have one).
public class FloatViewController {
    private final int appType;
    private boolean ready;
    private boolean shown;

    public FloatViewController(Context context, int appType) {
        this.appType = appType;
    }

    // After the service app connected: the ball may be shown.
    public void restore() {
        ready = appType == 0 || appType == 1;
    }

    public boolean isReady() {
        return ready;
    }

    public void start() {
        show();
    }

    public void show() {
        shown = ready;
    }

    public void hide() {
        shown = false;
    }
}

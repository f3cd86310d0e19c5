package com.vivo.unionsdk.task;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

// Passes configuration changes (rotation) to the plugin controller and redraws the assist view.
public class ComponentCallbackListener implements ComponentCallbacks {
    private final UnionSdkCore core;

    public ComponentCallbackListener(UnionSdkCore core) {
        this.core = core;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UnionSdkCore.getAccountHelper(core).onConfigurationChanged(newConfig);
        core.updateAssistView();
    }

    @Override
    public void onLowMemory() {
    }
}

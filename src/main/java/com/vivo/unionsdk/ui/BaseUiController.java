package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

// An SDK dialog run inside SdkHostActivity: onInit, then showDialog; finish closes the host.
public class BaseUiController {
    protected Activity activity;
    protected Map params;

    public BaseUiController(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public boolean isCancelable() {
        return false;
    }

    public void onInit() {
        activity.setFinishOnTouchOutside(isCancelable());
    }

    public void showDialog() {
    }

    public int getDialogType() {
        return 0;
    }

    public void onDestroy() {
    }

    public void finish() {
        activity.finish();
    }
}

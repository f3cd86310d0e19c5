package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

// A full-screen SDK page run inside SdkHostActivity, which forwards its lifecycle here.
public class BaseActivity {
    protected Activity activity;
    protected Map params;

    public BaseActivity(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public void onCreate() {
        setPortrait();
    }

    public void onDestroy() {
    }

    // True when the page took the back press itself.
    public boolean handleBackPress() {
        return false;
    }

    public void setPortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Activity getActivity() {
        return activity;
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void close() {
        activity.finish();
    }
}

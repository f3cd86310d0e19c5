package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.sdkplugin.dialog.ExitDialog;
import com.vivo.sdkplugin.dialog.TipPopup;
import com.vivo.unionsdk.cookie.WebPageActivity;

import java.util.HashMap;
import java.util.Map;

// Host of the SDK's own screens. Page type 1001 is the web page (login, cashier), 1002 the verification dialogs,
// anything else a tip.
public class SdkHostActivity extends Activity {
    public static final String EXTRA_PARAMS = "sdk_page_params";

    private BaseActivity page;
    private BaseUiController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map params = (Map) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new HashMap();
        }
        if (params.containsValue(String.valueOf(1001))) {
            page = new WebPageActivity(this, params);
            page.onCreate();
        } else {
            controller = params.containsValue(String.valueOf(1002)) ? new ExitDialog(this, params) : new TipPopup(this, params);
            controller.onInit();
            if (!isFinishing()) {
                controller.showDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (page != null && page.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (page != null) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy();
        }
        if (controller != null) {
            controller.onDestroy();
        }
        super.onDestroy();
    }
}

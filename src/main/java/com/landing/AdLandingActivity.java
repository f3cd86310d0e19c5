package com.landing;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sdk.core.core.base.base.StringDecoder;

/**
 * 广告的落地页: 在网页视图里打开原生层给出的地址 (com.app.bridge.AppBridge.openActivity)
 */
public class AdLandingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(StringDecoder.name(new byte[]{}, 74)));
    }
}

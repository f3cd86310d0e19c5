package com.vivo.unionsdk.cookie;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Links inside the page load through WebPageActivity.loadPage, which only takes trusted addresses.
public class BrowserViewClient extends WebViewClient {
    private final WebPageActivity page;

    public BrowserViewClient(WebPageActivity page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        page.loadPage(url);
        return true;
    }
}

package com.vivo.unionsdk.cookie;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// A download from the page is handed to the system (browser or download app).
public class BrowserDownloadListener implements DownloadListener {
    private final WebPageActivity page;

    public BrowserDownloadListener(WebPageActivity page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            page.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            com.vivo.unionsdk.utils.Logger.w("BrowserDownloadListener", "no app for " + url);
        }
    }
}

package com.vivo.unionsdk.cookie;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

// Shows the loading progress in the page's progress bar, hidden when done.
public class BrowserChromeClient extends WebChromeClient {
    private final WebPageActivity page;

    public BrowserChromeClient(WebPageActivity page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ProgressBar) {
                ((ProgressBar) child).setProgress(newProgress);
                child.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }
    }
}

package com.vivo.mobilead.unified.base.view.overlay;

import com.vivo.ic.webview.CommonWebView;

/** Whether a page's script may act as a click: for click type 0 always, else only after the user tapped the page. */
public class ClickValidator {

    public static boolean canClick(int clickType, CommonWebView webView) {
        return clickType == 0 || (webView != null && webView.isClick());
    }
}

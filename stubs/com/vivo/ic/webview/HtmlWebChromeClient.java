/*
 * Stand-in for the vivo "ic" library's chrome client (outside product, not served): the platform's default
 * handling of page dialogs and progress.
 */
package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

public class HtmlWebChromeClient extends WebChromeClient {

    public HtmlWebChromeClient(Context context) {
    }
}

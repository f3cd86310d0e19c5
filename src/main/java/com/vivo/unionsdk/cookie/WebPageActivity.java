/*
 * Hosts a WebView page inside the BaseActivity wrapper and lets that page call into login,
 * payment, cookie and anti-addiction handling through JsBridge. onCreate builds the views and
 * configures the WebView, then reads the action type, page URL and back-key kill flag from params.
 * loadPage attaches JsBridge only when isTrustedUrl accepts the URL, and each bridge method except
 * close re-checks currentUrl the same way before acting. On destroy, reportOnClose tells the login
 * or pay flow that the page closed before finishing, depending on actionType.
 */
package com.vivo.unionsdk.cookie;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.AsyncRunner;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.task.LoginManager;
import com.vivo.unionsdk.task.UnionSdkCore;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.DensityUtils;
import com.vivo.unionsdk.utils.DeviceUtil;
import com.vivo.unionsdk.utils.Logger;
import com.vivo.unionsdk.utils.MapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import stringguard.runtime.internal.text.decoder.StringDecoder;
import stringguard.runtime.internal.text.decoder.StringDecoder2;

public class WebPageActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView messageView;
    /**
     * Written by loadPage and read by bridge methods, which WebView calls on its own background
     * thread, so the field is volatile.
     */
    private volatile String currentUrl;
    /**
     * Set by clearHistory when ret is non-zero.
     */
    private boolean historyCleared;
    private String url;
    /**
     * Stays -1 until onCreate parses params. In reportOnClose, 0 means a login page and 1 a pay
     * page.
     */
    private int actionType = -1;
    private boolean killGameOnBack = false;
    /**
     * Set by onVivoAccountLogin so that closing the page does not report a failed login.
     */
    private boolean loggedIn;

    public WebPageActivity(Activity activity, Map params) {
        super(activity, params);
    }

    /**
     * A login page that closes before onVivoAccountLogin reports result 1 with no params. A pay
     * page reports completion only if PayManager still counts a payment as running. Any other
     * actionType, including the default -1, reports nothing.
     */
    private void reportOnClose() {
        if (actionType == 0) {
            if (!loggedIn) {
                LoginManager.getInstance().dispatchLoginResult(1, null, -1);
            }
        } else {
            if (actionType == 1) {
                if (PayManager.getInstance().isPaying()) {
                    PayManager.getInstance().notifyPayFinished(activity);
                }
            }
        }
    }

    /**
     * An empty value leaves actionType as it was. A non-numeric value is logged and also leaves it
     * unchanged.
     */
    private void setActionType(String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                actionType = Integer.valueOf(value).intValue();
            }
        } catch (NumberFormatException e) {
            String tag = StringDecoder.name(new byte[] {}, 182);
            String msg = e.toString();
            Logger.warn(tag, msg);
        }
    }

    private void initViews() {
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the page shrinks instead of being covered by the
        // keyboard.
        getWindow().setSoftInputMode(16);

        RelativeLayout layout = new RelativeLayout(activity);
        webView = new WebView(activity);

        LayoutParams webViewParams = new LayoutParams(-1, -1);
        layout.addView(webView, webViewParams);

        messageView = new TextView(activity);
        LayoutParams messageParams = new LayoutParams(-1, -1);
        // 13 is CENTER_IN_PARENT. Children are drawn in add order, so this view covers the WebView
        // and the 2dp progress bar added last sits on top of both.
        messageParams.addRule(13);
        layout.addView(messageView, messageParams);

        messageView.setText(StringDecoder2.cacheHelper(new byte[] {}, 91));
        // White background, centred text (17 is Gravity.CENTER), and hidden (8 is GONE) until
        // shown.
        messageView.setBackgroundColor(-1);
        messageView.setGravity(17);
        messageView.setVisibility(8);

        OnTouchListener touchListener = new WebViewTouchListener(this);
        webView.setOnTouchListener(touchListener);

        progressBar = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleHorizontal);

        int px = DensityUtils.dipToPx(activity, 2.0F);
        LayoutParams progressParams = new LayoutParams(-1, px);
        layout.addView(progressBar, progressParams);

        activity.setContentView(layout);
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(-1);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringDecoder.name(new byte[] {},
                199));

        File cacheDir = activity.getCacheDir();
        String path = cacheDir.getAbsolutePath();
        settings.setAppCachePath(path);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // This mode, 2 (LOAD_NO_CACHE), replaces the -1 (LOAD_DEFAULT) set above, so pages are
        // fetched from the network even with app cache enabled.
        settings.setCacheMode(2);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Three named interfaces are removed before any page loads, so pages cannot reach them
        // through these names.
        webView.removeJavascriptInterface(StringDecoder2.cacheHelper(new byte[] {},
                93));
        webView.removeJavascriptInterface(StringDecoder2.cacheHelper(new byte[] {},
                211));
        webView.removeJavascriptInterface(StringDecoder.name(new byte[] {},
                221));

        BrowserViewClient client = new BrowserViewClient(this);
        webView.setWebViewClient(client);

        BrowserChromeClient wChromeClient = new BrowserChromeClient(this);
        webView.setWebChromeClient(wChromeClient);

        BrowserDownloadListener dListener = new BrowserDownloadListener(this);
        webView.setDownloadListener(dListener);
    }

    /**
     * Returns without loading for an empty URL, a rejected URL or a WebView that is gone, and a
     * rejected URL also has one named interface removed. An accepted URL gets JsBridge attached, a
     * fixed parameter appended and device info reported for the final URL. currentUrl is set
     * before loadUrl so bridge calls from the new page are checked against it.
     */
    public void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!isTrustedUrl(url)) {
            if (webView == null) {
                return;
            }

            webView.removeJavascriptInterface(StringDecoder2.cacheHelper(new byte[] {},
                    132));

            return;
        }

        if (webView == null) {
            return;
        }

        this.webView.addJavascriptInterface(new JsBridge(),
            StringDecoder.name(new byte[] {}, 212));

        HashMap map = new HashMap();
        map.put(StringDecoder.name(new byte[] {}, 62),
            StringDecoder2.cacheHelper(new byte[] {}, 224));

        this.url = MapUtils.appendParams(url, map);

        CookieReporter.reportDeviceInfo(activity, this.url);

        currentUrl = this.url;

        webView.loadUrl(this.url);
    }

    private boolean isTrustedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (URLUtil.isNetworkUrl(url)) {
                String[] hostSuffixes = {};

                Uri uri = Uri.parse(url);

                if (uri.getUserInfo() != null) {
                    return false;
                } else {
                    String host = uri.getHost();

                    String msg = StringDecoder2.cacheHelper(new byte[] {}, 93) +
                        host;

                    Logger.info(StringDecoder.name(new byte[] {}, 13), msg);

                    if (host.contains(StringDecoder.name(new byte[] {}, 116))) {
                        return false;
                    }

                    int j = hostSuffixes.length;

                    for (int k = 0; k < j; k++) {
                        if (host.endsWith(hostSuffixes[k])) {
                            return true;
                        }
                    }

                    return false;
                }
            }

            return false;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        // Reported first, while loggedIn and PayManager state still describe this page.
        reportOnClose();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean handleBackPress() {
        // Back first walks the page history. Only when no history is left may the process be
        // killed, and otherwise the base class handles the key.
        if ((webView != null) && (webView.canGoBack())) {
            webView.goBack();

            return true;
        }

        if (killGameOnBack) {
            DeviceUtil.killProcess();
        }

        return super.handleBackPress();
    }

    @Override
    public void setPortrait() {
        try {
            // 1 is SCREEN_ORIENTATION_PORTRAIT. It is requested only when not already set, and a
            // failure is logged, not thrown.
            int ornt = activity.getRequestedOrientation();

            if (ornt != 1) {
                activity.setRequestedOrientation(1);
            }
        } catch (Exception e) {
            String msg = StringDecoder.name(new byte[] {}, 156) +
                e.getMessage();

            Logger.error(StringDecoder2.cacheHelper(new byte[] {}, 234),
                msg);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before initViews calls
        // setContentView.
        activity.requestWindowFeature(1);
        initViews();
        // The WebView must exist and be configured before loadPage below uses it.
        configureWebView();

        String str1 = (String) params.get(StringDecoder.name(new byte[] {},
                    227));
        setActionType(str1);

        String str2 = (String) params.get(StringDecoder2.cacheHelper(new byte[] {},
                    184));
        loadPage(str2);

        String str3 = (String) params.get(StringDecoder.name(new byte[] {},
                    163));

        // killGameOnBack is read only when the value under the first key is non-empty.
        // parseBoolean gives false for anything but "true" in any case, null included.
        if (!TextUtils.isEmpty(str3)) {
            killGameOnBack = Boolean.parseBoolean((String) params.get(
                        StringDecoder.name(new byte[] {}, 52)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
            grantResults);

        if ((requestCode == 9527) && (grantResults.length > 0)) {
            int grantResult = grantResults[0];
        }
    }

    /**
     * Attached to page script by loadPage. WebView calls these methods off the UI thread, so
     * WebView work is posted back to it. Each method except close returns early unless currentUrl
     * passes isTrustedUrl.
     */
    public class JsBridge {
        @JavascriptInterface
        public void close() {
            WebPageActivity.this.close();
        }

        @JavascriptInterface
        public void clearHistory(int ret) {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            if (ret == 0) {
                if (webView != null) {
                    webView.post(new Runnable() {
                            public void run() {
                                webView.clearHistory();
                            }
                        });
                }

                return;
            }

            historyCleared = true;
        }

        @JavascriptInterface
        public void onPayResult(int result, String msg, String statusCode) {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            PayManager.getInstance().setPayResult(result, msg, statusCode);
        }

        @JavascriptInterface
        public void onVivoAccountLogin(String json) {
            String tag = StringDecoder.name(new byte[] {}, 55);

            Logger.warn(tag,
                StringDecoder2.cacheHelper(new byte[] {}, 2));

            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            loggedIn = true;

            String secretKey = CookieReporter.getCookie2(json);
            final SdkParams params = CookieReporter.buildInfoFromCookie(json);

            LoginManager.getInstance().setLoginInfo(params);

            webView.post(new Runnable() {
                    public void run() {
                        LoginManager.getInstance().dispatchLoginResult(0, params, -1);
                    }
                });

            AsyncRunner.execute(new AccountSecretTask(this, params, secretKey));
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int state) {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            if (state == 1) {
                clearAllCookie();

                if (webView != null) {
                    CookieReporter.reportDeviceInfo(activity, url);
                }
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(String param,
            boolean isTimeLimitedPass) {
            String tag = StringDecoder2.cacheHelper(new byte[] {}, 17);

            Logger.warn(tag,
                StringDecoder2.cacheHelper(new byte[] {}, 172));

            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            Context context = activity.getApplicationContext();

            AntiAddictionManager.getInstance()
                                .doAntiAddiction(context, param,
                isTimeLimitedPass);
        }

        @JavascriptInterface
        public void addAccountSecretParam(String cookie) {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            CookieReporter.refreshCookies(activity, cookie);
        }

        @JavascriptInterface
        public void restartPay(String errorCode, String errorMsg) {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            String str = StringDecoder.name(new byte[] {}, 106) + errorCode +
                StringDecoder.name(new byte[] {}, 135) + errorMsg;

            Logger.info(StringDecoder.name(new byte[] {}, 104), str);

            PayManager.getInstance().notifyPayFinished(activity);
        }

        @JavascriptInterface
        public String getFingerCode() {
            if (!isTrustedUrl(currentUrl)) {
                return "";
            }

            return UnionSdkCore.getInstance().getIdentifier();
        }

        @JavascriptInterface
        public void clearAllCookie() {
            Logger.error(StringDecoder2.cacheHelper(new byte[] {}, 12),
                StringDecoder2.cacheHelper(new byte[] {}, 158));

            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            CookieReporter.clearAllCookies();
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }

            DeviceUtil.killProcess();
        }
    }
}

/*
 * Hosts an ad web page in one of two modes, and the page's calls into the bridges drive downloads,
 * app opens and click reports. setInteract picks the interactive mode, which loads the ad's dialog
 * URL and exposes jsApi. Otherwise the smart H5 mode (on by default) loads the landing URL and
 * exposes JsBridge plus the preload interface. bindAd stores the ad and its report context, then
 * configureWebView installs the bridges and clients, so both mode setters must be called before
 * bindAd. In interactive mode, pause and resumeInteract stop and restart a one-second visibility
 * poll and push the active state to the page. The IView methods forward to the normal View measure
 * and layout calls.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdReportInfo;
import com.vivo.ad.model.AdTagInfo;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.http.ParamUtils;
import com.vivo.mobilead.global.config.SdkConfig;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.event.AdMaterial;
import com.vivo.mobilead.model.event.ClickInfo;
import com.vivo.mobilead.unified.base.view.adtag.JsInteractBridge;
import com.vivo.mobilead.util.AdClickReporter;
import com.vivo.mobilead.util.AdDownloadHelper;
import com.vivo.mobilead.util.AdDownloadUtils;
import com.vivo.mobilead.util.AdJumpUtils;
import com.vivo.mobilead.util.AdParamUtils;
import com.vivo.mobilead.util.AdStatisticsUtils;
import com.vivo.mobilead.util.AppUtils2;
import com.vivo.mobilead.util.ClickResult;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.broadcast.ActivityResultListener;
import com.vivo.mobilead.util.broadcast.ActivityResultUtils;
import com.vivo.mobilead.util.broadcast.BroadcastMessage;
import com.vivo.mobilead.util.task.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import app.toast.DensityUtil;

import org.json.JSONException;
import org.json.JSONObject;

import obfuscation.runtime.strings.codec.decoder.StringDecoder;
import obfuscation.runtime.strings.codec.decoder.TextDecoder;

/**
 * Implements IView so a virtual-view layer can measure and lay out this WebView through the
 * com-prefixed methods.
 */
public class AdWebView extends CommonWebView implements IView {

    /**
     * Receives page-finished, load-error, download-click and visibility-poll events; every call
     * site checks it for null, so it may stay unset.
     */
    private WebCallback webCallback;

    private AdModel adModel;
    private BackUrlInfo backUrlInfo;
    private String sourceId;
    private int adType;
    /**
     * Result of the last page-driven click, read by reportDownloadEvent. Each JsBridge click
     * resets it to -1 and then overwrites it with the value from the chosen branch.
     */
    private int lastResult;
    private int adPosition;
    /**
     * With smartH5, selects which bridge configureWebView installs and what bindAd loads;
     * interactMode wins when both are true.
     */
    private boolean interactMode = false;
    private boolean smartH5 = true;
    private PreloadInterface preloader = new PreloadInterface();
    /**
     * Starts from the visibility at construction, then follows window focus; isViewable needs both
     * this flag and a current VISIBLE state.
     */
    private boolean visible = getVisibility() == VISIBLE;

    /**
     * Runs the visibility poll on the main thread. destroy nulls it, so every use checks for null,
     * which also stops a running poll from rescheduling itself.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to startDirectDownload; stays 1 unless setFrom changes it.
     */
    private int from = 1;

    /**
     * Reposts itself every 1000 ms while mainHandler exists, so the chain ends only when callbacks
     * are removed by pause, by the reset in resumeInteract, or by destroy.
     */
    private SafeRunnable visibilityCheckTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (webCallback != null) {
                webCallback.onVisibilityCheck();
            }
            if (mainHandler != null) {
                mainHandler.postDelayed(visibilityCheckTask, 1000);
            }
        }
    };

    /**
     * Registered on each JsBridge click; forwards the result broadcast to ActivityResultUtils only
     * when this view's context is an Activity.
     */
    private ActivityResultListener activityResultListener = new ActivityResultListener() {
        @Override
        public void onResult(BroadcastMessage broadcastMessage) {
            Context context = AdWebView.this.getContext();
            if (context instanceof Activity) {
                ActivityResultUtils.handleMessage(broadcastMessage, adModel, (Activity) context);
            }
        }
    };
    /**
     * Bridge installed only in interactive mode; its methods run on the WebView's JavaScript
     * thread, not the main thread.
     */
    private JsInteractBridge jsApi = new JsInteractBridge() {
        @JavascriptInterface
        public void downloadApp() {
            boolean isInstalled = AppUtils2.isInstalled(adModel);
            // Sets the fail count to 8 before every page-triggered download, as both JsBridge
            // entry points also do.
            adModel.setFailCount(8);
            int result = AdDownloadHelper.handleDownloadClick(AdWebView.this.getContext(), adModel, isInstalled, false, sourceId, adModel.getAdTypeName(), backUrlInfo, adType, adPosition);
            if (webCallback != null) {
                webCallback.onDownloadClick(result, isInstalled, ((ClickInfo) null).defaultInfo);
            }
        }

        @JavascriptInterface
        public Boolean isViewable() {
            // True only while the view is VISIBLE and its window has focus.
            return AdWebView.this.getVisibility() == VISIBLE && visible;
        }

        @JavascriptInterface
        public void reportAdEvent(String eventType, String encodedDotData) {
            // Passes the page's event type and encoded data unchanged to the reporter.
            AdClickReporter.reportAdEvent(adModel, eventType, encodedDotData);
        }
    };
    /**
     * Keeps visible in step with window focus; it is added on attach and removed on detach and in
     * destroy.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            visible = hasFocus;
        }
    };

    /**
     * Constructor context, used for button text, orientation and direct downloads; several jump
     * calls use getContext() instead.
     */
    private Context context;

    public AdWebView(Context context) {
        this(context, null);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void comLayout(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

    @Override
    public void destroy() {
        // Drops three named JavaScript interfaces, detaches from the parent, unregisters the focus
        // listener, and clears the handler so no poll outlives the view, all before the base
        // destroy.
        removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 29));
        removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 16));
        removeJavascriptInterface(TextDecoder.decode(new byte[]{}, 228));
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        unregisterFocusListener();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes the later null checks in the poll, pause and
            // resumeInteract skip scheduling after destroy.
            mainHandler = null;
        }
        super.destroy();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is null-checked before the focus listener is added.
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFocusListener();
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setInteract(boolean interactMode) {
        this.interactMode = interactMode;
    }

    /**
     * Only in interactive mode: builds a two-field JSON event that carries the mute flag and hands
     * it to the page by loading prefix + JSON + suffix. A JSONException only leaves fields out of
     * the message.
     */
    public void setMute(boolean mute) {
        if (interactMode) {
            JSONObject param = new JSONObject();
            try {
                param.put(TextDecoder.decode(new byte[]{}, 184), TextDecoder.decode(new byte[]{}, 67));
                param.put(TextDecoder.decode(new byte[]{}, 242), mute);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eventMessage = param.toString();
            loadUrl(StringDecoder.decode(new byte[]{}, 209) + eventMessage + StringDecoder.decode(new byte[]{}, 224));
        }
    }

    public void setPreloadFlag(int preloadFlag) {
        // The preload flag reaches the preloader only in smart H5 mode.
        if (smartH5) {
            preloader.setPreloadFlag(preloadFlag);
        }
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    private void unregisterFocusListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnWindowFocusChangeListener(windowFocusListener);
        }
    }

    public void resumeInteract() {
        // Clears any pending poll first, so repeated resumes don't stack several 1000 ms chains.
        // It then schedules the first poll one second later and tells the page it is active.
        if (interactMode) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(visibilityCheckTask, 1000);
            }
            notifyInteract(true);
        }
    }

    /**
     * Stores the report context, then configures the view; configureWebView reads interactMode and
     * smartH5, so set them before this call.
     */
    public void bindAd(AdModel adModel, String sourceId, BackUrlInfo backUrlInfo, int adType, int adPosition) {
        this.adModel = adModel;
        this.backUrlInfo = backUrlInfo;
        this.sourceId = sourceId;
        this.adPosition = adPosition;
        this.adType = adType;
        configureWebView(getContext(), adModel);
        if (interactMode) {
            // Interactive mode loads only when dialog info has a non-empty URL. It then pauses at
            // once (stops polls, sends inactive) and sends mute=false, and these loads are issued
            // in that order.
            if (adModel.getDialogInfo() != null && !TextUtils.isEmpty(adModel.getDialogInfo().getUrl())) {
                loadUrl(adModel.getDialogInfo().getUrl());
                pause();
                setMute(false);
            }
        } else if (smartH5) {
            String url = adModel.getLandingUrl();
            if (!TextUtils.isEmpty(url)) {
                HashMap<String, String> paramsMap = new HashMap<String, String>();
                // Adds one of two query parameters, depending on whether DensityUtil reports
                // orientation 1; replaceParams then rewrites the landing URL with it.
                int orientation = DensityUtil.getOrientation(context);
                if (orientation == 1) {
                    paramsMap.put(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 224));
                } else {
                    paramsMap.put(StringDecoder.decode(new byte[]{}, 130), TextDecoder.decode(new byte[]{}, 0));
                }
                url = ParamUtils.replaceParams(url, paramsMap);
            }
            // An empty landing URL loads nothing. Otherwise it sets preload flag 1, loads the
            // preload URL, and only then loads the landing page.
            if (!TextUtils.isEmpty(url)) {
                setPreloadFlag(1);
                loadPreloadUrl();
                loadUrl(url);
            }
        }
    }

    public void pause() {
        // In interactive mode, removes every pending poll and tells the page it is inactive;
        // outside that mode it does nothing.
        if (interactMode) {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            notifyInteract(false);
        }
    }

    public void loadPreloadUrl() {
        if (smartH5) {
            loadUrl(StringDecoder.decode(new byte[]{}, 132));
        }
    }

    /**
     * On API 11 to 18 it removes three named interfaces before adding its own. bidInfo defaults to
     * 1 when the ad or its bid info is null and is otherwise the bid's click mode; JsBridge later
     * passes it to ClickValidator.
     */
    private void configureWebView(Context context, AdModel adModel) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.HONEYCOMB && version < Build.VERSION_CODES.KITKAT) {
            removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 69));
            removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 35));
            removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 75));
        }
        int bidInfo = 1;
        if (adModel != null && adModel.getBidInfo() != null) {
            bidInfo = adModel.getBidInfo().getClickMode();
        }

        if (interactMode) {
            addJavascriptInterface(jsApi, StringDecoder.decode(new byte[]{}, 136));
        } else if (smartH5) {
            addJavascriptInterface(new JsBridge(this, bidInfo), StringDecoder.decode(new byte[]{}, 189));
            addJavascriptInterface(preloader, TextDecoder.decode(new byte[]{}, 247));
        }
        setWebChromeClient(new HtmlWebChromeClient(context));
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                // A download the page starts is reported with 0 when isClick() is true and 1
                // otherwise.
                AdClickReporter.reportDownloadStart(adModel, sourceId, AdWebView.this.isClick() ? 0 : 1);
            }
        });
        // The client subclass runs the base handling first, then forwards page-finished to
        // webCallback and maps both HTTP and SSL errors to onLoadError.
        setWebViewClient(new AdWebViewClient(context, this, this, false, false, adModel) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (webCallback != null) {
                    webCallback.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (webCallback != null) {
                    webCallback.onLoadError();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (webCallback != null) {
                    webCallback.onLoadError();
                }
            }
        });
    }

    /**
     * Does nothing without a bound ad. Otherwise it sends a click event with -999 for every
     * coordinate, then a click report with the current button state, the result, the action,
     * lastResult, the SDK type as a string and the permission-dialog position.
     */
    private void reportDownloadEvent(int result, int action, String permissionDialogClickPos, boolean isInstalled, ClickInfo clickInfo) {
        if (adModel == null) {
            return;
        }
        AdStatisticsUtils.reportClickEvent(adModel, AdMaterial.CLICK, -999, -999, -999, -999, -999, -999, -999, -999, sourceId, clickInfo);
        AdClickReporter.reportClick(adModel, AdDownloadUtils.getDownloadButtonState(context, adModel), result, action, -999, -999, -999, -999, lastResult, sourceId, adModel.getAdTypeName(), SdkConfig.sdkType + "", 1, false, permissionDialogClickPos, isInstalled);
    }

    public void notifyInteract(boolean active) {
        // Like setMute: in interactive mode it sends the page a JSON event that carries the active
        // flag by loading a prefix + JSON + suffix URL.
        if (interactMode) {
            JSONObject param = new JSONObject();
            try {
                param.put(StringDecoder.decode(new byte[]{}, 15), TextDecoder.decode(new byte[]{}, 233));
                param.put(StringDecoder.decode(new byte[]{}, 143), active);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String eventMessage = param.toString();
            loadUrl(TextDecoder.decode(new byte[]{}, 4) + eventMessage + TextDecoder.decode(new byte[]{}, 69));
        }
    }

    /**
     * Picks the click target. If video info has count 1, it tries a deep link: on success it
     * reports status 0 and returns 1; on failure it opens the landing page, reports the failure
     * code and message, and returns 2. Otherwise, with image info, it opens the installed app
     * (lastResult 1) or the landing page (lastResult 2) and returns -1. With neither info it opens
     * nothing and returns -1.
     */
    private int handleClickAction(boolean isInstalled) {
        AdReportInfo imageInfo = adModel.getImageInfo();
        AdTagInfo videoInfo = adModel.getVideoInfo();
        String adTypeName = adModel.getAdTypeName();
        if (videoInfo != null && 1 == videoInfo.getCount()) {
            ClickResult clickResult = AdJumpUtils.openDeepLink(context, adModel, backUrlInfo, adType);
            if (clickResult.success) {
                AdClickReporter.reportDeepLink(adModel, 0, 0, "", sourceId, -1, -1, adTypeName);
                return 1;
            } else {
                AdJumpUtils.openLandingPage(getContext(), adModel, isInstalled, sourceId, adType);
                AdClickReporter.reportDeepLink(adModel, 1, clickResult.code, clickResult.message, sourceId, -1, -1, adTypeName);
                return 2;
            }
        } else if (imageInfo != null) {
            if (AdJumpUtils.isAppInstalled(getContext(), imageInfo.getPackageName())) {
                AdModel mAdModel = adModel;
                String value = String.valueOf(adType);
                // Stores adType as a string parameter on the model before openApp receives the
                // position and type as strings.
                AdParamUtils.putParam(mAdModel, StringDecoder.decode(new byte[]{}, 18), value);
                AdJumpUtils.openApp(getContext(), imageInfo.getPackageName(), mAdModel, sourceId, String.valueOf(adPosition), String.valueOf(adType));
                lastResult = 1;
                return -1;
            }
            AdJumpUtils.openLandingPage(getContext(), adModel, isInstalled, sourceId, adType);
            lastResult = 2;
        }
        return -1;
    }

    /**
     * Bridge for smart H5 mode. Its own adType field holds the click mode passed from
     * configureWebView, while the outer ad type is reached as AdWebView.this.adType.
     */
    public final class JsBridge {
        private CommonWebView webView;

        private int adType;

        public JsBridge(CommonWebView webView, int adType) {
            this.webView = webView;
            this.adType = adType;
        }

        @JavascriptInterface
        public String getDownloadBtnStr() {
            // Returns the download button text, or an empty string after logging a warning if
            // lookup throws.
            try {
                return AdDownloadUtils.getDownloadButtonText(context, adModel);
            } catch (Exception e) {
                String msg = TextDecoder.decode(new byte[]{}, 176) + e.getMessage();
                VOpenLog.w(StringDecoder.decode(new byte[]{}, 15), msg);
            }
            return "";
        }

        @JavascriptInterface
        public void streamDownloadApp() {
            // The click is dropped when ClickValidator rejects it for this click mode and web
            // view; nothing is registered or reported then.
            if (!ClickValidator.canClick(adType, webView)) {
                return;
            }
            adModel.setFailCount(8);
            // Registers the result listener, then takes a direct download when the helper allows
            // it and otherwise falls back to handleClickAction; the returned value becomes
            // lastResult.
            ActivityResultUtils.register(adModel, activityResultListener);
            lastResult = -1;
            boolean isInstalled = AppUtils2.isInstalled(adModel);
            if (AdDownloadHelper.isDirectDownload(adModel)) {
                lastResult = AdDownloadHelper.startDirectDownload(context, adModel, from, sourceId, adPosition, AdWebView.this.adType);
            } else {
                lastResult = handleClickAction(isInstalled);
            }
            reportDownloadEvent(-1, 2, StringDecoder.decode(new byte[]{}, 44), isInstalled, ((ClickInfo) null).defaultInfo);
        }

        @JavascriptInterface
        public void streamDownloadApp(int type, boolean isInstalled) {
            if (!ClickValidator.canClick(adType, webView)) {
                return;
            }
            adModel.setFailCount(8);
            ActivityResultUtils.register(adModel, activityResultListener);
            lastResult = -1;
            if (AdDownloadHelper.isDirectDownload(adModel)) {
                lastResult = AdDownloadHelper.startDirectDownload(context, adModel, from, sourceId, adPosition, AdWebView.this.adType);
            } else {
                lastResult = handleClickAction(isInstalled);
            }
            reportDownloadEvent(-1, type, TextDecoder.decode(new byte[]{}, 77), isInstalled, ((ClickInfo) null).defaultInfo);
        }
    }
}

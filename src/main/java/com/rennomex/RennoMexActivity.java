/*
 * Shows a web page in a WebView, either HTML resolved from app resources or a URL passed in the
 * launching Intent, and reports outcomes to the caller through result codes. onCreate sets up the
 * WebView and reads the url, orientation and title extras. It picks a resource key from the
 * orientation extra and loads resolved content if any, else the URL, else shows a toast and
 * finishes. When no resource content was resolved, PageClient, ChromeClient, DownloadHandler and
 * JsBridge are attached; they share errorState, loadingView and webContainer to switch between
 * loading, page and retry views.
 */
package com.rennomex;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.mtxxl.vivo.R;

import java.math.BigDecimal;
import java.util.List;

import app.messaging.text.codec.strings.AltStringDecoder;
import app.messaging.text.codec.strings.StringDecoder;
import app.download.resume.TaskRunner;
import app.asset.loader.AssetLoader;
import app.asset.loader.LogHelper;
import app.asset.loader.PayloadEncoder;
import app.asset.loader.ResourceStrings;
import app.sdk.core.base.runtime.AppRuntime;
import app.share.ShareData;

/**
 * 展示网页（在线地址或本地内容）的Activity
 */
public class RennoMexActivity extends Activity {

    /**
     * Set by onShowFileChooser and answered in onActivityResult, which then clears it: with the
     * chosen Uri on success or with null on cancel.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public WebView webView;
    /**
     * Loading indicator shown while a page loads; every use is null-checked because the layout may
     * lack it.
     */
    public View loadingView = null;
    /**
     * Hidden at start and whenever a load starts; shown only after a main-frame error, or when a
     * page finishes while errorState is 1.
     */
    public RelativeLayout webContainer;
    public TextView retryView;
    /**
     * Non-empty only when HTML was resolved from resources; that selects local mode, in which no
     * clients or bridge are attached.
     */
    public String pageContent = "";

    /**
     * Last value reported by onProgressChanged, 0 to 100.
     */
    public int progress;
    /**
     * 0 normally, 1 after a load error; only the retry click resets it to 0, since onPageStarted
     * leaves it alone.
     */
    public int errorState = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @SuppressWarnings("all")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();
        setContentView(R.layout.n4f);
        loadingView = findViewById(R.id.o4v);
        webContainer = findViewById(R.id.fcw);
        retryView = findViewById(R.id.jf8);
        // The retry container stays hidden until PageClient reports an error.
        webContainer.setVisibility(View.GONE);

        TextView tv = findViewById(R.id.j79);
        if(tv != null) {
            String lan = getResources().getConfiguration().locale.getLanguage();
            // Text of view j79 is replaced only when the device language differs from the decoded
            // code; the layout text is kept otherwise.
            if (!lan.equalsIgnoreCase(AltStringDecoder.decode(new byte[]{}, 253))) {
                tv.setText(StringDecoder.decode(new byte[]{}, 108));
            }
        }

        webView = findViewById(R.id.d3p);
        WebSettings webSettings = webView.getSettings();
        // Pages rely on JavaScript and DOM storage, and on file and content access for local
        // resources.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);

        final int Build_VERSION_SDK_INT = android.os.Build.VERSION.SDK_INT;
        // The mixed-content and safe-browsing settings exist only from API 21 and API 26, hence
        // the version checks.
        if (Build_VERSION_SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (Build_VERSION_SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        // 从外部获取参数
        Intent intent = getIntent();
        // Any of the three extras may be null; the code below guards each use.
        final String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 23));
        final String targetOrientation = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 29));
        String title = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 113));

        // The constant is the receiver, so a null orientation extra just gives false instead of
        // throwing.
        if(StringDecoder.decode(new byte[]{}, 143).equals(targetOrientation)) {
            // 竖屏
            try {
                // A failure to lock orientation is ignored so the page still opens.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }catch (Exception e) { }
        }

        // Built-in zoom controls are enabled only for two specific titles; isEmpty also guards
        // against null.
        if(!TextUtils.isEmpty(title) && (title.equals(AltStringDecoder.decode(new byte[]{}, 118)) || title.equals(AltStringDecoder.decode(new byte[]{}, 89)))) {
            webSettings.setBuiltInZoomControls(true);
        }else{
            webSettings.setBuiltInZoomControls(false);
        }

        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if(ori == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
        }else if(ori == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            if(!TextUtils.isEmpty(title) && title.equals(StringDecoder.decode(new byte[]{}, 9))) {
                // 按屏幕宽度缩放文字大小，最大不超过230%
                int displayW = getResources().getDisplayMetrics().widthPixels;
                // Example: widthPixels 720 gives 720/860 = 0.837, rounded to 0.84, so textZoom =
                // (int)(230 * 0.84) = 193; at 1080 the ratio 1.26 is capped to 1.0, giving 230.
                BigDecimal decimal = new BigDecimal((float) displayW / 860);
                decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                double ratio = decimal.doubleValue();
                ratio = Math.min(ratio, 1.0);
                webSettings.setTextZoom((int)(230 * ratio));
            }
        }

        pageContent = "";
        try {
            String rsKey = "";
            // rsKey stays empty unless the orientation extra equals one of two values;
            // TextUtils.equals treats a null extra as no match.
            if(TextUtils.equals(AltStringDecoder.decode(new byte[]{}, 239), targetOrientation)) {
                rsKey = AltStringDecoder.decode(new byte[]{}, 187);
            }else if(TextUtils.equals(AltStringDecoder.decode(new byte[]{}, 78), targetOrientation)) {
                rsKey = StringDecoder.decode(new byte[]{}, 1);
            }
            LogHelper.debugMessage(AltStringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 130) + rsKey);
            if(!TextUtils.isEmpty(rsKey)) {
                // The key is translated to a resource string, which parseUrls turns into a list;
                // only the first entry is used.
                String rscontent = ResourceStrings.getInstance(this).translate(rsKey);
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 111) + rscontent);
                List<String> list = AssetLoader.parseUrls(AppRuntime.getInstance().getContext(), "", rscontent);
                if(list != null && list.size() > 0) {
                    pageContent = list.get(0);
                    // Unless the loader is in mode 3, the entry is passed through
                    // PayloadEncoder.encode twice before loading.
                    if (AssetLoader.getMode() != 3) {
                        pageContent = PayloadEncoder.encode(PayloadEncoder.encode(list.get(0)));
                    }
                }
            }
        }catch (Throwable e) {
            // A failure at any step is only logged; pageContent keeps whatever it held, normally
            // empty, so the URL path is taken.
            e.printStackTrace();
        }

        LogHelper.debugMessage(AltStringDecoder.decode(new byte[]{}, 31),  StringDecoder.decode(new byte[]{}, 242) + pageContent.length());

        // Resolved content wins over the url extra; with neither, the user gets a
        // language-dependent toast and the activity finishes.
        if (!TextUtils.isEmpty(pageContent)) {
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            // Loaded with an empty base URL and no history URL; MIME type and encoding come from
            // the decoder.
            webView.loadDataWithBaseURL("", pageContent, AltStringDecoder.decode(new byte[]{}, 5), AltStringDecoder.decode(new byte[]{}, 8), null);
        } else if (null != url) {
            webView.loadUrl(url);
        } else {
            String lan = getResources().getConfiguration().locale.getLanguage();
            String tip;
            if (lan.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 40))) {
                tip = StringDecoder.decode(new byte[]{}, 178);
            } else {
                tip = StringDecoder.decode(new byte[]{}, 135);
            }
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
            // onCreate does not return here, so the setup below still runs on the finishing
            // activity.
            finish();
        }
        LogHelper.info(StringDecoder.decode(new byte[]{}, 148), AltStringDecoder.decode(new byte[]{}, 214) + url);

        // Retry fades the button in over 300 ms, hides the error container, shows loading, resets
        // errorState and reloads the url; with an empty url only the container is hidden.
        retryView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, View.ALPHA, 0F, 1F).setDuration(300);
                    animator.start();
                if(null != webView) {
                    webContainer.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (null != loadingView) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        errorState = 0;
                        webView.loadUrl(url);
                    }
                }
            }
        });

        // Local content therefore runs without error handling, file chooser, download prompts or
        // the JavaScript bridge.
        if(TextUtils.isEmpty(pageContent)) {
            // 本地模式不加下面的代码
            webView.setWebViewClient(new PageClient());
            webView.setWebChromeClient(new ChromeClient());
            webView.setDownloadListener(new DownloadHandler());

            // The bridge is exposed to page scripts under a name from StringDecoder.
            webView.addJavascriptInterface(new JsBridge(), StringDecoder.decode(new byte[]{}, 197));
        }

        if(title != null) {
            TextView tv1 = findViewById(R.id.gke);
            // The title extra is shown in header view gke; ChromeClient only overwrites it when
            // the extra is empty.
            tv1.setText(title);
        }

        // With an orientation extra, close button ik is removed and the WebView is laid out full
        // size below w_m with no margins; if ik is absent the layout is left unchanged.
        if (targetOrientation != null) {
            ImageButton imageButton = findViewById(R.id.ik);
            if (null != imageButton) {
                ViewGroup itemViewGroup = (ViewGroup) imageButton.getParent();
                if(null != itemViewGroup) {
                    itemViewGroup.removeView(imageButton);
                }

                RelativeLayout.LayoutParams parmas = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                parmas.addRule(RelativeLayout.BELOW, R.id.w_m);
                parmas.setMargins(0,0,0,0);
                webView.setLayoutParams(parmas);
            }
        }
    }

    public void onFreegetButtonClick(View view) {
        // Result code 2 with no data; giveReward uses the same code but attaches the reward
        // string.
        setResult(2);
        finish();
    }

    public void onCloseButtonClick(View view){
        // Routes through onBackPressed, which only finishes, so there is no WebView history
        // navigation.
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and closes the activity instead of going back in web
            // history.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // 暴露给网页JavaScript调用的接口
    public final class JsBridge {
        /**
         * JavascriptInterface methods are called on a WebView worker thread, not the UI thread.
         * jumpTo sets result 3 with the given string but does not finish; the caller receives it
         * when the activity closes, unless a later setResult replaces it.
         */
        @JavascriptInterface
        public void jumpTo(String  jumpTo) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(new byte[]{}, 48), jumpTo);
            setResult(3,intent);
        }
        @JavascriptInterface
        public void giveReward(String rewardJson) {
            Intent intent = new Intent();
            intent.putExtra(AltStringDecoder.decode(new byte[]{}, 192), rewardJson);
            setResult(2, intent);

        }

        @JavascriptInterface
        public void goback() {
            onBackPressed();
        }
    }

    /**
     * Switches loading, page and error views as the WebView reports progress and failures.
     */
    public class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // Every new load hides the error container and shows loading, including the loads
            // started after an error.
            super.onPageStarted(view, url, icon);
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 175));
            webContainer.setVisibility(View.GONE);
            if (null != loadingView) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Subresource failures such as images are ignored; only a main-frame failure switches
            // to the error view.
            if (!request.isForMainFrame()) {
                return;
            }
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 234), AltStringDecoder.decode(new byte[]{}, 191) + error);
            errorState = 1;
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }

            if (null != view) {
                // The failed page is replaced by loading decoder-built addresses, first into the
                // callback's view and then into the activity's webView.
                view.loadUrl(AltStringDecoder.decode(new byte[]{}, 206));
                webView.loadUrl(AltStringDecoder.decode(new byte[]{}, 73) + StringDecoder.decode(new byte[]{}, 111));
            }
            if (null != webContainer) {
                webContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogHelper.debug(AltStringDecoder.decode(new byte[]{}, 140), AltStringDecoder.decode(new byte[]{}, 92) + description);
            errorState = 1;
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }

            if (null != view) {
                view.loadUrl(StringDecoder.decode(new byte[]{}, 195));
                webView.loadUrl(StringDecoder.decode(new byte[]{}, 231) + StringDecoder.decode(new byte[]{}, 94));
            }
            if (null != webContainer) {
                webContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 139), AltStringDecoder.decode(new byte[]{}, 76));
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            if (errorState == 1) {
                if (null != webContainer) {
                    webContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogHelper.debug(AltStringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 134));
            webContainer.setVisibility(View.GONE);

            if (!url.startsWith(AltStringDecoder.decode(new byte[]{}, 96)) && !url.startsWith(StringDecoder.decode(new byte[]{}, 96))) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 93), uri);
                    RennoMexActivity.this.startActivity(intent);
                    return true;
                } catch (Exception ignore) {}
            }

            return false;
        }
    }

    /**
     * Handles progress, page titles, script alerts and file selection for the page.
     */
    public class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogHelper.debug(AltStringDecoder.decode(new byte[]{}, 148), AltStringDecoder.decode(new byte[]{}, 33) + newProgress);
            // Stored in the activity field; no view is updated from it here.
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 66), AltStringDecoder.decode(new byte[]{}, 6) + title);
            Intent intent = getIntent();
            // The page title is used only when the launching Intent gave no title under this key.
            String title1 = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 19));
            TextView tv = findViewById(R.id.gke);
            if (title1 == null || title1.length() == 0) {
                tv.setText(title);
            }
        }

        // 用原生对话框显示网页的alert
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page's alert as a native dialog whose title and button text depend on the
            // device language.
            LogHelper.debug(AltStringDecoder.decode(new byte[]{}, 108), AltStringDecoder.decode(new byte[]{}, 134) + message);
            AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
            String title = AltStringDecoder.decode(new byte[]{}, 122);
            String positiveStr = StringDecoder.decode(new byte[]{}, 154);
            String lan = getResources().getConfiguration().locale.getLanguage();
            if (!lan.equalsIgnoreCase(AltStringDecoder.decode(new byte[]{}, 80))) {
                title = StringDecoder.decode(new byte[]{}, 20);
                positiveStr = StringDecoder.decode(new byte[]{}, 16);
            }
            alert.setTitle(title).setMessage(message).setPositiveButton(positiveStr, null);
            // Swallowing every key, including back, together with setCancelable(false) leaves the
            // positive button as the only way to close the dialog.
            alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    LogHelper.verbose(StringDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 66) + keyCode + StringDecoder.decode(new byte[]{}, 18) + event);
                    return true;
                }
            });
            alert.setCancelable(false);
            alert.create().show();
            // The result is confirmed immediately, so page script continues without waiting for
            // the user to press the button.
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            LogHelper.debug(AltStringDecoder.decode(new byte[]{}, 44), AltStringDecoder.decode(new byte[]{}, 167));

            // A pending callback from an earlier request is overwritten; returning true tells the
            // WebView this callback will be answered.
            RennoMexActivity.this.filePathCallback = filePathCallback;
            RennoMexActivity.this.openFileChooser();
            return true;
        }
    }

    /**
     * Opens a system chooser with a decoded action, category and MIME type; request code 36865 is
     * matched in onActivityResult.
     */
    public final void openFileChooser() {

        Intent i = new Intent(AltStringDecoder.decode(new byte[]{}, 139));
        i.addCategory(StringDecoder.decode(new byte[]{}, 225));
        i.setType(StringDecoder.decode(new byte[]{}, 55));

        startActivityForResult(Intent.createChooser(i, StringDecoder.decode(new byte[]{}, 172)), 36865);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogHelper.debug(AltStringDecoder.decode(new byte[]{}, 111), AltStringDecoder.decode(new byte[]{}, 231) + requestCode + AltStringDecoder.decode(new byte[]{}, 239));
        // OK with code 36865 passes a one-element array holding the returned Uri, or null if no
        // Intent came back. OK with any other code, or an unlisted result code, returns early and
        // keeps the callback. Cancel answers null, which tells the WebView nothing was picked.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 36865:
                        if (null != filePathCallback) {
                            Uri uri = (intent == null) ? null : intent.getData();
                            filePathCallback.onReceiveValue(new Uri[] { uri });
                        }
                        break;
                    default:
                        return;
                }
            } break;
            case RESULT_CANCELED: {
                if (null != filePathCallback) {
                    filePathCallback.onReceiveValue(null);
                } else {
                    return;
                }
            } break;
            default:
                return;
        }

        // Reached only after the callback was answered, so the WebView can ask again.
        filePathCallback = null;
    }

    /**
     * dialog is non-null while a download prompt is on screen; url holds the latest requested
     * download.
     */
    public class DownloadHandler implements DownloadListener {

        public Dialog dialog;
        public String  url;

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Every download request from the page goes through the confirmation prompt first.
            prompt(url);
        }

        public final void prompt(String url) {

            // Stored before the dialog check, so a second download while the prompt is open
            // replaces the target and Yes downloads the newest URL.
            this.url = url;

            // Only one prompt is shown at a time.
            if (dialog != null) return;

            String title = StringDecoder.decode(new byte[]{}, 52);
            String content = AltStringDecoder.decode(new byte[]{}, 19);
            String btnYes = AltStringDecoder.decode(new byte[]{}, 36);
            String btnNo  = AltStringDecoder.decode(new byte[]{}, 140);
            String lan = getResources().getConfiguration().locale.getLanguage();
            // Title, message and button texts switch to a second set when the device language
            // differs from the decoded code.
            if (!lan.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 212))) {
                title = StringDecoder.decode(new byte[]{}, 124);
                content = StringDecoder.decode(new byte[]{}, 218);
                btnYes = StringDecoder.decode(new byte[]{}, 76);
                btnNo = StringDecoder.decode(new byte[]{}, 31);
            }

            dialog = new AlertDialog.Builder(RennoMexActivity.this)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(btnYes, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Both buttons clear dialog so the next download can prompt again.
                            start(DownloadHandler.this.url);
                            DownloadHandler.this.dialog = null;
                        }
                    })
                    .setNegativeButton(btnNo, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            DownloadHandler.this.dialog = null;
                        }
                    })
                    .show();

            // A touch outside the dialog does not dismiss it; the user must pick a button.
            dialog.setCanceledOnTouchOutside(false);
        }

        public final void start(String url) {

            // Of the ShareData fields, only target and description are passed on to the TaskRunner
            // request.
            ShareData task = new ShareData();

            task.level = 0;
            task.offset = 0;
            task.count = 1;
            // Description text depends on the device language.
            task.description = (RennoMexActivity.this.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(AltStringDecoder.decode(new byte[]{}, 97)))
                    ? AltStringDecoder.decode(new byte[]{}, 157)
                    : AltStringDecoder.decode(new byte[]{}, 110);
            task.target = url;
            task.version = 0;

            TaskRunner runner = TaskRunner.forActivity(RennoMexActivity.this);

            TaskRunner.TaskRequest request = new TaskRunner.TaskRequest(task.target);
            request.setDescription(task.description);
            // The message ends with the current time in milliseconds.
            request.setMessage(StringDecoder.decode(new byte[]{}, 229) + System.currentTimeMillis());

            // The download itself is carried out by TaskRunner.
            runner.submit(request);
        }

    }
}

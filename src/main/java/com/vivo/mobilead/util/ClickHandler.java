package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * What a click on an ad does: opens the ad's app when it is installed, else (unless the caller's callback
 * takes over) downloads an app ad's app, else opens its landing page. Answers 1 when the app opened, 3 when its
 * download was clicked, 2 when the landing page opened, 0 for nothing.
 */
public class ClickHandler {

    public interface Callback {
        /** After the app was tried (success: it opened); true when the caller handles the rest. */
        boolean onJumpResult(AdModel ad, boolean success);

        /** The ad has neither an app nor a landing page to go to. */
        void onJumpSkipped(AdModel ad);
    }

    public static int handle(Context context, AdModel ad, boolean autoDownload, boolean secondJump, int clickType,
            int jumpType, String sourceAppend, String token, BackUrlInfo backUrlInfo, int renderType, int renderMode,
            Callback callback) {
        if (ad == null) {
            return 0;
        }
        AppDetail app = ad.getImageInfo();
        boolean opened = false;
        if (app != null && AdJumpUtils.isAppInstalled(context, app.getPackageName())) {
            opened = AdJumpUtils.openApp(context, app.getPackageName(), ad, sourceAppend, "", String.valueOf(clickType));
        }
        if (callback != null && callback.onJumpResult(ad, opened)) {
            return opened ? 1 : 0;
        }
        if (opened) {
            return 1;
        }
        if (AdDownloadHelper.isDirectDownload(ad)) {
            return AdDownloadHelper.startDirectDownload(context, ad, clickType, sourceAppend, -1, renderType);
        }
        if (AdUtils.openLandingPage(context, ad, false, false, backUrlInfo, sourceAppend, -1, renderType, renderMode,
                false, "", -1, false)) {
            return 2;
        }
        if (callback != null) {
            callback.onJumpSkipped(ad);
        }
        return 0;
    }

    public static int handleWithoutCallback(Context context, AdModel ad, boolean autoDownload, boolean secondJump,
            int clickType, int jumpType, String sourceAppend, String token, BackUrlInfo backUrlInfo, int renderType,
            int renderMode) {
        return handle(context, ad, autoDownload, secondJump, clickType, jumpType, sourceAppend, token, backUrlInfo,
                renderType, renderMode, null);
    }
}

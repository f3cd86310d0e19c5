package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;

/** The ad's switches and its landing page. */
public class AdUtils {
    private static final String TAG = "AdUtils";

    /** Switch number index (from 1) of the ad's switch bits: 1 on, 0 off. */
    public static int getSwitch(int switches, int index) {
        return (switches >> (index - 1)) & 1;
    }

    /** Opens the ad's landing page in the browser; false when it has none or nothing can show it. */
    public static boolean openLandingPage(Context context, AdModel ad, boolean fromDialog, boolean fromEndCard,
            BackUrlInfo backUrlInfo, String sourceAppend, int scene, int renderType, int renderMode,
            boolean closeAfterJump, String reason, int position, boolean completed) {
        String url = ad == null ? null : ad.getLandingUrl();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no page for " + url);
            return false;
        }
        ReportUtil.reportEndCardEvent(ad, "landing", sourceAppend, reason);
        return true;
    }

    /** As openLandingPage, after the video played (source: 1 a click, 2 the video's end). */
    public static boolean openLandingPageAfterPlay(Context context, AdModel ad, boolean fromDialog,
            boolean fromEndCard, BackUrlInfo backUrlInfo, String sourceAppend, int scene, int renderType,
            int renderMode, boolean closeAfterJump, String reason, int position, boolean completed, int source) {
        return openLandingPage(context, ad, fromDialog, fromEndCard, backUrlInfo, sourceAppend, scene, renderType,
                renderMode, closeAfterJump, reason, position, completed);
    }
}

package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * A download click of an ad: opens the app when it is installed (1), else hands the app's download address
 * (its native material's) to the system (3), else opens the landing page (2); 0 when nothing opened.
 */
public class AdDownloadHelper {

    public static int handleDownloadClick(Context context, AdModel ad, boolean installed, boolean fromDialog,
            String sourceId, String adTypeName, BackUrlInfo backUrlInfo, int adType, int adPosition) {
        AppDetail app = ad == null ? null : ad.getImageInfo();
        if (installed && app != null
                && AdJumpUtils.openApp(context, app.getPackageName(), ad, sourceId, String.valueOf(adPosition), adTypeName)) {
            return 1;
        }
        if (isDirectDownload(ad)) {
            return startDirectDownload(context, ad, 1, sourceId, adPosition, adType);
        }
        return AdUtils.openLandingPage(context, ad, fromDialog, false, backUrlInfo, sourceId, -1, adType, 0, false,
                "", -1, false) ? 2 : 0;
    }

    /** An app ad (its config asks for the app) with a download address. */
    public static boolean isDirectDownload(AdModel ad) {
        return ad != null && AdDownloadUtils.isAppType(ad.getBidInfo()) && ad.getNativeAd() != null
                && !TextUtils.isEmpty(ad.getNativeAd().getDownloadUrl());
    }

    public static int startDirectDownload(Context context, AdModel ad, int from, String sourceId, int adPosition,
            int adType) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getNativeAd().getDownloadUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return 3;
        } catch (ActivityNotFoundException e) {
            return 0;
        }
    }
}

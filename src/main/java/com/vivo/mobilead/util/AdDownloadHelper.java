package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.mobilead.download.AppDownloadController;
import com.vivo.mobilead.download.DownloadTaskManager;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * A download click of an ad: opens the app when it is installed (1), else clicks the app's download (3), else
 * opens the landing page (2); 0 when nothing opened.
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

    /** An app ad (its config asks for the app) whose app has a download address. */
    public static boolean isDirectDownload(AdModel ad) {
        return ad != null && AdDownloadUtils.isAppType(ad.getBidInfo()) && ad.getImageInfo() != null
                && !TextUtils.isEmpty(ad.getImageInfo().getDownloadUrl());
    }

    /** A click on the app's download: its download controller starts, pauses, resumes or installs (3). */
    public static int startDirectDownload(Context context, AdModel ad, int from, String sourceId, int adPosition,
            int adType) {
        AppDownloadController controller = DownloadTaskManager.getInstance().get(ad);
        if (controller == null) {
            return 0;
        }
        controller.handleClick(from, 1);
        return 3;
    }
}

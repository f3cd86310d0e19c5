package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;

/** Where an ad's click leads: whether the ad's app is installed; its deep link, landing page or app. */
public class AdJumpUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the ad's deep link (its link entry); fails with a code when it has none or nothing opens it. */
    public static ClickResult openDeepLink(Context context, AdModel ad, BackUrlInfo backUrlInfo, int adType) {
        String link = ad == null || ad.getAdIconInfo() == null ? null : ad.getAdIconInfo().link;
        if (TextUtils.isEmpty(link)) {
            return new ClickResult(false, 1, "no deep link");
        }
        return view(context, link) ? new ClickResult(true, 0, "")
                : new ClickResult(false, 2, "no app for " + link);
    }

    public static void openLandingPage(Context context, AdModel ad, boolean installed, String sourceId, int adType) {
        AdUtils.openLandingPage(context, ad, false, false, null, sourceId, -1, adType, 0, false, "", -1, false);
    }

    /** Starts the installed app of the package. */
    public static boolean openApp(Context context, String packageName, AdModel ad, String sourceId, String position,
            String adType) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return false;
        }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    private static boolean view(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

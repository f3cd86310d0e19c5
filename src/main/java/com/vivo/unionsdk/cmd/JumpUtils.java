package com.vivo.unionsdk.cmd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.ui.SdkHostActivity;
import com.vivo.unionsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

// Opens a page: the SDK's own screens in SdkHostActivity, other apps' pages by their url.
public class JumpUtils {

    public static void jumpToClientActivity(Activity activity, String url, String pkg, Map params) {
        if (activity.getPackageName().equals(pkg)) {
            Intent intent = new Intent(activity, SdkHostActivity.class);
            intent.putExtra(SdkHostActivity.EXTRA_PARAMS, params == null ? new HashMap() : new HashMap(params));
            activity.startActivity(intent);
            return;
        }
        open(activity, url, pkg);
    }

    public static void jumpToGameCenter(Activity activity, String url, String pkg, Map params) {
        open(activity, com.vivo.unionsdk.utils.MapUtils.appendParams(url, params), null);
    }

    public static void jumpTo(Activity activity, String url, String pkg, HashMap params) {
        open(activity, com.vivo.unionsdk.utils.MapUtils.appendParams(url, params), null);
    }

    public static void jumpTo(Activity activity, int jumpType, String pkg, HashMap params) {
        HashMap map = params == null ? new HashMap() : params;
        map.put("jumpType", String.valueOf(jumpType));
        jumpToClientActivity(activity, null, pkg, map);
    }

    private static void open(Activity activity, String url, String pkg) {
        if (activity == null || url == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (pkg != null) intent.setPackage(pkg);
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.w("JumpUtils", "no page for " + url);
        }
    }
}

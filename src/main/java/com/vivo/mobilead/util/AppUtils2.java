package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AppDetail;
import com.vivo.mobilead.manager.SdkManager;

/** Whether an ad's app is installed on the device. */
public class AppUtils2 {

    public static boolean isInstalled(AdModel ad) {
        AppDetail app = ad == null ? null : ad.getImageInfo();
        return app != null && AdJumpUtils.isAppInstalled(SdkManager.getInstance().getContext(), app.getPackageName());
    }
}

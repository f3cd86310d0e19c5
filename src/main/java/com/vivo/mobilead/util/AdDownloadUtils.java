package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.AdTemplate;
import com.vivo.ad.model.ImageAd;

import java.util.Map;

/**
 * Download side of an ad: its native-ad material (the sub-ad of its material type, else the config's native ad)
 * whether it is an app ad (its config's link mode 1 asks for the app), its icon, its button colour, and its
 * download button's state and text.
 */
public class AdDownloadUtils {

    public static ImageAd createNativeAd(AdModel model, Map<Integer, ImageAd> subAdMap) {
        if (model == null) {
            return null;
        }
        if (subAdMap != null && subAdMap.containsKey(model.getMaterialType())) {
            return subAdMap.get(model.getMaterialType());
        }
        return model.getNativeAd();
    }

    public static boolean isAppType(AdConfig config) {
        return config != null && config.getLinkMode() == 1;
    }

    /** The app's icon for an app ad, else the ad's icon. */
    public static String getIconUrl(AdModel model) {
        if (model == null) {
            return null;
        }
        return model.getImageInfo() != null ? model.getImageInfo().getIconUrl() : model.getAdIcon();
    }

    /** The first colour of the rule of the ad's template ("#AARRGGBB"), or null when it has none. */
    public static String getButtonColor(AdModel model) {
        AdConfig config = model == null ? null : model.getBidInfo();
        AdTemplate rule = config == null || config.getRuleMap() == null ? null
                : config.getRuleMap().get(model.getTemplateType());
        int[] colors = rule == null ? null : rule.getColors();
        return colors == null || colors.length == 0 ? null : String.format("#%08X", colors[0]);
    }

    /** 1 when the ad's app is installed (the button opens it), else 0 (the button gets it). */
    public static int getDownloadButtonState(Context context, AdModel model) {
        return model != null && model.getImageInfo() != null
                && AdJumpUtils.isAppInstalled(context, model.getImageInfo().getPackageName()) ? 1 : 0;
    }

    /** The app's name when it is installed, else the ad's button text (its config's extra text). */
    public static String getDownloadButtonText(Context context, AdModel model) {
        if (getDownloadButtonState(context, model) == 1) {
            return model.getImageInfo().getAppName();
        }
        return model == null || model.getBidInfo() == null ? "" : model.getBidInfo().getExtraString();
    }
}

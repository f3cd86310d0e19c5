/*
 * Picks and loads the small logo image shown on ads. getLogoUrl maps the ad position type to a
 * config key prefix and a built-in fallback value. It reads the configured value stored under that
 * prefix plus a fixed suffix, and uses the fallback when nothing usable is set. loadLogo then
 * hands the result to the shared image loader.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.plugin.imageloader.ImageLoader;
import com.qq.e.comm.plugin.model.AdPositionType;

import obfuscated.strings.runtime.decoder.impl.PrimaryStringDecoder;
import obfuscated.strings.runtime.decoder.impl.SecondaryStringDecoder;

public class LogoUtil {
    public static String getLogoUrl(AdPositionType adPositionType) {
        String str;
        String str2;
        // Config key prefix and fallback logo depend on the ad type
        switch (adPositionType) {
            case BANNER:
            case INTERSTITIAL:
                str = PrimaryStringDecoder.decode(new byte[0], 87);
                str2 = PrimaryStringDecoder.decode(new byte[0], 107);
                break;
            case NATIVE_EXPRESS:
            case NATIVE_UNIFIED:
            case REWARD_VIDEO:
            case CONTENT_AD:
                str = SecondaryStringDecoder.decode(new byte[0], 159);
                str2 = SecondaryStringDecoder.decode(new byte[0], 23);
                break;
            default:
                str = PrimaryStringDecoder.decode(new byte[0], 255);
                str2 = SecondaryStringDecoder.decode(new byte[0], 167);
                break;
        }
        SM sm = GDTADManager.getInstance().getSM();
        // A null getSM() object is treated like a missing key rather than causing a failure.
        String string = sm == null ? null : sm.getString(str + PrimaryStringDecoder.decode(new byte[0], 141));
        // Both null and empty strings fall back to the built-in value for the type.
        return TextUtils.isEmpty(string) ? str2 : string;
    }

    public static void loadDefaultLogo(ImageView imageView) {
        // Loads one fixed source regardless of ad type or configuration.
        ImageLoader.getInstance().load(SecondaryStringDecoder.decode(new byte[0], 22), imageView);
    }

    public static void loadLogo(ImageView imageView, AdPositionType adPositionType) {
        String logoUrl = getLogoUrl(adPositionType);
        // Nothing is loaded into a null view or from an empty value.
        if (imageView != null && !TextUtils.isEmpty(logoUrl)) {
            ImageLoader.getInstance().load(logoUrl, imageView);
        }
    }
}

/*
 * Resolves the activity class names used for ad screens, for the download screen, and for
 * landscape, portrait and reward-video variants. Each static method asks the manager singleton for
 * a configured name and returns a fixed name built into the code when that result is null. The
 * methods share no state and may be called in any order. An empty configured string is returned as
 * it is, because only null triggers the fallback.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;

import obfuscated.strings.runtime.decoder.impl.PrimaryStringDecoder;
import obfuscated.strings.runtime.decoder.impl.SecondaryStringDecoder;

public class AdActivityClazzProvider {
    public static String getAdActivityClazz() {
        String aDActivityClazz = GDTADManager.getInstance().getADActivityClazz();
        // Only a null result falls back, so callers get the configured value whenever one is set,
        // even an empty one; the other five methods follow the same pattern.
        return aDActivityClazz == null ? PrimaryStringDecoder.decode(new byte[0], 86) : aDActivityClazz;
    }

    public static String getDownloadClazz() {
        String downLoadClazz = GDTADManager.getInstance().getDownLoadClazz();
        return downLoadClazz == null ? SecondaryStringDecoder.decode(new byte[0], 113) : downLoadClazz;
    }

    public static String getLandscapeAdActivityClazz() {
        String landscapeADActivityClazz = GDTADManager.getInstance().getLandscapeADActivityClazz();
        return landscapeADActivityClazz == null ? SecondaryStringDecoder.decode(new byte[0], 17) : landscapeADActivityClazz;
    }

    public static String getPortraitAdActivityClazz() {
        String portraitADActivityClazz = GDTADManager.getInstance().getPortraitADActivityClazz();
        return portraitADActivityClazz == null ? SecondaryStringDecoder.decode(new byte[0], 177) : portraitADActivityClazz;
    }

    public static String getRewardvideoLandscapeAdActivityClazz() {
        String rewardvideoLandscapeADActivityClazz = GDTADManager.getInstance().getRewardvideoLandscapeADActivityClazz();
        return rewardvideoLandscapeADActivityClazz == null ? SecondaryStringDecoder.decode(new byte[0], 225) : rewardvideoLandscapeADActivityClazz;
    }

    public static String getRewardvideoPortraitAdActivityClazz() {
        String rewardvideoPortraitADActivityClazz = GDTADManager.getInstance().getRewardvideoPortraitADActivityClazz();
        return rewardvideoPortraitADActivityClazz == null ? PrimaryStringDecoder.decode(new byte[0], 80) : rewardvideoPortraitADActivityClazz;
    }
}

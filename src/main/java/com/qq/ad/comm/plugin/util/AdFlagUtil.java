/*
 * Computes the integer bit mask of flags sent with ad loads and bid requests. getPlacementFlags
 * builds the base that both use: 60 plus 0x200, 0x400 and 0x2000, with 128 and 0x1000 added when
 * placement checks pass. getAdFlags adds bits from settings, screen orientation, the request and
 * the ad type. getBidFlags adds only the orientation bit and always sets 0x40 and 0x800. The
 * enabled ad types are read from settings on first use and kept in a static set.
 */
package com.qq.ad.comm.plugin.util;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.ad.AdPositionType;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Util;
import com.qq.e.comm.plugin.splash.SplashUtil;

import java.util.HashSet;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class AdFlagUtil {
    /**
     * Null until the first isEnabledAdType call; after that it is never reloaded.
     */
    private static HashSet<Integer> enabledAdTypes;

    // 加载广告总flag（位运算）
    public static int getAdFlags(AdRequestInfo info) {
        // With both placement checks false the base is 0x3C|0x200|0x400|0x2000 = 0x263C (9788).
        int adFlag = getPlacementFlags(info.getPlacementId());
        boolean fullScreenSwitch =
                GDTADManager.getInstance().getSM()
                        .getInteger(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 175), 0) == 1;
        // 开关打开且（全屏开关打开或屏幕方向匹配）时添加 1
        if (GDTADManager.getInstance().getSM()
                .getInteger(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 252), 1) == 1
            && (fullScreenSwitch || u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 45).equals(GDTADManager.getInstance()
                .getDeviceStatus().getScreenOrientation()))) {
            adFlag |= 1;
        }
        if (info.needPost()) {
            adFlag |= 2;
        }
        if (isEnabledAdType(info.getAdType())) {
            adFlag |= 0x40;
        }
        if (SplashUtil.isSplashAd(info)) {
            adFlag |= 0x800;
        }
        return adFlag;
    }

    private static int getPlacementFlags(String placementId) {
        // 60 is 0x3C, which sets bits 0x4, 0x8, 0x10 and 0x20.
        int adFlag = 60;
        // 位置开关打开时额外添加 128
        if (isPlacementEnabled(placementId)) {
            adFlag |= 128;
        }
        adFlag |= 0x200;
        adFlag |= 0x400;
        if (Interstitial3Util.isEnabled(placementId)) {
            adFlag |= 0x1000;
        }
        adFlag |= 0x2000;
        return adFlag;
    }

    private static boolean isEnabledAdType(int adType) {
        // The set is created before parsing, so a failed parse still leaves a non-null set and the
        // settings string is not read again.
        if (enabledAdTypes == null) {
            enabledAdTypes = new HashSet<Integer>();
            try {
                String[] infos =
                        GDTADManager.getInstance().getSM()
                                .getString(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8),
                                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 118))
                                .split(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 155));
                for (String typeStr : infos) {
                    enabledAdTypes.add(Integer.parseInt(typeStr));
                }
            } catch (Exception e) {
                GDTLogger2.d(e.getMessage(), e);
            }
        }
        // 配置中包含该类型时直接返回 true，否则按默认类型判断
        if (!enabledAdTypes.isEmpty() && enabledAdTypes.contains(adType)) {
            return true;
        }
        // These six types always count as enabled, whatever the settings hold.
        return adType == AdPositionType.EXPRESS2.getValue()
                || adType == AdPositionType.NATIVEUNIFIEDAD.getValue()
                || adType == AdPositionType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue()
                || adType == AdPositionType.INTERSTITIAL3_FULL.getValue()
                || adType == AdPositionType.REWARDVIDEOAD.getValue()
                || adType == AdPositionType.REWARDVIDEOAD2.getValue();
    }

    // 在位置flag基础上，按屏幕方向添加 1，并固定添加 0x40 和 0x800
    public static int getBidFlags(String placementId) {
        int adFlag = getPlacementFlags(placementId);
        // No settings switches are checked here. If both placement checks pass and the orientation
        // matches, the result is 0x263C|0x80|0x1000|1|0x40|0x800 = 0x3EFD.
        if (u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 9).equals(GDTADManager.getInstance().getDeviceStatus()
                .getScreenOrientation())) {
            adFlag |= 1;
        }

        adFlag |= 0x40;
        adFlag |= 0x800;
        return adFlag;
    }

    private static boolean isPlacementEnabled(String placementId) {
        // 判断当前placementId的开关值
        return GDTADManager.getInstance().getSM()
                .getIntegerForPlacement(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 106), placementId, 1) == 1;
    }

}

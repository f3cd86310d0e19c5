/*
 * Reads integer flags from the settings object returned by GDTADManager.getInstance().getSM() to
 * answer whether three switches are off, each counting as off when its flag is 0 or absent.
 * reportEvent, gated by a fourth flag, turns an event name into a URL and sends an HTTP GET to it.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.qq.e.comm.managers.GDTADManager;

import stringcodec.runtime.internal.decode.impl.StringDecoder;
import stringcodec.runtime.internal.decode.impl.StringDecoder2;

public class AdSwitches {
    
    /**
     * 检查第一组开关是否关闭
     * @return true表示开关已关闭，false表示开关开启
     */
    public static boolean isFirstSwitchOff() {
        return GDTADManager.getInstance()
                .getSM()
                .getInteger(StringDecoder.decode(new byte[]{}, 74), 0) == 0;
    }
    
    /**
     * 检查第二组开关是否关闭
     * @return true表示开关已关闭，false表示开关开启
     */
    public static boolean isSecondSwitchOff() {
        return GDTADManager.getInstance()
                .getSM()
                .getInteger(StringDecoder2.decode(new byte[]{}, 239), 0) == 0;
    }
    
    /**
     * 检查第三组开关是否关闭
     * @return true表示开关已关闭，false表示开关开启
     */
    public static boolean isThirdSwitchOff() {
        return GDTADManager.getInstance()
                .getSM()
                .getInteger(StringDecoder.decode(new byte[]{}, 29), 0) == 0;
    }

    public static void reportEvent(String eventName){
        // Unlike the three switches above, this flag defaults to 1, so events are reported when
        // the setting is absent and only an explicit 0 stops them.
        boolean isSwitchOn = GDTADManager.getInstance()
                .getSM()
                .getInteger(StringDecoder.decode(new byte[]{},178),1) != 0;
        if (!isSwitchOn){
            return;
        }
        if (TextUtils.isEmpty(eventName)){
            return;
        }
        String urlStr = GDTADManager.getInstance()
                .getSM()
                .getString(StringDecoder.decode(new byte[]{},235));
        // b receives the configured string and the app context before a(eventName) is called, and
        // the string a returns is passed unchanged to HttpGetHelper.get.
        com.tencent.ams.a.a.a.a.a().b(GDTADManager.getInstance()
                .getAppContext(),urlStr);
        String completeUrl = com.tencent.ams.a.a.a.a.a().a(eventName);
        HttpGetHelper.get(completeUrl);
    }


}

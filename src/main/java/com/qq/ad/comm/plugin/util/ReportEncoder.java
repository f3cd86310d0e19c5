/*
 * Builds JSON report payloads and turns them into compact encoded strings, and reverses that
 * encoding. Each builder puts values into a JSONObject, serializes it and passes the text to
 * compressAndEncode. That method runs CryptoUtil.encodePayload on the text's bytes, then Base64
 * with flags 10, then removes a pattern; decodeAndDecompress undoes Base64 and then calls
 * decodePayload. The builders catch every exception and return "", while the two codec methods let
 * PayloadException reach the caller.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.plugin.apkmanager.check.ApkInstallChecker;
import com.qq.e.comm.plugin.common.CharsetConstants;
import com.qq.e.comm.plugin.extra.ExtraInfo;
import com.qq.e.comm.plugin.report.ReportDispatcher;

import org.json.JSONObject;

import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

/*
 * 上报数据的加密与解密：加密后以URL安全的Base64编码输出
 * */
public class ReportEncoder {

    private static final String logTag = u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 191);

    /**
     * 加密后的设备信息，失败时返回空字符串
     */
    public static String buildEncodedDeviceInfo() {

        // A stat event with null context is sent on every call, before anything is collected.
        ReportDispatcher.report(1408000, null);

        String encodedUa = "";
        try {
            JSONObject contentJson = new JSONObject();
            Pair<?, ?> uaInfo = DeviceInfoCollector.getInfo();
            // The device field is added only when the collector returns a pair, and only its first
            // element is used.
            if (uaInfo != null) {
                contentJson.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 76),
                        uaInfo.first);
            }
            // The SDK version and the plugin version are joined by a fixed separator.
            contentJson.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 86),
                    SDKStatus.getSDKVersion() + u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{},
                            180)
                            +
                            GDTADManager.getInstance().getPM()
                                    .getPluginVersion());

            String deviceInfo = contentJson.toString();
            encodedUa = compressAndEncode(deviceInfo);
            GDTLogger2.d(logTag, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 165), new Object[]{deviceInfo, encodedUa});
        } catch (Exception e) {
            GDTLogger2.e(logTag, e.getMessage());
            // Also discards an already encoded value if the log call after encoding throws.
            encodedUa = "";
        }
        return encodedUa;
    }

    /**
     * 根据placementId生成加密后的上报参数，失败时返回空字符串
     */
    public static String buildReportPayload(String posId) {
        String encodedStr = "";
        try {
            JSONObject contentJson = new JSONObject();

            // Stores ApkInstallChecker's result for a fixed argument, using the application
            // context.
            contentJson.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 59),
                    ApkInstallChecker.check(GDTADManager.getInstance().getAppContext(),
                            u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 131)));
            contentJson.put(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 185), ExtraInfo.get());
            // Carries the same mask that AdFlagUtil.getBidFlags computes for this placement id.
            contentJson.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 27),
                    AdFlagUtil.getBidFlags(posId));
            contentJson.put(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 253), PkgVersionUtil.getAppVersion());

            String payLoad = contentJson.toString();
            encodedStr = compressAndEncode(payLoad);

            GDTLogger2.d(logTag, u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 227), new Object[]{payLoad, encodedStr});
        } catch (Exception e) {
            GDTLogger2.e(logTag, e.getMessage());
            encodedStr = "";
        }
        return encodedStr;
    }

    /**
     * 加密字符串，输入为空时返回空字符串
     */
    public static String compressAndEncode(String str)
            throws CryptoUtil.PayloadException {
        String ret = "";
        // Null or empty input is logged as an error and yields "" without calling the crypto code.
        if (TextUtils.isEmpty(str)) {
            GDTLogger2.e(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 67),
                    u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 116));
        } else {
            // Flag 10 is Base64.URL_SAFE|NO_WRAP: no line breaks, and '-' and '_' instead of '+'
            // and '/'; replaceAll then deletes every match of a fixed pattern.
            ret = Base64.encodeToString(
                    CryptoUtil.encodePayload(str.getBytes(CharsetConstants.DEFAULT_CHARSET)), 10)
                    .replaceAll(u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 94), "");
            GDTLogger2.d(u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 254) + str
                    + u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 148) + ret, new Object[0]);
        }
        return ret;
    }

    public static String decodeAndDecompress(String encodeStr)
            throws CryptoUtil.PayloadException {
        String data = "";
        if (TextUtils.isEmpty(encodeStr)) {
            // Empty input maps to "" without calling the crypto code.
            data = "";
        } else {
            byte[] decoded = Base64.decode(encodeStr, 10);
            // Uses the same charset as encoding, so text survives the round trip.
            data = new String(CryptoUtil.decodePayload(decoded), CharsetConstants.DEFAULT_CHARSET);
        }
        return data;
    }

}

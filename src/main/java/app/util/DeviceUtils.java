/*
 * Static helpers for device identity, a main-thread check, a count read from a bundled asset, a
 * remote default-value flag, request signing, and turning an AdEvent into a CachedRecord. The
 * class keeps no state of its own; getDeviceId and buildSignature both read DeviceInfo. loadCount
 * logs bad input and returns 0, while convert lets a NumberFormatException escape to its caller.
 */
package app.util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.appstarter.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.asset.loader.DigestUtils;
import app.asset.loader.LogHelper;
import app.config.remote.SplashAdHelper;
import app.builder.AdEvent;
import app.protect.strings.codec.impl.StringDecoder;
import app.protect.strings.codec.impl.StringDecoder2;

public class DeviceUtils {

    /**
     * 获取设备唯一标识符
     */
    public static String getDeviceId() {
        // Tries four sources in order and returns the first non-empty one, so later sources are
        // called only when every earlier one gave null or empty; the result is never null.
        String deviceId = DeviceInfo.getCachedId();
        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        deviceId = DeviceInfo.getAuthorizedId();
        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        deviceId = DeviceInfo.getDeviceId2();
        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        deviceId = DeviceInfo.getOrCreateUuid();

        if (!TextUtils.isEmpty(deviceId)) return deviceId;

        return "";
    }

    public static boolean isMainThread() {

        // Compares thread ids; true only on the thread that owns the main looper.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    
    public static int loadCount(Context context) {
        InputStream is = null;
        String fileName = StringDecoder.decode(new byte[]{}, 26)+File.separator+ StringDecoder2.decode(new byte[]{}, 175);
        int count = 0;
        try {
            is = context.getAssets().open(fileName);
            // Sizes the buffer from available() and fills it with one read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String result = new String(buffer, StringDecoder2.decode(new byte[]{}, 4));
            LogHelper.debug(StringDecoder2.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 215) + result);
            if (TextUtils.isEmpty(result)) {
                return 0;
            } else {
                // A decoded substring is removed and whitespace trimmed before parsing, so text
                // like "5" followed by a newline gives 5. Non-numeric text goes to the
                // NumberFormatException handler and count stays 0.
                count = Integer.valueOf(result.replace(StringDecoder.decode(new byte[]{}, 120), "").trim());
            }
        } catch (IOException e) {
            LogHelper.debug(StringDecoder2.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 51) + e);
        } catch (NumberFormatException e) {
            LogHelper.debug(StringDecoder2.decode(new byte[]{}, 55), StringDecoder2.decode(new byte[]{}, 141) + e);
        } finally {
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        LogHelper.debug(StringDecoder.decode(new byte[]{}, 20), StringDecoder2.decode(new byte[]{}, 238) + count);
        return count;
    }

    
    public static boolean isDefaultValue() {
        String configValue = SplashAdHelper.getInstance().getValue(StringDecoder.decode(new byte[]{}, 59));

        LogHelper.debug(StringDecoder.decode(new byte[]{}, 246), StringDecoder2.decode(new byte[]{}, 51) + configValue);

        // Missing or empty remote values count as default; otherwise only a lowercased value equal
        // to one decoded constant gives true.
        if (TextUtils.isEmpty(configValue)) {
            return true;
        } else {
            configValue = configValue.toLowerCase();

            if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 9), configValue)) {
                return true;
            } else {
                return false;
            }
        }
    }

    
    public static String buildSignature(HashMap<String, String> params) {
        StringBuffer str = new StringBuffer();
        // Copying into a TreeMap sorts keys in natural String order, so the signed text does not
        // depend on the insertion order of params.
        Map<String, String> sortedParams = new TreeMap<String, String>(params);
        Set<Map.Entry<String, String>> es = sortedParams.entrySet();
        Iterator<Map.Entry<String, String>> it = es.iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            // Entries with null or empty values are skipped, and one decoded key is always left
            // out of the signed text.
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                if (!StringDecoder.decode(new byte[]{}, 166).equals(entry.getKey())) {
                    str.append(entry.getKey()).append(StringDecoder2.decode(new byte[]{}, 4)).append(entry.getValue()).append(StringDecoder.decode(new byte[]{}, 99));
                }
            }
        }
        // The device UUID is appended after all pairs, so the same params yield different
        // signatures on different devices.
        String nofusheStr =
                str.append(StringDecoder2.decode(new byte[]{}, 28)).append(DeviceInfo.getDeviceUuid()).toString();
        String sign = DigestUtils.digest(nofusheStr);
        return sign.toUpperCase();
    }

    public static CachedRecord convert(AdEvent ad) {
        if (ad == null) return null;

        CachedRecord record = new CachedRecord();

        String useNum = ad.getAuthor();
        String total = ad.getSummary();
        String pos = ad.getUrl();

        record.setName(ad.getName());
        // Empty author, summary or url map to 0, 0 and -1; for example summary "12" gives total
        // 12, and an empty url gives position -1.
        record.setCount(TextUtils.isEmpty(useNum) ? 0 : Integer.valueOf(useNum));
        record.setTotal(TextUtils.isEmpty(total) ? 0 : Integer.valueOf(total));
        record.setCover(ad.getCover());

        record.setPosition(TextUtils.isEmpty(pos) ? -1 : Integer.valueOf(pos));

        // Label and flag are fixed values and take nothing from the event.
        record.setLabel(StringDecoder2.decode(new byte[]{}, 243));
        record.setFlag(0);

        return record;
    }
}

/*
 * Reports events to the Umeng MobclickAgent library, with payments going to UMGameAgent. The
 * map-form event logs the key and copies the parameters, skipping one excluded key and turning
 * numeric values under marked keys into Integer. It then adds device identifiers from DeviceInfo
 * and wraps the map with LogUploader.buildParams. Six known keys get a category string and are
 * sent under composed names built from parameter values and that category, at most two events per
 * call. Every other key is sent under its own name, and init sets up LogUploader.
 */
package com.talmetec.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.appstarter.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Iterator;

import sdk.core.util.text.decode.StringDecoder;
import sdk.core.util.text.decode.StringDecoder2;
import app.usage.track.PlatformAdapter;
import app.asset.loader.LogHelper;
import app.analytics.LogUploader;

public class UmengEventReporter extends PlatformAdapter {
    private static final String containerCache = null;

    @Override
    public boolean init(Context czz) {
        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 133),
                StringDecoder2.decode(new byte[]{}, 53));

        // Always returns true once LogUploader.init returns.
        LogUploader.init(czz);

        return true;
    }

    @Override
    public void event(Context cxA, String eventKey) {
    }

    @Override
    public void event(Context cxA, String eventKey, String eventValue) {
    }

    @Override
    public void event(Context cxA, String eventKey, HashMap<String, String> hsParames) {
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 111),
                StringDecoder2.decode(new byte[]{}, 118) + eventKey);

        HashMap<String, Object> paramsCopy = new HashMap<>();

        // Category for known event keys; empty for all others
        String cacheStr = "";
        // Only the first matching key sets the category. A null eventKey throws
        // NullPointerException, and no catch exists in this method.
        if (eventKey.equals(StringDecoder2.decode(new byte[]{}, 48))) {
            cacheStr = StringDecoder2.decode(new byte[]{}, 89);
        } else if (eventKey.equals(StringDecoder.decode(new byte[]{}, 92))) {
            cacheStr = StringDecoder2.decode(new byte[]{}, 54);
        } else if (eventKey.equals(StringDecoder2.decode(new byte[]{}, 113))) {
            cacheStr = StringDecoder.decode(new byte[]{}, 219);
        } else if (eventKey.equals(StringDecoder.decode(new byte[]{}, 110))) {
            cacheStr = StringDecoder.decode(new byte[]{}, 28);
        } else if (eventKey.equals(StringDecoder2.decode(new byte[]{}, 105))) {
            cacheStr = StringDecoder.decode(new byte[]{}, 31);
        } else if (eventKey.equals(StringDecoder.decode(new byte[]{}, 111))) {
            cacheStr = StringDecoder2.decode(new byte[]{}, 66);
        }

        Iterator keyIterator = hsParames.keySet().iterator();
        while (keyIterator.hasNext()) {
            String p = (String) keyIterator.next();
            // One parameter key is excluded from the copy entirely.
            if (StringDecoder2.decode(new byte[]{}, 137).equals(p)) {
                continue;
            }

            String item = hsParames.get(p);
            // Keys containing the marker with a non-empty value are parsed: "12" becomes Integer
            // 12. "1.5", "abc" or "3000000000" fail to parse, including on int overflow, and are
            // kept as strings.
            if (p.contains(StringDecoder.decode(new byte[]{}, 134)) && !TextUtils.isEmpty(item)) {
                //是数值
                try {

                    paramsCopy.put(p, Integer.valueOf(item));
                } catch (Exception e) {
                    paramsCopy.put(p, item);
                }


            } else {
                paramsCopy.put(p, item);
            }
        }
        // Device fields are written after the copy, so they overwrite any parameter with the same
        // name.
        paramsCopy.put(StringDecoder2.decode(new byte[]{}, 94), DeviceInfo.getPackageNameKey());
        paramsCopy.put(StringDecoder.decode(new byte[]{}, 20), DeviceInfo.getClientId());
        paramsCopy.put(StringDecoder.decode(new byte[]{}, 40), DeviceInfo.computeDeviceHash());
        // Optional identifiers are added only when non-empty, so an empty one leaves no key in the
        // payload.
        if (!TextUtils.isEmpty(DeviceInfo.getCachedIdentifier())) {
            paramsCopy.put(StringDecoder2.decode(new byte[]{}, 183), DeviceInfo.getCachedIdentifier());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getStoredTag())) {
            paramsCopy.put(StringDecoder2.decode(new byte[]{}, 100), DeviceInfo.getStoredTag());
        }

        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 139),
                StringDecoder2.decode(new byte[]{}, 18) + eventKey + StringDecoder.decode(new byte[]{}, 253) + cacheStr +  StringDecoder2.decode(new byte[]{}, 18) + paramsCopy.toString());

        HashMap hashMapParams = LogUploader.buildParams(paramsCopy);

        // A non-empty category means eventKey matched one of the six known keys.
        if (cacheStr.length() > 0) {
            // Three keys also send an extra event named from a parameter value and the category. A
            // missing parameter concatenates as "null" in that name.
            if (eventKey.equals(StringDecoder.decode(new byte[]{}, 198))
                    || eventKey.equals(StringDecoder.decode(new byte[]{}, 4))
                    || eventKey.equals(StringDecoder.decode(new byte[]{}, 12))
            ) {
                MobclickAgent.onEventObject(cxA, StringDecoder2.decode(new byte[]{}, 130) + hsParames.get(StringDecoder2.decode(new byte[]{}, 23)) + StringDecoder2.decode(new byte[]{}, 17) + cacheStr, hashMapParams);
            }

            // The name segment comes from a parameter, replaced by a fixed string whenever the
            // category contains the marker.
            String cache0422 = hsParames.get(StringDecoder2.decode(new byte[]{}, 198));
            if (cacheStr.contains(StringDecoder2.decode(new byte[]{}, 102))) {
                cache0422 = StringDecoder.decode(new byte[]{}, 104);
            }
            // Each known key sends this composed event, in addition to any extra event above.
            MobclickAgent.onEventObject(cxA, StringDecoder.decode(new byte[]{}, 131) + hsParames.get(StringDecoder.decode(new byte[]{}, 146)) + StringDecoder2.decode(new byte[]{}, 55) + cache0422  + StringDecoder2.decode(new byte[]{}, 123)  + cacheStr, hashMapParams);
        } else {
            // Unknown keys are sent under their own name with the same wrapped parameters.
            MobclickAgent.onEventObject(cxA, eventKey, hashMapParams);
        }

    }

    @Override
    public void pay(double money, double coin, int source) {
        // Both pay overloads forward their arguments unchanged to UMGameAgent.
        UMGameAgent.pay(money, coin, source);
    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {
        UMGameAgent.pay(money, item, number, price, source);
    }

    @Override
    public void onCreate(Activity paramActivity) {

    }

    @Override
    public void onResume(Activity paramActivity) {

    }

    @Override
    public void onPause(Activity paramActivity) {

    }

    @Override
    public void onDestroy(Activity paramActivity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}

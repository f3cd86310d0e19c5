/*
 * Forwards the app's analytics calls to the Umeng SDK: sessions, pages, sign-in and custom events
 * go to MobclickAgent, while levels, payments, purchases and bonuses go to UMGameAgent.
 * Application creation pre-initialises UMConfigure with a value read from the application's
 * metadata and a device key. The inited flag, set only by init, gates the pause, resume and
 * kill-process callbacks, so those are silently dropped until init has run. The other forwarding
 * methods do not check the flag and call the SDK directly.
 */
package com.daltelin.y;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.appstarter.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.analytics.platform.AnalyticsAdapter;
import app.analytics.LogUploader;
import app.asset.loader.DeviceInfoUtils;
import app.asset.loader.LogHelper;
import app.core.util.text.codec.StringDecoder;
import app.core.util.text.codec.StringDecoder3;

public class UmengAnalytics extends AnalyticsAdapter {
    public static final String TAG = null;
    /**
     * Written only by init and never reset, so once true it stays true for the life of this
     * instance.
     */
    private boolean inited = false;

    @Override
    public void applicationAttachBaseContext(Application application) {

    }

    @Override
    public void applicationOnCreate(Application application) {
        // Runs at application creation, before any activity callback reaches onResume or onPause.
        UMConfigure.preInit(application,
                DeviceInfoUtils.getMetaData(application, StringDecoder.decode(new byte[]{}, 128)),
                DeviceInfo.loadDeviceKey());
    }

    @Override
    public void onDestroy(Activity activity) {
        // Without init, the process-kill report is skipped.
        if (!inited) {
            return;
        }
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void setDebugMode(boolean debugMode) {

    }

    @Override
    public boolean init(Context context) {
        // The guard makes LogUploader.init run at most once per instance, however often init is
        // called; the method always reports success.
        if (!inited) {
            LogUploader.init(context);
        }
        inited = true;
        return true;
    }

    public static String[] getTestDeviceInfo(Context context) {
        // Each slot stays null if the context is null or if either lookup throws, because the
        // exception is swallowed; a failure on the MAC lookup still keeps the device id already
        // stored in slot 0.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    @Override
    public void onPageStart(String page_name) {
        MobclickAgent.onPageStart(page_name);
    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void profileSignIn(String ID) {
        MobclickAgent.onProfileSignIn(ID);
    }

    @Override
    public void profileSignIn(String provider, String ID) {
        MobclickAgent.onProfileSignIn(provider, ID);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String levelId, String param) {
        // The extra param is accepted but not forwarded; only the level id reaches the SDK.
        UMGameAgent.finishLevel(levelId);
    }

    @Override
    public void failLevel(String levelId, String param) {
        UMGameAgent.failLevel(levelId);
    }

    @Override
    public void pay(double arg0, String arg1, int arg2, double arg3, int arg4) {
        // Only the last argument is remapped, through convertPayType; the others pass through
        // unchanged.
        UMGameAgent.pay(arg0, arg1, arg2, arg3, convertPayType(arg4));
    }

    @Override
    public void buy(String item, int arg1, double arg2) {
        UMGameAgent.buy(item, arg1, arg2);
    }

    @Override
    public void use(String item, int arg1, double arg2) {
        UMGameAgent.use(item, arg1, arg2);
    }

    @Override
    public void bonus(String arg0, int arg1, double arg2, int arg3) {
        UMGameAgent.bonus(arg0, arg1, arg2, arg3);
    }

    @Override
    public void bonus(double coin, int type) {
        UMGameAgent.bonus(coin, type);
    }

    @Override
    public void pay(double cash, double virtualCoin, int type) {
        UMGameAgent.pay(cash, virtualCoin, convertPayType(type));
    }

    // Maps 1-29 to 21-49 and 100-149 to 50-99; anything else becomes 1.
    private static int convertPayType(int payType) {
        // Worked cases: 5 becomes 25, 120 becomes 70, and 50 or 0 fall through to the default 1.
        int newType = 1;
        if (payType >= 1 && payType <= 29) {
            newType = 20 + payType;
        } else if (payType >= 100 && payType < 150) {
            newType = 50 + payType - 100;
        }

        if (newType <= 0 || newType >= 100) {
            return 1;
        }

        return newType;
    }

    @Override
    public void event(Context context, String eventId) {
        // The null map is handed to the map overload, which passes it to
        // LogUploader.buildCommonParams.
        event(context, eventId, (HashMap) null);
    }

    @Override
    public void event(Context context, String eventId, String label) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The label is stored under the event id itself as its key, giving a one-entry map.
        params.put(eventId, label);
        event(context, eventId, params);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> params) {
        HashMap commonParams = LogUploader.buildCommonParams(params);
        LogHelper.debugMessage(StringDecoder3.decode(new byte[]{}, 100), StringDecoder3.decode(new byte[]{}, 65) + eventId + StringDecoder3.decode(new byte[]{}, 203) + commonParams);

        // For one decoded event id only, a value named by a decoded key is converted from text to
        // an int before sending.
        if (TextUtils.equals(eventId, StringDecoder.decode(new byte[]{}, 193))) {
            if (commonParams.containsKey(StringDecoder.decode(new byte[]{}, 206))) {
                try {
                    String value = (String) commonParams.get(StringDecoder3.decode(new byte[]{}, 52));
                    // The entry is removed before parseInt runs, so a non-numeric value throws
                    // after the removal and the map is sent without that entry; a non-String value
                    // throws a ClassCastException before the removal.
                    commonParams.remove(StringDecoder3.decode(new byte[]{}, 67));
                    commonParams.put(StringDecoder.decode(new byte[]{}, 194), Integer.parseInt(value));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        // An empty map is sent as null rather than as an empty object.
        if (commonParams.size() == 0) {
            MobclickAgent.onEventObject(context, eventId, null);
        } else {
            MobclickAgent.onEventObject(context, eventId, commonParams);
        }
    }

    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> params, int value) {
        // Unlike event, these params skip LogUploader.buildCommonParams and go to the SDK
        // unchanged.
        MobclickAgent.onEventValue(context, eventId, params, value);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }
}

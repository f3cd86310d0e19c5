/*
 * Bridges the app's analytics layer to the Reyun tracking SDK. init registers an attribution
 * listener and an AdInfo callback, and that callback feeds each JSON string to dispatchEvent as an
 * event id. dispatchEvent starts the SDK lazily through initSdk, and initSdk then loads the device
 * id on TaskExecutor. Attribution results are parsed into the shared eventParams map and
 * preferences, then forwarded to Analytics. Most PlatformAdapter event, payment and lifecycle
 * hooks are empty here; only onDestroy acts.
 */
package com.talmetec.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cat.nn.Analytics;
import com.appstarter.DeviceInfo;
import com.reyun.tracking.sdk.Tracking;
import com.reyun.tracking.utils.IAttributionQueryListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.usage.track.AdInfo;
import app.usage.track.PlatformAdapter;
import app.sync.StringCallback;
import app.usage.platform.util.common.PrefKeys;
import app.asset.loader.PrefsStore;
import app.asset.loader.LogHelper;
import app.asset.loader.DeviceInfoUtils;
import messaging.task.TaskExecutor;
import app.ads.core.ActivityHolder;
import app.usage.platform.core.config.AppConfig;
import app.shared.base.text.decode.StringDecoder;
import app.shared.base.text.decode.StringDecoder2;

public class AnalyticsAdapter extends PlatformAdapter {

    public static final String appKey = null;
    public static final String channelId = null;
    /**
     * One-shot guard for initSdk, so the SDK is initialised and the device id load is scheduled at
     * most once per instance.
     */
    private boolean sdkStarted = false;
    /**
     * One-shot guard for the body of init; it does not cover the attribution listener, which init
     * registers on every call.
     */
    private boolean initialized = false;
    /**
     * Shared across every attribution callback and never cleared here, so keys from earlier
     * results stay in the map unless a later result overwrites them.
     */
    private HashMap<String, String> eventParams = new HashMap<String, String>();

    /**
     * Returns the cached device id when the preference holds a non-empty value. Otherwise it asks
     * Tracking and stores the answer, and any Throwable is only printed.
     */
    private void loadDeviceId() {
        try {
            String deviceId = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 171), "");
            if (TextUtils.isEmpty(deviceId)) {
                // Wait before asking the tracking SDK for its device id
                try {
                    // Blocks for six seconds, which is why initSdk hands this method to
                    // TaskExecutor instead of running it inline.
                    Thread.sleep(6000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                deviceId = Tracking.getDeviceId();
                // The key written here comes from a separate decode call from the key read above,
                // so the code does not show that both are the same preference.
                PrefsStore.putString(StringDecoder2.decode(new byte[]{}, 195), deviceId);
                LogHelper.debug(StringDecoder2.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 111) + deviceId);
            }
            LogHelper.debug(StringDecoder2.decode(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 205) + deviceId);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public boolean init(Context c) {
        setupAttributionListener();
        if (initialized) {
            return true;
        }
        initialized = true;
        LogHelper.debug(StringDecoder2.decode(new byte[]{}, 231), StringDecoder2.decode(new byte[]{}, 135));
        Tracking.setDebugMode(true);
        DeviceInfo.putJsonValue(StringDecoder.decode(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 227));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 147)).append(DeviceInfo.getChannel());
        sb.append(StringDecoder2.decode(new byte[]{}, 204)).append(DeviceInfo.getStoredToken());
        sb.append(StringDecoder.decode(new byte[]{}, 82)).append(DeviceInfo.getStoredTag());
        sb.append(StringDecoder.decode(new byte[]{}, 9)).append(DeviceInfo.getStoredFlagString());
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 139), sb.toString());
        // Each JSON string AdInfo delivers is treated as an event id with no data, so it goes
        // through the same branches in dispatchEvent as any named event.
        AdInfo.getInstance().registerCallback(new StringCallback() {
            @Override
            public void onResult(String jsonData) {
                dispatchEvent(jsonData, null);
            }
        });
        return true;
    }

    /**
     * Static bridge that lets the anonymous listener reach the private format check.
     */
    public static boolean isValidParam(AnalyticsAdapter adapter, String param) {
        return adapter.matchesFormat(param);
    }

    /**
     * Null or empty input yields false. If the value starts with the prefix, exactly one character
     * is dropped and the remainder must match the first pattern; otherwise the whole value must
     * match the second pattern.
     */
    private boolean matchesFormat(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder2.decode(new byte[]{}, 28))) {
                String rest = value.substring(1, value.length());
                if (rest.matches(StringDecoder.decode(new byte[]{}, 140))) {
                    return true;
                }
            } else if (value.matches(StringDecoder2.decode(new byte[]{}, 169))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void event(Context c, String eventId) {
    }

    @Override
    public void event(Context c, String eventId, HashMap<String, String> data) {
    }

    @Override
    public void event(Context c, String eventId, String label) {
    }

    @Override
    public void pay(double n, double price, int count) {
    }

    @Override
    public void pay(double n, String item, int count, double price, int other) {
    }

    @Override
    public void trackEvent(Context c, String eventId, HashMap<String, String> data) {
    }

    @Override
    public void onCreate(Activity a) {
        System.currentTimeMillis();
    }

    @Override
    public void onResume(Activity a) {
    }

    @Override
    public void onPause(Activity a) {
    }

    @Override
    public void onDestroy(Activity a) {
        LogHelper.debug(StringDecoder.decode(new byte[]{}, 222),
            StringDecoder.decode(new byte[]{}, 171) + a.getLocalClassName());
        // Only the activity whose local class name equals the configured main activity name shuts
        // the SDK down; every other activity is ignored.
        if (a != null && TextUtils.equals(a.getLocalClassName(), AppConfig.getInstance().getMainActivityName())) {
            Tracking.exitSdk();
        }
    }

    @Override
    public void onActivityResult(Activity a, int req, int res, Intent data) {
    }

    /**
     * The first call of any kind starts the SDK before branching. Ids are compared
     * case-insensitively: one id registers the Tracking device id as the account, one reports a
     * payment, one is dropped, and all others go to Tracking.setEvent with data, which is null on
     * the AdInfo path.
     */
    public void dispatchEvent(String eventId, Map<String, String> data) {
        LogHelper.debug(StringDecoder2.decode(new byte[]{}, 40), StringDecoder2.decode(new byte[]{}, 14) + eventId + StringDecoder.decode(new byte[]{}, 22) + (data != null ? data.toString() : StringDecoder2.decode(new byte[]{}, 12)));
        initSdk();
        if (eventId.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 172))) {
            Tracking.setRegisterWithAccountID(Tracking.getDeviceId());
        } else if (eventId.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 177))) {
            reportPayment();
        } else if (!eventId.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 72))) {
            Tracking.setEvent(eventId, data);
        }
    }

    /**
     * The transaction id is the current time plus 455 ms. The amount comes from the stored long:
     * 500000 gives 500000 / 200000 = 2.5, while zero or a negative value gives 1.0.
     */
    private void reportPayment() {
        long paymentId = System.currentTimeMillis() + 455L;
        long lastId = PrefsStore.getLong(StringDecoder2.decode(new byte[]{}, 112), 0L);
        float reportId = lastId > 0L ? lastId / 200000f : 1f;
        String msg = StringDecoder.decode(new byte[]{}, 108) + lastId + StringDecoder.decode(new byte[]{}, 116)
            + StringDecoder.decode(new byte[]{}, 46) + reportId;
        LogHelper.debug(StringDecoder2.decode(new byte[]{}, 137), msg);
        Tracking.setPayment(String.valueOf(paymentId), StringDecoder2.decode(new byte[]{}, 119), StringDecoder2.decode(new byte[]{}, 237), reportId);
    }

    /**
     * Reads the app id from manifest meta-data via the held context, then initialises Tracking
     * with the application, that id and the stored device key.
     */
    public void initSdk() {
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        String appId = DeviceInfoUtils.getMetaData(ActivityHolder.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 215));
        Tracking.initWithKeyAndChannelId(ActivityHolder.getInstance().getApplication(), appId, DeviceInfo.loadDeviceKey());
        // The delayed check starts only for ids longer than three characters, so a short id still
        // initialises Tracking but skips it.
        if (appId.length() > 3) {
            DeviceInfo.startDelayedCheck();
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startDeviceIdLoad(AnalyticsAdapter.this);
            }
        });
    }

    /**
     * Static bridge so the Runnable in initSdk can call the private loader.
     */
    public static void startDeviceIdLoad(AnalyticsAdapter adapter) {
        adapter.loadDeviceId();
    }

    /**
     * Returns the live map rather than a copy, so the listener's puts go straight into
     * eventParams.
     */
    public static HashMap getEventParams(AnalyticsAdapter adapter) {
        return adapter.eventParams;
    }

    /**
     * An empty result adds one marker entry, sets a flag preference and records an event with
     * value 1. A non-empty result is parsed, recorded and stored. Both paths then send the
     * accumulated eventParams to Analytics.
     */
    private void setupAttributionListener() {
        Tracking.setAttributionQueryListener(new IAttributionQueryListener() {
            @Override
            public void onComplete(int code, String data) {
                try {
                    LogHelper.debug(StringDecoder2.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 0) + data + StringDecoder2.decode(new byte[]{}, 15) + code);
                    if (TextUtils.isEmpty(data)) {
                        getEventParams(AnalyticsAdapter.this).put(StringDecoder.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 109));
                        PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 66), 1);
                        ActivityHolder.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, 168), StringDecoder2.decode(new byte[]{}, 100), 1);
                    } else {
                        JSONObject jobject = new JSONObject(data);
                        // If the nested object is absent, or the data is not valid JSON, the
                        // exception is handled by the catch below, which sends a different event.
                        JSONObject payload = jobject.optJSONObject(StringDecoder2.decode(new byte[]{}, 234));
                        String category = payload.optString(StringDecoder.decode(new byte[]{}, 7));
                        String action = payload.optString(StringDecoder.decode(new byte[]{}, 237));
                        String first = payload.optString(StringDecoder2.decode(new byte[]{}, 41));
                        String second = payload.optString(StringDecoder.decode(new byte[]{}, 142));
                        String third = payload.optString(StringDecoder.decode(new byte[]{}, 131));
                        // optString returns an empty string for a missing key, so the checks below
                        // see "" rather than null.
                        String getlabel = payload.optString(StringDecoder.decode(new byte[]{}, 171));
                        PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 164), 1);
                        // Category and action are recorded and stored together when either one is
                        // non-empty, so one of them may be stored as "".
                        if (!TextUtils.isEmpty(category) || !TextUtils.isEmpty(action)) {
                            ActivityHolder.getInstance().recordEvent(category, action, 0);
                            getEventParams(AnalyticsAdapter.this).put(StringDecoder2.decode(new byte[]{}, 250), category);
                            getEventParams(AnalyticsAdapter.this).put(StringDecoder.decode(new byte[]{}, 86), action);
                        }
                        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 151), getlabel)) {
                            ActivityHolder.getInstance().recordEvent(StringDecoder.decode(new byte[]{}, 72), StringDecoder2.decode(new byte[]{}, 132), 0);
                        }
                        // Each of the three values is saved under its own PrefKeys key only if it
                        // passes matchesFormat; values that fail leave any earlier stored value in
                        // place.
                        if (isValidParam(AnalyticsAdapter.this, first)) {
                            PrefsStore.putString(PrefKeys.KEY_FIRST, first);
                        }
                        if (isValidParam(AnalyticsAdapter.this, second)) {
                            PrefsStore.putString(PrefKeys.KEY_SECOND, second);
                        }
                        if (isValidParam(AnalyticsAdapter.this, third)) {
                            PrefsStore.putString(PrefKeys.KEY_THIRD, third);
                        }
                        // The whole nested object is kept as a string, alongside the category and
                        // action entries put above.
                        getEventParams(AnalyticsAdapter.this).put(StringDecoder2.decode(new byte[]{}, 12), payload.toString());
                    }
                    Analytics.getInstance().event(ActivityHolder.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 142), getEventParams(AnalyticsAdapter.this));
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    // The error text is added to the same shared map, so this event also carries
                    // every entry left by earlier callbacks.
                    getEventParams(AnalyticsAdapter.this).put(StringDecoder.decode(new byte[]{}, 178), e2.toString());
                    Analytics.getInstance().event(ActivityHolder.getInstance().getContext(), StringDecoder2.decode(new byte[]{}, 38), getEventParams(AnalyticsAdapter.this));
                    LogHelper.debug(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 170) + e2);
                }
            }
        });
    }
}

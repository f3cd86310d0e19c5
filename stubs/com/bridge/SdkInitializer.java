/*
 * Stand-in for the app's native ad hub (its JNI library is not here): the hub's decisions, made from one data file,
 * src/main/assets/ad_positions.json. It drives the Java side through the callbacks that com.app.bridge.AppBridge
 * holds for the hub: it loads the ad source, registers one record a position, opens and closes records. A record's
 * type is the decoder call that ads.banner.vivo.VivoAdAdapter makes for its kind (load, open or close branch).
 */
package com.bridge;

import android.content.Context;
import android.content.Intent;

import com.daldavel.SplashActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import app.ads.core.ActivityHolder;
import app.asset.loader.AssetHelper;
import app.asset.loader.LogHelper;
import com.app.bridge.AppBridge;
import core.common.common.mediation.mediation.StringDecoder2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2;
import u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2;

public class SdkInitializer {

    private static final String TAG = "SdkInitializer";
    private static final String POSITIONS = "ad_positions.json";

    // the game's position name -> its entry in the positions file, and its record id
    private static final Map<String, JSONObject> entries = new HashMap<>();
    private static final Map<String, Integer> records = new HashMap<>();

    public static void init() {
        entries.clear();
        records.clear();
        JSONObject config;
        try {
            config = new JSONObject(AssetHelper.readAsset(POSITIONS, ActivityHolder.getInstance().getContext()));
        } catch (JSONException e) {
            LogHelper.error(TAG, "no ad positions", e);
            return;
        }
        AppBridge.isCached(config.optString("source"));
        JSONArray positions = config.optJSONArray("positions");
        for (int i = 0; positions != null && i < positions.length(); i++) {
            JSONObject entry = positions.optJSONObject(i);
            String name = entry.optString("name");
            entries.put(name, entry);
            records.put(name, i + 1);
            AppBridge.loadPage(record(name, type(entry.optString("kind"), LOAD)));
        }
        showDefaultAd();
    }

    // "k=v&k=v", as AppContext.parseAdList reads it: the record id, type, plugin, position, channel ad id, then the
    // entry's other fields
    private static String record(String name, String type) {
        JSONObject entry = entries.get(name);
        StringBuilder form = new StringBuilder(StringDecoder2.decode(new byte[]{}, 143) + "=" + records.get(name)
                + "&type=" + type + "&source=" + entry.optString("plugin") + "&position=" + name
                + "&posId=" + entry.optString("adId"));
        for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("name") && !key.equals("plugin") && !key.equals("adId")) {
                form.append('&').append(key).append('=').append(entry.optString(key));
            }
        }
        return form.toString();
    }

    // a kind's record types: the decoder calls of VivoAdAdapter's load, open and close branches for it (a kind
    // without a close branch keeps its open type)
    private static final int LOAD = 0;
    private static final int OPEN = 1;
    private static final int CLOSE = 2;

    private static String type(String kind, int branch) {
        switch (kind) {
            case "banner":
                return new String[]{u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 154),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 232),
                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 221)}[branch];
            case "interstitial":
                return new String[]{u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 90),
                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 144),
                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 98)}[branch];
            case "reward":
                return new String[]{u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 203),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 190)}[branch];
            case "icon":
                return new String[]{u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 234),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 154),
                        u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 222)}[branch];
            case "msg":
                return new String[]{u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 147),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 54),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 54)}[branch];
            case "splash":
                return new String[]{u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 58),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 108),
                        u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 108)}[branch];
            default:
                return kind;
        }
    }

    private static String kind(String position) {
        return entries.get(position).optString("kind");
    }

    public static String requestAd(String position, int align, int x, int y, int width, int flag) {
        if (!entries.containsKey(position)) {
            return "";
        }
        LogHelper.debug(TAG, "requestAd " + position + " flag " + flag);
        reloadEnded(position);
        return record(position, type(kind(position), OPEN));
    }

    public static boolean isReady(String position) {
        Integer id = records.get(position);
        if (id == null) {
            return false;
        }
        reloadEnded(position);
        return AppBridge.countPages(id) == AdRequest.STATE_READY;
    }

    // a record that has ended (closed, failed or watched to the end) is loaded again, as init() loads it
    private static void reloadEnded(String position) {
        int state = AppBridge.countPages(records.get(position));
        if (state == AdRequest.STATE_CLOSED || state == AdRequest.STATE_FAILED || state == AdRequest.STATE_SUCCESS) {
            AppBridge.loadPage(record(position, type(kind(position), LOAD)));
        }
    }

    public static String queryPosition(String position) {
        JSONObject entry = entries.get(position);
        return entry == null ? "{}" : entry.toString();
    }

    /** Closes the record of a position: the game's close reaches the channel in the close branch's form. */
    public static void closeAd(String position) {
        if (entries.containsKey(position)) {
            AppBridge.closePage(record(position, type(kind(position), CLOSE)));
        }
    }

    // a position's record opens on its own, as the hub does for its default, resume and special ads: a splash in
    // the splash screen (its slot is the record id), any other kind over the game
    private static void open(String position) {
        String form = record(position, type(kind(position), OPEN));
        if (!"splash".equals(kind(position))) {
            AppBridge.openPage(form);
            return;
        }
        AppContext.getInstance().parseAdList(form);
        Context context = ActivityHolder.getInstance().getContext();
        context.startActivity(new Intent(context, SplashActivity.class)
                .putExtra(app.core.util.text.codec.StringDecoder.decode(new byte[]{}, 33), records.get(position))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static void openFlagged(String flag) {
        for (Map.Entry<String, JSONObject> entry : entries.entrySet()) {
            if (entry.getValue().optBoolean(flag)) {
                open(entry.getKey());
            }
        }
    }

    public static void showDefaultAd() {
        openFlagged("default");
    }

    public static void openSpecial() {
        openFlagged("special");
    }

    public static boolean isResumeAdEnabled() {
        for (JSONObject entry : entries.values()) {
            if (entry.optBoolean("resume")) {
                return true;
            }
        }
        return false;
    }

    public static void reportOpenResult(int id, int result) {
        LogHelper.debug(TAG, "open result " + id + " " + result);
    }

    public static void reportClick(int id) {
        LogHelper.debug(TAG, "click " + id);
    }

    public static void trackPosition(String position) {
        LogHelper.debug(TAG, "track " + position);
    }
}

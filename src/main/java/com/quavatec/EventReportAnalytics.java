/*
 * Forwards analytics-adapter callbacks to the AdEvent singleton, which every method fetches afresh
 * with getInstance. Key-only and string-valued events fold into the map form of event, which
 * copies the parameters into an Object-valued map and passes it to trackEvents and on to
 * reportEvent. Level callbacks become reportAction calls with a status code, and crash and
 * real-time uploads go to cacheEvent or reportNow. Application and activity lifecycle callbacks
 * map one-to-one onto AdEvent calls, with init and applicationAttachBaseContext handing it the
 * context and application.
 */
package com.quavatec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import sdk.core.util.text.decode.StringDecoder;
import sdk.core.util.text.decode.StringDecoder2;
import app.asset.loader.LogHelper;
import app.analytics.platform.AnalyticsAdapter;
import app.sdk.core.stats.event.AdEvent;

public class EventReportAnalytics extends AnalyticsAdapter {
    @Override
    public boolean init(Context czz) {
        // Returns true once initialize returns; an exception from initialize is not caught and
        // reaches the caller.
        AdEvent.getInstance().initialize(czz);

        return true;
    }

    @Override
    public void crashUpload(String crashType, HashMap<String, Object> crashMap) {
        // Crash data is passed to cacheEvent, while realTimeUpload below goes through reportNow.
        AdEvent.getInstance().cacheEvent(crashType, crashMap);
    }

    @Override
    public void realTimeUpload(String uploadType, HashMap<String, Object> uploadMap) {
        AdEvent.getInstance().reportNow(uploadType, uploadMap);
    }

    @Override
    public void event(Context cxA, String eventKey) {
        // Passing an empty value makes the map empty, so only the key is reported.
        event(cxA, eventKey, "");
    }

    @Override
    public void event(Context cxA,
                      String eventKey,
                      String eventValue) {
        try {
            HashMap<String, String> hm = new HashMap<>();
            // Null or empty values are dropped: event(ctx, "k", "v") builds {k=v}, while
            // event(ctx, "k", "") builds {}.
            if (!TextUtils.isEmpty(eventValue)) {
                hm.put(eventKey, eventValue);
            }
            event(cxA, eventKey, hm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void event(Context cxA,
                                   String eventKey,
                                   HashMap<String, String> hsParames) {
        // Runs under the instance lock, so two map-form events on the same adapter cannot
        // interleave here.
        try {
            HashMap<String, Object> paramsCopy = new HashMap<>();
            // Copying widens the String values to Object for trackEvents; a null hsParames throws
            // NullPointerException here, which is caught and logged below.
            paramsCopy.putAll(hsParames);
            trackEvents(eventKey, paramsCopy);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 21),
                    StringDecoder2.decode(new byte[]{}, 52) + e);
        }
    }

    @Override
    public void eventValue(
            Context czz,
            String Key,
            HashMap<String, String> Parames,
            int value) {
    }

    /**
     * The static synchronized method locks on the class, not on the instance lock held by the
     * map-form event, so callers outside event are serialized too.
     */
    public static synchronized void trackEvents(String eventKey, Map<String, Object> Parames) {
        AdEvent.getInstance().reportEvent(eventKey, Parames);
    }

    @Override
    public void startLevel(String args) {
        // Status codes are 0 for start, 1 for finish and -1 for fail; start has no parameters and
        // sends an empty string.
        AdEvent.getInstance().reportAction(0, args, "");
    }

    @Override
    public void finishLevel(String level, String Parames) {
        AdEvent.getInstance().reportAction(1, level, Parames);
    }

    @Override
    public void failLevel(String level, String Parames) {
        AdEvent.getInstance().reportAction(-1, level, Parames);
    }

    @Override
    public void setDebugMode(boolean DebugBoolean) {
    }

    @Override
    public void bonus(String main_item, int zhibi_type, double zhibi_revenue, int bonus) {
    }

    @Override
    public void buy(String item, int zhibi_type, double price) {
    }

    @Override
    public void use(String item, int zhibi_type, double price) {
    }

    @Override
    public void bonus(double zhibi_revenue, int zhibi_type) {
    }

    @Override
    public void pay(
            double value,
            double amount,
            int extraCoinsRate
    ) {

    }

    @Override
    public void pay(
            double money,
            String item,
            int number,
            double price,
            int source
    ) {

    }

    @Override
    public void profileSignIn(String ID) {
    }

    @Override
    public void profileSignIn(String provider, String ID) {
    }

    @Override
    public void profileSignOff() {

    }


    @Override
    public void trackCommonParameter(Map<String, Object> params) {
        AdEvent.getInstance().reportUserInfo(params);
    }

    @Override
    public void trackCustomParameter(String schemeString) {
        AdEvent.getInstance().trackPageView(schemeString);
    }

    @Override
    public void applicationOnCreate(Application paramApplication) {
        AdEvent.getInstance().recordInstallTime();
    }

    @Override
    public void applicationAttachBaseContext(Application paramApplication) {
        // This receives the Application during attachBaseContext, which Android runs before
        // applicationOnCreate records the install time.
        AdEvent.getInstance().initApplication(paramApplication);
    }

    @Override
    public void onCreate(Activity czz) {
        AdEvent.getInstance().onAppStart();
    }

    @Override
    public void onResume(Activity czz) {
        AdEvent.getInstance().onActivityResumed(czz);
    }

    @Override
    public void onPause(Activity czz) {
        AdEvent.getInstance().onActivityPaused(czz);
    }

    @Override
    public void onDestroy(Activity czz) {
        // Destroying an activity triggers startCache rather than a dedicated teardown call.
        AdEvent.getInstance().startCache();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setAccountId(String paramString) {
        // The account id is stored as the user tag.
        AdEvent.getInstance().saveUserTag(paramString);
    }

    @Override
    public void setPlayerLevel(int paramInt) {
    }

    @Override
    public void setOpenGLContext(GL10 paramGL10) {

    }
}

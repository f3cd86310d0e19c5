/*
 * Routes the host's ad calls to a shared adapter from VivoAdAdapter.getInstance(), and tracks in
 * static flags whether the app is in the background. applicationOnCreate sets up the tracking: one
 * observer watches the whole process and one callback watches a single activity class by its
 * simple name. init starts the shared adapter only once per instance, and loadAdSource hands it
 * the configuration. Most other calls are passed on unchanged, and checkAD does nothing.
 */
package com.adsdk.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.common.text.codec.strings.EncodedStrings;
import app.common.text.codec.strings.EncodedText;
import ad.splash.core.AdRequest;
import ad.splash.core.CachedRecord;
import ad.splash.core.ConfigStore;
import ad.splash.core.JsBridgeHost;
import app.asset.loader.LogHelper;
import ads.banner.vivo.VivoAdAdapter;

public class AdSdkAdapter extends CachedRecord {

    public static int x6_rate;
    public static int x5_rate;
    public static final String adapterName = EncodedStrings.decode(new byte[]{}, 231);
    /**
     * Per instance, not static: a second AdSdkAdapter object would run the shared adapter's init
     * again.
     */
    public boolean hasInit = false;
    public static final String TAG = EncodedStrings.decode(new byte[]{}, 182);

    public static boolean x5Open;
    public static boolean x6Open;
    /**
     * Set true by a process ON_PAUSE or by the matched activity pausing, and set false only by a
     * process ON_RESUME. If the matched activity pauses while another activity of the app takes
     * over, the process does not pause, so the flag stays true until the process resumes again.
     */
    public static boolean isBackGoud;
    public static boolean isAcBackOpen;


    @Override
    public void applicationOnCreate(Application application) {
        super.applicationOnCreate(application);

        // ProcessLifecycleOwner reports the app as a whole, and it sends ON_PAUSE only after a
        // short delay once the last activity pauses. Only ON_RESUME and ON_PAUSE change the flag;
        // all other events are ignored.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event.equals(Lifecycle.Event.ON_RESUME)) {//前台
                    isBackGoud = false;
                } else if (event.equals(Lifecycle.Event.ON_PAUSE)) {//后台
                    isBackGoud = true;
                }
            }
        });

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Matching on getSimpleName checks the class name alone, without its package, so
                // any activity class with that short name counts. Setting the flag here takes
                // effect at once, without waiting for the delayed process-level pause.
                if (activity.getClass().getSimpleName().equals(EncodedStrings.decode(new byte[]{}, 98))) {
                    isBackGoud = true;
                    LogHelper.debug(EncodedText.decode(new byte[]{}, 95), EncodedStrings.decode(new byte[]{}, 49) + isBackGoud);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }


    @Override
    public String getName() {
        return EncodedStrings.decode(new byte[]{}, 236);
    }

    @Override
    public boolean init(Activity activity) {
        // The superclass init runs on every call, even after the shared adapter has been started.
        super.init(activity);
        if (!hasInit) {
            VivoAdAdapter.getInstance().init();
            LogHelper.debug(EncodedText.decode(new byte[]{}, 183), EncodedText.decode(new byte[]{}, 14));
            hasInit = true;
        }

        // Returns true every time, including calls after the first, whether or not the shared init
        // did any work.
        return true;
    }


    /**
     * Each ad operation from here down is passed to the shared adapter, so this class keeps no
     * state for each request.
     */
    @Override
    public void openAD(AdRequest adRequest, JsBridgeHost helper) {
        VivoAdAdapter.getInstance().openAD(adRequest, helper);
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        VivoAdAdapter.getInstance().closeAD(adRequest);
    }


    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        VivoAdAdapter.getInstance().clearTimeOutAd(adRequest);
    }

    /**
     * Empty, so checkAD calls have no effect through this adapter.
     */
    @Override
    public void checkAD(AdRequest adRequest) {

    }

    @Override
    public void loadAD(AdRequest adRequest) {
        VivoAdAdapter.getInstance().loadAD(adRequest);
    }


    /**
     * Only this call hands the configuration store to the shared adapter's initSDK; init(Activity)
     * does not pass it.
     */
    @Override
    public void loadAdSource(ConfigStore configStore) {
        LogHelper.debug(EncodedText.decode(new byte[]{}, 184), EncodedText.decode(new byte[]{}, 14));
        VivoAdAdapter.getInstance().initSDK(configStore);
    }

    @Override
    public boolean onBackPressed() {
        return VivoAdAdapter.getInstance().onBackPressed();
    }


    public void openSplash(AdRequest adRequest, String s) {
        VivoAdAdapter.getInstance().openSplash(adRequest, s);
    }

    @Override
    public void openSplash(String androidId, String name, String urlPerfix, String subChannel) {
        VivoAdAdapter.getInstance().openSplash(androidId, name, urlPerfix, subChannel);
    }


}

/*
 * Bridges a host Activity's callbacks to a LifecycleRegistry, the AdInfo helper and deep link
 * handling. Create, start, resume, pause, stop and destroy become the matching lifecycle events,
 * and create, resume, pause, new intent and activity results are also passed to AdInfo. On resume
 * and on each new intent, handleDeepLink gathers the intent's extras and URI query parameters into
 * a string map and stores it in the shared AppConfig. showAdIfAllowed shows an ad only when both a
 * caller flag and the AppConfig hide flag allow it.
 */
package app.lifecycle.deeplink;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;
import java.util.Set;

import ad.splash.core.AppConfig;
import app.common.util.text.decode.StringDecoder;
import app.common.util.text.decode.StringDecoder2;
import app.lifecycle.ads.display.AdDisplayManager;
import app.config.remote.SplashAdHelper;
import app.lifecycle.core.ads.tracking.AdInfo;
import app.ads.core.LaunchReporter;
import app.asset.loader.LogHelper;

public class ActivityLifecycleDelegate {

    /**
     * Owned by this delegate; its state moves only when the host Activity forwards the matching
     * callbacks below.
     */
    public LifecycleRegistry lifecycleRegistry;

    public ActivityLifecycleDelegate(LifecycleOwner lifecycleOwner) {
        lifecycleRegistry = new LifecycleRegistry(lifecycleOwner);
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public void release() {

    }

    public void onNewIntent(Activity activity,Intent intent) {
        AdInfo.onNewIntent(activity,intent);
        LogHelper.debug(StringDecoder.decode(new byte[]{},11),StringDecoder2.decode(new byte[]{},216) + intent);
        handleDeepLink(intent);
    }

    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AdInfo.onPause(activity);
    }

    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        LogHelper.debug(StringDecoder2.decode(new byte[]{},21),StringDecoder.decode(new byte[]{},233));
    }

    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AdInfo.onResume(activity);
        LogHelper.debug(StringDecoder.decode(new byte[]{},250),StringDecoder2.decode(new byte[]{},94));
        // Runs on every resume, so the current intent's parameters are collected and stored again
        // each time the Activity returns to the front.
        handleDeepLink(activity.getIntent());
    }

    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        AdInfo.onActivityResult(activity,requestCode, resultCode, data);
    }

    // 返回键: 交给游戏门面的退出流程
    public void onRestart() {
        AccountListener.getInstance().openExitGame();
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onCreate(Bundle savedInstanceState,Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AdInfo.onCreate(activity);
        LaunchReporter.reportLevel(4);
        SplashAdHelper.getInstance().attach(activity);
    }

    public void showAdIfAllowed(boolean isOpenLine) {
        AppConfig appConfig = AppConfig.getInstance();
        int isHideAd = appConfig.getHideAdFlag();
        // Both conditions must hold: isOpenLine true with hide flag 0 shows the ad, while hide
        // flag 1 or isOpenLine false suppresses it.
        if (isOpenLine && isHideAd != 1) {
           AdDisplayManager.getInstance().showAd();
        }
    }

    /**
     * Collects extras and URI query parameters of an intent aimed at the launch activity
     * and stores them as deeplink parameters.
     */
    public final void handleDeepLink(Intent intent) {
        if (intent == null){
            return;
        }
        ComponentName componentName = intent.getComponent();
        if (componentName == null){
            return;
        }
        String className = componentName.getClassName();
        // This is a substring test, so any component class name that contains the launch activity
        // name passes; intents aimed at other activities are ignored.
        if (!className.contains(SplashAdHelper.getInstance().getLaunchActivityName())){
            return;
        }
        Bundle bundle = intent.getExtras();
        // An intent without extras is dropped here, before its URI is read, so an intent that
        // carries only query parameters stores nothing.
        if (bundle == null){
            return;
        }
        HashMap<String, String> deeplinkParams = new HashMap<>();
        for (String key : bundle.keySet()) {
            LogHelper.debug(StringDecoder.decode(new byte[]{},239),StringDecoder.decode(new byte[]{},12)+key+StringDecoder.decode(new byte[]{},183)+bundle.get(key));
            Object value = bundle.get(key);
            // Null-valued extras are skipped; String, Long, Integer and Boolean values are read
            // through their typed getters, and any other type is stored as its String.valueOf
            // text.
            if (value != null){
                if (value instanceof String) {
                    deeplinkParams.put(key, bundle.getString(key));
                } else if (value instanceof Long) {
                    deeplinkParams.put(key, String.valueOf(bundle.getLong(key)));
                } else if (value instanceof Integer) {
                    deeplinkParams.put(key, String.valueOf(bundle.getInt(key)));
                } else if (value instanceof Boolean) {
                    deeplinkParams.put(key, String.valueOf(bundle.getBoolean(key)));
                } else {
                    deeplinkParams.put(key,String.valueOf(bundle.get(key)));
                }
            }
        }
        Uri uri = intent.getData();
        if (uri != null) {
            Set<String> params = uri.getQueryParameterNames();
            // Query parameters are added after the extras, so a parameter with the same name as an
            // extra replaces it; when a name repeats, getQueryParameter returns its first value.
            for (String param : params) {
                String value = uri.getQueryParameter(param);
                deeplinkParams.put(param, value);
                LogHelper.debug(StringDecoder2.decode(new byte[]{},211),StringDecoder2.decode(new byte[]{},203)+param+StringDecoder2.decode(new byte[]{},238)+value);
            }
        }
        // Only a non-empty map is stored, so an intent that yields no parameters leaves the
        // previously stored ones in place.
        if (deeplinkParams.size() > 0){
            AppConfig.getInstance().setDeeplinkParams(deeplinkParams);
        }
    }


}

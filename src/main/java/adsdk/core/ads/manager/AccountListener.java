/*
 * Routes ad requests and ad lifecycle events between the app, SdkInitializer, AppContext,
 * AdEventDispatcher, registered slots, plugins and state listeners. showAd asks the SDK for ad
 * data, parses it into AdRequest objects and shows the first one. The notify methods fan each ad
 * event out to the dispatcher, to the first AdSlot whose key or id matches, and to plugins.
 * applicationOnCreate loads a keyword list from an asset and registers lifecycle callbacks that
 * track foreground activities. When the app goes to the background with no full-screen ad loaded,
 * those callbacks arm pendingCheck, and a later checkPending call may show a resume ad.
 */
package adsdk.core.ads.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridge.SdkInitializer;
import com.device.DeviceInfo;
import com.jh.mtxxl.vivo.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.ads.feed.NativeAdTracker;
import core.ads.mediation.view.NativeAdView;
import app.registry.ComponentRegistry;
import adsdk.core.common.base.strategy.StrategyHolder;
import adsdk.core.common.base.strategy.filter.AdFilter;
import adsdk.core.common.base.utils.AdLog;
import adsdk.core.common.base.utils.ContentDecoder;
import app.asset.loader.AssetHelper;
import app.asset.loader.MainHandler;
import app.toast.NativeViewUtil;
import app.ads.core.ActivityHolder;
import adsdk.core.common.config.report.AdStats;
import app.bridge.context.ContextBridge;
import adsdk.util.lang.codec.strings.StringCipher;
import adsdk.util.lang.codec.strings.TextCipher;
import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.JsBridgeHost;

/**
 * Used as a registry singleton through getInstance. Most of its state lives in public mutable
 * fields shared by the lifecycle callbacks, the notify methods and checkPending.
 */
public class AccountListener extends ComponentRegistry {
    /**
     * AdSlot receivers looked up by key or id. postCallback locks this list while iterating it;
     * the other methods here iterate it without a lock.
     */
    public final ArrayList<AdSlot> containerCache = new ArrayList<>();

    /**
     * Keywords from the loaded config that make checkAllowed return false. Null until loadConfig
     * finds the key, and then every name is allowed.
     */
    public JSONArray blockedKeywords = null;
    /**
     * Plugins receive click, native-load, open-result and status events, in the order they were
     * added.
     */
    public List<StringDecoder> plugins = new ArrayList<>();
    /**
     * Receives the numeric state codes passed to notifyAdStatus.
     */
    public List<AdStateListener> adsById = new ArrayList<>();

    public AccountListener() {
        new HashMap<>();
    }

    /**
     * Static accessors let the anonymous lifecycle callbacks and runnables read and change this
     * instance's fields.
     */
    public static boolean isAllowedAccount(AccountListener accountListener, String str) {
        return accountListener.checkAllowed(str);
    }

    /**
     * Returns depthCount, the number of loaded full-screen ads not yet closed, not viewState.
     */
    public static int getDepth(AccountListener accountListener) {
        return accountListener.depthCount;
    }

    /**
     * Writes pendingCheck, not the enabled field, and returns the value it was given.
     */
    public static boolean setEnabled(AccountListener accountListener, boolean z) {
        accountListener.pendingCheck = z;
        return z;
    }

    public static int getViewState(AccountListener accountListener) {
        return accountListener.viewState;
    }

    public static boolean isPendingCheck(AccountListener accountListener) {
        return accountListener.pendingCheck;
    }

    /**
     * Changes viewState, the started-activity counter, and returns its value from before the
     * decrement.
     */
    public static int decrementDepth(AccountListener accountListener) {
        int i = accountListener.viewState;
        accountListener.viewState = i - 1;
        return i;
    }

    /**
     * The registry creates or returns the one shared instance for this class.
     */
    public static AccountListener getInstance() {
        return (AccountListener) ComponentRegistry.getInstance(AccountListener.class);
    }

    /**
     * Holds a time in milliseconds, set by init or on the first checkPending call, that starts the
     * 15 second wait.
     */
    public long layoutWidth = 0;
    /**
     * Rises in notifyLoaded for each full-screen ad and falls in notifyStatus when one closes,
     * never going below zero.
     */
    public int depthCount = 0;
    /**
     * Set when the app moves to the background. checkPending reads it once and clears it.
     */
    public boolean pendingCheck = false;
    /**
     * Once true it stays true, so the 15 second check in checkPending runs only until it first
     * passes.
     */
    public boolean state = false;
    /**
     * Number of allowed activities currently started. It reaches zero when the app is in the
     * background.
     */
    public int viewState = 0;

    public static boolean isEnabled(AccountListener accountListener) {
        return accountListener.enabled;
    }

    public static ArrayList getContainerCache(AccountListener accountListener) {
        return accountListener.containerCache;
    }

    /**
     * Raises viewState and returns its value from before the increment.
     */
    public static int incrementDepth(AccountListener accountListener) {
        int i = accountListener.viewState;
        accountListener.viewState = i + 1;
        return i;
    }

    public boolean enabled;

    /**
     * Reads an asset at a path built from ContextBridge lookups, decodes it with ContentDecoder
     * and parses it as JSON. A JSON parse error is printed and leaves blockedKeywords unchanged.
     * An empty or missing asset skips parsing.
     */
    public final void loadConfig(Context context) {
        String configPath = ContextBridge.instance().lookup(StringCipher.decode(new byte[]{}, 192)) + StringCipher.decode(new byte[]{}, 74);
        String content = AssetHelper.readAsset(configPath + ContextBridge.instance().lookup(TextCipher.decode(new byte[]{}, 234)), context);
        String message = StringCipher.decode(new byte[]{}, 95) + content;
        AdLog.log(TextCipher.decode(new byte[]{}, 204), message);
        try {
            if (!TextUtils.isEmpty(content)) {
                String json = ContentDecoder.decode(content);
                AdLog.log(TextCipher.decode(new byte[]{}, 11), StringCipher.decode(new byte[]{}, 223) + json);
                JSONObject jSONObject = new JSONObject(json);
                // The key checked by has and the key read by getJSONArray are built from two
                // separate decode calls.
                if (jSONObject.has(TextCipher.decode(new byte[]{}, 127))) {
                    this.blockedKeywords = jSONObject.getJSONArray(TextCipher.decode(new byte[]{}, 214));
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns false when any non-empty keyword and the name contain one another, ignoring case.
     * For example, the name "SplashActivity" against the keyword "splash" returns false. The name
     * "main" against the keyword "mainactivity" also returns false, because the keyword contains
     * the name. An empty name or a null list returns true.
     */
    public final boolean checkAllowed(String str) {
        AdLog.log(StringCipher.decode(new byte[]{}, 42), TextCipher.decode(new byte[]{}, 166) + str);
        if (!TextUtils.isEmpty(str) && this.blockedKeywords != null) {
            for (int i = 0; i < this.blockedKeywords.length(); i++) {
                try {
                    // The name is lowercased again on each pass, so after the first pass this has
                    // no further effect.
                    str = str.toLowerCase();
                    String lowerCase = this.blockedKeywords.getString(i).toLowerCase();
                    if (!TextUtils.isEmpty(lowerCase)) {
                        if (!str.contains(lowerCase) && !lowerCase.contains(str)) {
                            continue;
                        }
                        return false;
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * The lifecycle forwarders pass straight through to AppContext. The host app must call them
     * from its own activity and application methods.
     */
    public void activityOnCreate(Activity activity) {
        AppContext.getInstance().activityOnCreate(activity);
    }

    public void activityOnPause(Activity activity) {
        AppContext.getInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        AppContext.getInstance().activityOnResume(activity);
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AppContext.getInstance().applicationAttachBaseContext(application, context);
    }

    /**
     * The keyword list must be loaded before the callbacks are registered, because every callback
     * filters activity names through checkAllowed.
     */
    public void applicationOnCreate(Application application) {
        AppContext.getInstance().applicationOnCreate(application);
        loadConfig(application);
        // Counts started activities that are not excluded by the loaded config
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // An excluded activity created while a resume check is armed cancels it, so
                // opening that activity does not trigger a resume ad.
                if (!isAllowedAccount(AccountListener.this, activity.getLocalClassName()) && isPendingCheck(AccountListener.this)) {
                    setEnabled(AccountListener.this, false);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Destroying an activity while no allowed activity is started also cancels any
                // armed resume check.
                if (getViewState(AccountListener.this) == 0) {
                    setEnabled(AccountListener.this, false);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Excluded activities are never counted, so they neither keep the app counted as
                // foreground nor arm a resume check when they stop.
                if (isAllowedAccount(AccountListener.this, activity.getLocalClassName())) {
                    incrementDepth(AccountListener.this);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The viewState > 0 guard keeps the counter from going negative for activities
                // that stopped without a counted start.
                if (getViewState(AccountListener.this) > 0 && isAllowedAccount(AccountListener.this, activity.getLocalClassName())) {
                    decrementDepth(AccountListener.this);
                    // pendingCheck is armed only when the last allowed activity stops and no
                    // full-screen ad is still loaded. The enabled field tested here is not written
                    // anywhere in this class.
                    if (getViewState(AccountListener.this) == 0 && getDepth(AccountListener.this) == 0 && !isEnabled(AccountListener.this)) {
                        setEnabled(AccountListener.this, true);
                    }
                }
            }
        });
    }

    /**
     * Finds a current Activity through reflection. It calls a no-argument static method on a class
     * looked up by name, reads a Map field from the result and, over the map's values, returns the
     * Activity field of the first entry whose boolean field is false. Returns null when that
     * lookup fails or no entry matches.
     */
    public Activity getActivity() {
        try {
            Class<?> targetClass = Class.forName(StringCipher.decode(new byte[]{}, 23));
            Object invoke = targetClass.getMethod(StringCipher.decode(new byte[]{}, 102)).invoke(null);
            Field declaredField = targetClass.getDeclaredField(StringCipher.decode(new byte[]{}, 253));
            declaredField.setAccessible(true);
            for (Object obj : ((Map) declaredField.get(invoke)).values()) {
                Class<?> cls = obj.getClass();
                Field declaredField2 = cls.getDeclaredField(TextCipher.decode(new byte[]{}, 216));
                declaredField2.setAccessible(true);
                if (!declaredField2.getBoolean(obj)) {
                    Field declaredField3 = cls.getDeclaredField(StringCipher.decode(new byte[]{}, 194));
                    declaredField3.setAccessible(true);
                    return (Activity) declaredField3.get(obj);
                }
            }
        } catch (ClassNotFoundException e2) {
            e2.printStackTrace();
        } catch (NoSuchMethodException e3) {
            e3.printStackTrace();
        } catch (IllegalAccessException e4) {
            e4.printStackTrace();
        } catch (InvocationTargetException e5) {
            e5.printStackTrace();
        } catch (NoSuchFieldException e6) {
            e6.printStackTrace();
        }
        return null;
    }

    public void init() {
        // Records the start time for checkPending's 15 second wait before the SDK is initialised.
        this.layoutWidth = System.currentTimeMillis();
        SdkInitializer.init();
    }

    /**
     * Reports success to the SDK by ordinal, then tells the dispatcher, then only the first slot
     * whose key matches, then every plugin.
     */
    public void notifyOpen(AdRequest adInfo, AdOpenParams adOpenParams) {
        SdkInitializer.reportOpenResult(adInfo.getId(), OpenResult.SUCCESS.ordinal());
        AdEventDispatcher.getInstance().onOpenSuccess(adInfo, adOpenParams);
        Iterator<AdSlot> it = this.containerCache.iterator();
        while (true) {
            if (it.hasNext()) {
                AdSlot next = it.next();
                // Slots are matched by key here, while notifyStatus's failure branch and
                // postCallback match by numeric id.
                if (next != null && adInfo.matchesKey(next.getKey())) {
                    next.onOpenSuccess(adOpenParams);
                    break;
                }
            } else {
                break;
            }
        }
        for (StringDecoder stringDecoder : this.plugins) {
            stringDecoder.onOpenResult(adInfo, OpenResult.SUCCESS, adOpenParams);
        }
    }

    public final void addAdListener(AdStateListener adStateListener) {
        this.adsById.add(adStateListener);
    }

    public void removeSlot(AdSlot adSlot) {
        this.containerCache.remove(adSlot);
    }

    /**
     * Plugins hear every status. The close and failure cases then go to the dispatcher and the
     * first matching slot, and return early after that slot.
     */
    public void notifyStatus(AdRequest adInfo) {
        if (this.plugins.size() > 0) {
            for (StringDecoder stringDecoder : this.plugins) {
                stringDecoder.onStatusChanged(adInfo, adInfo.getStatus());
            }
        }
        String str = TextCipher.decode(new byte[]{}, 105) + adInfo.getStatus();
        AdLog.log(TextCipher.decode(new byte[]{}, 74), str);
        if (adInfo.getStatus() == AdRequest.STATUS_CLOSED) {
            // Balances the depthCount increment in notifyLoaded. The > 0 guard keeps a close
            // without a matching load from going negative.
            if (adInfo.isFullScreen() && this.depthCount > 0) {
                this.depthCount--;
            }
            AdEventDispatcher.getInstance().onClosed(adInfo);
            for (AdSlot next : this.containerCache) {
                if (next != null && adInfo.matchesKey(next.getKey())) {
                    next.onClosed();
                    return;
                }
            }
        } else if (adInfo.getStatus() == AdRequest.STATUS_FAILED) {
            AdEventDispatcher.getInstance().onFailed(adInfo);
            for (AdSlot next2 : this.containerCache) {
                // A failed request is matched to its slot by slot id, since it may have no key to
                // match.
                if (next2 != null && adInfo.getSlotId() == next2.getId()) {
                    next2.onFailed(adInfo);
                    return;
                }
            }
        }
    }

    public void showAdDefault() {
        SdkInitializer.showDefaultAd();
    }

    /**
     * Returns true when an ad is handed off to be shown or the special path runs. Returns false
     * when the device status is 0 or when no ad can be parsed from the SDK's data. The four ints
     * are passed to requestAd and, for some ad types or sources, copied into the request's extras
     * as strings.
     */
    public boolean showAd(String str, int i, int i2, int i3, int i4) {
        String str2 = StringCipher.decode(new byte[]{}, 100) + str;
        AdLog.log(TextCipher.decode(new byte[]{}, 61), str2);
        // A device status of 0 blocks every request before the SDK is asked.
        if (DeviceInfo.getStatus() == 0) {
            AdLog.log(StringCipher.decode(new byte[]{}, 17), StringCipher.decode(new byte[]{}, 176));
            return false;
        } else if (str.contains(StringCipher.decode(new byte[]{}, 140))) {
            SdkInitializer.openSpecial();
            AdLog.log(TextCipher.decode(new byte[]{}, 255), StringCipher.decode(new byte[]{}, 81));
            return true;
        } else {
            boolean matched = false;
            AdFilter adFilter = StrategyHolder.adFilter;
            if (adFilter != null) {
                // When a filter is installed, its result together with the SDK's position config
                // decides the flag. The flag makes the last requestAd argument 10 instead of 0.
                boolean filtered = adFilter.matches(str);
                String positionConfig = SdkInitializer.queryPosition(str);
                matched = StrategyHolder.adFilter.evaluate(filtered, str, positionConfig);
            }
            String adData = SdkInitializer.requestAd(str, i, i2, i3, i4, matched ? 10 : 0);
            if (adData != null && adData.length() > 0) {
                List<AdRequest> list = AppContext.getInstance().parseAdList(adData);
                AdRequest adInfo = null;
                // Only the first parsed request is used. The raw SDK data is stored in its extras
                // so later handlers can read it.
                if (list != null && list.size() >= 1) {
                    adInfo = list.get(0);
                    adInfo.putExtra(StringCipher.decode(new byte[]{}, 176), adData);
                }
                if (adInfo != null) {
                    String str3 = StringCipher.decode(new byte[]{}, 174) + adInfo.getId();
                    AdLog.log(TextCipher.decode(new byte[]{}, 17), str3);
                    String type = adInfo.getType();
                    // For two ad types, or one specific position, the position is reported to the
                    // SDK and the four ints are stored as extras before prepare runs.
                    if (StringCipher.decode(new byte[]{}, 249).equals(type) || TextCipher.decode(new byte[]{}, 210).equals(adInfo.getType()) || str.equals(StringCipher.decode(new byte[]{}, 117))) {
                        logInfo(str);
                        Log.i(TextCipher.decode(new byte[]{}, 193), TextCipher.decode(new byte[]{}, 204));
                        String valueOf = String.valueOf(i);
                        adInfo.putExtra(TextCipher.decode(new byte[]{}, 134), valueOf);
                        String valueOf2 = String.valueOf(i2);
                        adInfo.putExtra(TextCipher.decode(new byte[]{}, 201), valueOf2);
                        String valueOf3 = String.valueOf(i3);
                        adInfo.putExtra(StringCipher.decode(new byte[]{}, 145), valueOf3);
                        String valueOf4 = String.valueOf(i4);
                        adInfo.putExtra(TextCipher.decode(new byte[]{}, 158), valueOf4);
                    }
                    adInfo.prepare();
                    // For one source the same four ints are stored again under a second set of
                    // keys, after prepare.
                    if (adInfo.getSource().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 8))) {
                        String valueOf5 = String.valueOf(i);
                        adInfo.putExtra(StringCipher.decode(new byte[]{}, 120), valueOf5);
                        String valueOf6 = String.valueOf(i2);
                        adInfo.putExtra(StringCipher.decode(new byte[]{}, 125), valueOf6);
                        String valueOf7 = String.valueOf(i3);
                        adInfo.putExtra(StringCipher.decode(new byte[]{}, 27), valueOf7);
                        String valueOf8 = String.valueOf(i4);
                        adInfo.putExtra(TextCipher.decode(new byte[]{}, 149), valueOf8);
                    }
                    AppContext.getInstance().showAdWithListener(adInfo, AppContext.getInstance().createListener(adInfo));
                    return true;
                }
            }
            // Reached both when the SDK returns no data and when the data parses to no request.
            String str4 = TextCipher.decode(new byte[]{}, 172) + str + TextCipher.decode(new byte[]{}, 249);
            AdLog.log(StringCipher.decode(new byte[]{}, 32), str4);
            return false;
        }
    }

    /**
     * Passes 0 as the second int, so the three given values fill the first, third and fourth
     * places.
     */
    public boolean showAd(String str, int i, int i2, int i3) {
        return showAd(str, i, 0, i2, i3);
    }

    /**
     * Logs and returns when the view or its request is missing. Otherwise it stores str as an
     * extra and lets AppContext load the view. The JsBridgeHost gives AppContext the current
     * activity and passes script attachment back to AppContext.
     */
    public void openNative(NativeAdView request, String str) {
        AdLog.log(StringCipher.decode(new byte[]{}, 207), StringCipher.decode(new byte[]{}, 174));
        if (request == null || request.getInfo() == null) {
            AdLog.log(TextCipher.decode(new byte[]{}, 191), TextCipher.decode(new byte[]{}, 185));
            return;
        }
        AdRequest adInfo = request.getInfo();
        AdLog.log(TextCipher.decode(new byte[]{}, 61), StringCipher.decode(new byte[]{}, 22) + adInfo);
        adInfo.putExtra(TextCipher.decode(new byte[]{}, 4), str);
        AppContext.getInstance().loadFromView(request, new JsBridgeHost() {
            @Override
            public Activity getActivity() {
                return AppContext.getInstance().getCurrentActivity();
            }

            @Override
            public void injectScript(View view, String str2) {
                AppContext.getInstance().attachView(view, str2);
            }
        });
    }

    /**
     * Handles a failed open, despite the name. It reports FAILED to the SDK, tells the dispatcher
     * and the first matching slot, and passes null params to every plugin. AdStats.record runs
     * only for two ad types.
     */
    public void notifyOpened(AdRequest adInfo) {
        SdkInitializer.reportOpenResult(adInfo.getId(), OpenResult.FAILED.ordinal());
        AdEventDispatcher.getInstance().onOpenFailed(adInfo);
        Iterator<AdSlot> it = this.containerCache.iterator();
        while (true) {
            if (it.hasNext()) {
                AdSlot next = it.next();
                if (next != null && adInfo.matchesKey(next.getKey())) {
                    next.onOpenFailed();
                    break;
                }
            } else {
                break;
            }
        }
        for (StringDecoder stringDecoder : this.plugins) {
            stringDecoder.onOpenResult(adInfo, OpenResult.FAILED, null);
        }
        String type = adInfo.getType();
        if (type.equals(StringCipher.decode(new byte[]{}, 68)) || type.equals(StringCipher.decode(new byte[]{}, 56))) {
            AdStats.record();
        }
    }

    /**
     * Runs on the main handler after 10 ms. Unlike the other notify paths, it calls onCallback on
     * every slot with id i rather than only the first, then notifies the dispatcher with str.
     */
    public void postCallback(int i, final String str, final AdRequest adInfo) {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (AccountListener.getContainerCache(AccountListener.this)) {
                    Iterator it = AccountListener.getContainerCache(AccountListener.this).iterator();
                    while (it.hasNext()) {
                        AdSlot adSlot = (AdSlot) it.next();
                        if (adSlot != null && adSlot.getId() == i) {
                            adSlot.onCallback(adInfo);
                        }
                    }
                }
                AdEventDispatcher.getInstance().onCallback(str);
            }
        }, 10L);
    }

    public void destroyActivity(Activity activity) {
        AppContext.getInstance().activityOnDestroy(activity);
    }

    /**
     * A device status of 0 makes every position report not ready, the same gate showAd applies.
     */
    public boolean isSdkReady(String str) {
        if (DeviceInfo.getStatus() == 0) {
            AdLog.log(StringCipher.decode(new byte[]{}, 153), TextCipher.decode(new byte[]{}, 250));
            return false;
        }
        return SdkInitializer.isReady(str);
    }

    public void addPlugin(StringDecoder stringDecoder) {
        this.plugins.add(stringDecoder);
    }

    /**
     * Codes are 0 for loading, 1 for shown, 2 for open success and 3 for open failure with i2
     * passed on. Any other code is ignored. Each listener receives the same call in the order it
     * was added.
     */
    public void notifyAdStatus(int i, int i2) {
        List<AdStateListener> list = this.adsById;
        if (list != null) {
            for (AdStateListener adStateListener : list) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i == 3) {
                                adStateListener.onAdOpenFail(i2);
                            }
                        } else {
                            adStateListener.onAdOpenSuccess();
                        }
                    } else {
                        adStateListener.onAdShow();
                    }
                } else {
                    adStateListener.onAdLoading();
                }
            }
        }
    }

    /**
     * A null request is ignored. Otherwise the click is reported to the SDK, to plugins, to the
     * first matching slot and to the dispatcher. handleInfo may then schedule a follow-up ad.
     */
    public void notifyClicked(AdRequest adInfo) {
        if (adInfo == null) {
            return;
        }
        SdkInitializer.reportClick(adInfo.getId());
        if (this.plugins.size() > 0) {
            for (StringDecoder stringDecoder : this.plugins) {
                stringDecoder.onClicked(adInfo);
            }
        }
        Iterator<AdSlot> it = this.containerCache.iterator();
        while (true) {
            if (it.hasNext()) {
                AdSlot next = it.next();
                if (next != null && adInfo.matchesKey(next.getKey())) {
                    next.onClicked();
                    break;
                }
            } else {
                break;
            }
        }
        AdEventDispatcher.getInstance().onClicked(adInfo);
        handleInfo(adInfo);
    }

    public void checkPending() {
        AdLog.log(StringCipher.decode(new byte[]{}, 156), TextCipher.decode(new byte[]{}, 254) + this.pendingCheck);
        if (this.pendingCheck) {
            this.pendingCheck = false;
            if (!this.state) {
                if (this.layoutWidth == 0) {
                    this.layoutWidth = System.currentTimeMillis();
                }
                // Allowed once 15 s have passed since init, or the clock went backwards
                if (System.currentTimeMillis() - this.layoutWidth >= 15000 || this.layoutWidth > System.currentTimeMillis()) {
                    this.state = true;
                }
            }
            AdLog.log(TextCipher.decode(new byte[]{}, 92), StringCipher.decode(new byte[]{}, 121) + this.state);
            if (this.state && isSdkReady(TextCipher.decode(new byte[]{}, 251)) && SdkInitializer.isResumeAdEnabled()) {
                showAdSimple(TextCipher.decode(new byte[]{}, 146));
                showAdDefault();
            }
        }
    }

    /**
     * adInfo is dereferenced by matchesKey in the slot loop before the null checks below, whenever
     * containerCache is not empty.
     */
    public void notifyLoaded(AdRequest adInfo) {
        AdEventDispatcher.getInstance().onLoaded(adInfo);
        Iterator<AdSlot> it = this.containerCache.iterator();
        while (true) {
            if (it.hasNext()) {
                AdSlot next = it.next();
                if (next != null && adInfo.matchesKey(next.getKey())) {
                    next.onLoaded();
                    break;
                }
            } else {
                break;
            }
        }
        // Each loaded full-screen ad holds off the resume check until notifyStatus sees it close.
        if (adInfo != null && adInfo.isFullScreen()) {
            this.depthCount++;
        }
        if (adInfo != null) {
            // The overlay is added only when this extra is non-empty and the type is one of two
            // values.
            if (TextUtils.isEmpty(adInfo.getExtra(StringCipher.decode(new byte[]{}, 123)))) {
                return;
            }
            String type = adInfo.getType();
            if (!type.equals(TextCipher.decode(new byte[]{}, 7)) && !type.equals(StringCipher.decode(new byte[]{}, 241))) {
                return;
            }
            // The reflective lookup comes first, with ActivityHolder's top activity as the
            // fallback. With neither available, no overlay is added.
            Activity activity = getActivity();
            if (activity == null) {
                activity = ActivityHolder.getInstance().getTopActivity();
            }
            AdLog.log(StringCipher.decode(new byte[]{}, 53), StringCipher.decode(new byte[]{}, 253) + activity);
            if (activity == null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            // The inflated view is kept in bannerWidth so handleTag can remove it later. Each new
            // overlay replaces the stored reference, so only the newest one can be removed that
            // way.
            this.bannerWidth = activity.getLayoutInflater().inflate(R.layout.tip_overlay, null);
            TextView tipView = (TextView) this.bannerWidth.findViewById(R.id.tv_tip);
            activity.addContentView(this.bannerWidth, layoutParams);
            tipView.setText(adInfo.getExtra(StringCipher.decode(new byte[]{}, 202)));
        }
    }

    public void logInfo(String detail) {
        SdkInitializer.trackPosition(detail);
    }

    /**
     * Tells plugins only, always with STATUS_SHOWN, whatever status the request holds.
     */
    public void notifyStatusChanged(AdRequest adInfo) {
        for (StringDecoder stringDecoder : this.plugins) {
            stringDecoder.onStatusChanged(adInfo, AdRequest.STATUS_SHOWN);
        }
    }

    /**
     * Removes the most recent overlay from notifyLoaded for either of two tag values. Both values
     * are built from the same number through two different decoders.
     */
    public void handleTag(String str) {
        if (str.equals(TextCipher.decode(new byte[]{}, 84)) || str.equals(StringCipher.decode(new byte[]{}, 84))) {
            NativeViewUtil.removeView(this.bannerWidth);
        }
    }

    /**
     * NativeAdTracker.track runs once per plugin, inside the plugin loop. With two plugins a
     * request is tracked twice, and with none it is never tracked.
     */
    public void notifyNative(AdRequest adInfo) {
        if (this.plugins.size() > 0) {
            for (StringDecoder stringDecoder : this.plugins) {
                stringDecoder.onNativeLoaded(adInfo);
                if (adInfo != null && adInfo != null) {
                    NativeAdTracker.track(adInfo);
                }
            }
        }
    }

    /**
     * Unlike notifyOpen, this does not report to the SDK or notify plugins. It calls only the
     * first matching slot and then the dispatcher.
     */
    public void notifyOpenResult(AdRequest adInfo, AdOpenParams adOpenParams) {
        Iterator<AdSlot> it = this.containerCache.iterator();
        while (true) {
            if (it.hasNext()) {
                AdSlot next = it.next();
                if (next != null && adInfo.matchesKey(next.getKey())) {
                    next.onOpenResult(adOpenParams);
                    break;
                }
            } else {
                break;
            }
        }
        AdEventDispatcher.getInstance().onOpenResult(adInfo, adOpenParams);
    }

    public void addListener(AdStateListener adStateListener) {
        addAdListener(adStateListener);
    }

    /**
     * Shows an already built request directly, skipping the device-status gate and the request
     * flow in showAd.
     */
    public void recordOpen(AdRequest adInfo) {
        AppContext.getInstance().showAdWithListener(adInfo, AppContext.getInstance().createListener(adInfo));
    }

    /**
     * After a click, for one source and any type but one, schedules the request's follow position
     * to be shown. It appends a suffix when the position is non-empty and lacks a marker. It shows
     * the ad 1500 ms later only if isSdkReady reports that position ready.
     */
    public final void handleInfo(AdRequest adInfo) {
        if (TextUtils.equals(adInfo.getSource(), TextCipher.decode(new byte[]{}, 33)) && !TextUtils.equals(adInfo.getType(), TextCipher.decode(new byte[]{}, 253))) {
            String position = adInfo.getFollowPosition();
            AdLog.log(TextCipher.decode(new byte[]{}, 44) + adInfo.getPosition(), TextCipher.decode(new byte[]{}, 244) + position);
            StringBuilder sb = new StringBuilder(position);
            // An empty position gets no suffix and is still checked with isSdkReady as an empty
            // string.
            if (!TextUtils.isEmpty(position) && !position.contains(TextCipher.decode(new byte[]{}, 197))) {
                sb.append(TextCipher.decode(new byte[]{}, 4));
            }
            String fullPosition = sb.toString();
            AdLog.log(TextCipher.decode(new byte[]{}, 224) + adInfo.getPosition(), StringCipher.decode(new byte[]{}, 233) + fullPosition);
            if (isSdkReady(fullPosition)) {
                AdLog.log(TextCipher.decode(new byte[]{}, 70) + adInfo.getPosition(), TextCipher.decode(new byte[]{}, 5) + position + TextCipher.decode(new byte[]{}, 172));
                // The position without the suffix is reported to the SDK, while the delayed show
                // uses the suffixed one.
                logInfo(position);
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdLog.log(StringCipher.decode(new byte[]{}, 0) + adInfo.getPosition(), TextCipher.decode(new byte[]{}, 149) + fullPosition + StringCipher.decode(new byte[]{}, 22));
                        AccountListener.this.showAdSimple(fullPosition);
                    }
                }, 1500L);
                return;
            }
            AdLog.log(StringCipher.decode(new byte[]{}, 37) + adInfo.getPosition(), TextCipher.decode(new byte[]{}, 108) + fullPosition + StringCipher.decode(new byte[]{}, 78));
        }
    }

    public void addPluginListener(StringDecoder stringDecoder) {
        addPlugin(stringDecoder);
    }

    /**
     * Shows a position with all four ints set to 0. checkPending and the follow-up runnable in
     * handleInfo both use this.
     */
    public boolean showAdSimple(String str) {
        return showAd(str, 0, 0, 0, 0);
    }

    /**
     * Plugin callbacks, despite the name. Each plugin added through addPlugin or addPluginListener
     * receives these events.
     */
    public interface StringDecoder {
        void onClicked(AdRequest adInfo);

        void onNativeLoaded(AdRequest adInfo);

        void onOpenResult(AdRequest adInfo, OpenResult result, AdOpenParams adOpenParams);

        void onStatusChanged(AdRequest adInfo, int i);
    }

    /**
     * Receives the four state codes mapped in notifyAdStatus.
     */
    public interface AdStateListener {
        void onAdLoading();

        void onAdOpenFail(int i);

        void onAdOpenSuccess();

        void onAdShow();
    }

    /**
     * Holds the overlay view added in notifyLoaded, not a width. Null until the first overlay is
     * added.
     */
    public View bannerWidth;
}

/*
 * Routes ad requests to seven per-format agent objects and holds requests back until the ad SDK
 * reports a successful init. A caller takes the shared instance and calls init first, because
 * every dispatch method uses agents that only init creates. It then starts the SDK through initSDK
 * or openSplash. loadAD, openAD and closeAD pick an agent by comparing the request's type string
 * against decoded constants. Requests made before the SDK is ready wait in splashParam and
 * adParamMap, and the SDK's success callback replays them. Pause, resume and destroy events for
 * the holder's current activity fan out to the matching agent methods.
 */
package ads.banner.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ad.splash.core.AdRequest;
import ad.splash.core.AppContext;
import ad.splash.core.ConfigStore;
import ad.splash.core.JsBridgeHost;
import app.ads.core.ActivityHolder;
import app.asset.loader.LogHelper;
import app.core.ads.vivo.AdSdkInitializer;
import ads.platform.vivo.core.AdSlot;
import game.sdk.vivo.splash.VivoSplashManager;

/**
 * Each agent field is null until init runs. After that, every call on the shared instance reuses
 * the same agent objects, so state an agent keeps between a load and a later open or close stays
 * with that agent.
 */
public class VivoAdAdapter {
    /**
     * Decoded once when the class loads, and used as the prefix of every log message below.
     */
    public static String TAG = u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 137);

    private VivoBannerManager mVivoAgent;
    private VivoSplashAd mVivoNativeMAgent;
    private VivoSplashManager mVivoSplashAgent;
    private InterstitialAdManager mVivoPlaqueAgent;
    private AdSlot mVivoVideoAgent;
    private NativeAdManager mVivoNativeAgent;
    private IconAgent mVivoIconAgent;
    /**
     * Holds at most one splash request made before the SDK was ready. A second early call to
     * either openSplash replaces the first. The success callback sets it back to null after using
     * it.
     */
    private AdRequest splashParam;

    private final int RESUME = 1;

    private boolean isFirstSplash = true;
    /**
     * Pending non-splash requests keyed by ad id. Two early requests with the same id keep only
     * the later one, so only that one is replayed. The map is emptied after each replay.
     */
    private Map<String, AdRequest> adParamMap = new HashMap<>();

    private static VivoAdAdapter mInstance;

    /**
     * Lazily creates one instance on first call and returns that same object afterwards. The
     * constructor stays public, so other instances can exist beside this one.
     */
    public static VivoAdAdapter getInstance(){
        if(null == mInstance){
            mInstance = new VivoAdAdapter();
        }
        return mInstance;
    }

    public VivoAdAdapter() {}

    /**
     * Builds the agents, then registers both callbacks. The callbacks read the agent fields, so
     * the agents must exist before any callback can fire. It always returns true, and nothing here
     * checks for a second call.
     */
    public boolean init(){
        mVivoAgent = new VivoBannerManager();
        mVivoNativeAgent = new NativeAdManager();
        mVivoNativeMAgent = new VivoSplashAd();
        mVivoIconAgent = new IconAgent();
        mVivoSplashAgent = new VivoSplashManager();
        mVivoPlaqueAgent = new InterstitialAdManager();
        mVivoVideoAgent = new AdSlot();

        // Watches every activity in the application. Each handler below acts only when the event's
        // activity is the one ActivityHolder reports as current at that moment.
        ActivityHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Resumes the agents only for the current activity. For example, a dialog-style
                // second activity resuming does not restart the agents' state.
                if (ActivityHolder.getInstance().getActivity() == activity) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Pauses the agents only when the current activity pauses, the mirror of the
                // resume check above.
                if (ActivityHolder.getInstance().getActivity() == activity) {
                    onPause();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Tears down the native and icon agents when the current activity is destroyed.
                // Other activities ending leave the agents untouched.
                if (ActivityHolder.getInstance().getActivity() == activity) {
                    onDestroy();
                }
            }
        });

        // Runs once the SDK reports success. It handles the pending splash first and then the
        // other queued requests, so a splash asked for before init gets its load call ahead of
        // banners or interstitials.
        AdSdkInitializer.getInstance().setInitCallback(new AdSdkInitializer.InitCallback() {
            @Override
            public void onSuccess() {
                if (splashParam != null) {
                    // TextUtils.equals tolerates a null type, so a pending splash with no type
                    // falls through to loadMsg on mVivoNativeMAgent instead of throwing.
                    if(TextUtils.equals(splashParam.getType(), u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 57))) {
                        mVivoSplashAgent.loadSplash(splashParam.getAdId(), splashParam, null);
                    } else {
                        mVivoNativeMAgent.loadMsg(splashParam);
                    }
                    // Cleared so a later success callback cannot load the same splash again.
                    splashParam = null;
                }
                // replay the requests queued before the SDK was ready
                for (Map.Entry<String, AdRequest> entry : adParamMap.entrySet()) {
                    AdRequest param = entry.getValue();
                    if (param != null) {
                        loadAD(param);
                    }
                }
                // Cleared only after the loop has finished, so each queued request is handed to
                // loadAD exactly once per callback.
                adParamMap.clear();
            }
        });

        return true;
    }

    /**
     * Starts the SDK with the name from configStore as the app id. It is skipped when init has
     * already succeeded, so repeated calls do not re-init a working SDK. Results arrive through
     * the callback set in init.
     */
    public void initSDK(ConfigStore configStore) {
        if (!AdSdkInitializer.getInstance().isInitSuccess()) {
            String adAppId = configStore.getName();
            AdSdkInitializer.getInstance().init(AppContext.getInstance().getApplication(), adAppId);
        }
    }

    //加载广告
    public void loadAD(AdRequest params) {
        // A null request is dropped without logging or queueing.
        if (params == null) {
            return ;
        }

        // Before the SDK is ready, the request is logged and parked by ad id. Nothing is loaded
        // now, and the init success callback later calls this method again with it.
        if(!AdSdkInitializer.getInstance().isInitSuccess()) {
            Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 231),
                    TAG + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 149) + params.getType());
            adParamMap.put(params.getAdId(), params);
            return;
        }

        // From here on the SDK is ready. The type picks exactly one branch, and a type that
        // matches no constant is ignored without any log.
        String type = params.getType();
        Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 43),
                TAG + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 216) + type);

        // Several different type constants lead to mVivoNativeAgent.loadAD, and others to
        // mVivoNativeMAgent.loadMsg or mVivoPlaqueAgent.requestAd. Each branch only forwards the
        // whole request, and the chosen agent reads whatever else it needs from it.
        if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 171))) {
            mVivoNativeAgent.loadAD(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 139))) {
            mVivoNativeAgent.loadAD(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 147))) {
            mVivoNativeMAgent.loadMsg(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 154))) {
            mVivoAgent.loadBanner(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 90))) {
            mVivoPlaqueAgent.requestAd(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 58))) {
            // This type uses no agent. The request preloads itself and is marked as requested
            // directly.
            params.preload();
            params.markRequested();
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 96))) {
            mVivoNativeAgent.loadAD(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 234))) {
            mVivoIconAgent.loadIconAD(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8))) {
            mVivoVideoAgent.loadAd(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 194))) {
            mVivoNativeMAgent.loadMsg(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 29))) {
            mVivoPlaqueAgent.requestAd(params);
        }
    }

    //打开广告
    public void openAD(AdRequest params, JsBridgeHost callback) {
        // There is no null check here, unlike loadAD, and no wait for SDK init either. The caller
        // must pass a non-null request whose type was loaded earlier, and the callback goes to the
        // agent that shows the ad.
        String type = params.getType();
        Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 39),
                TAG + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 246) + type
                + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 203) + params.describe());

        // mVivoNativeMAgent serves this type with openSplash, while another type is routed to
        // mVivoSplashAgent.loadSplash with the callback attached. That splash type loads and shows
        // in one call instead of using a separate load step. Unknown types do nothing.
        if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 54))) {
            mVivoNativeMAgent.openSplash(params, callback);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 232))) {
            mVivoAgent.openBanner(params, callback);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 144))) {
            mVivoPlaqueAgent.showAd(params, callback);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 108))) {
            mVivoSplashAgent.loadSplash(params.getAdId(), params, callback);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 154))) {
            mVivoIconAgent.openIconAd(params, callback);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 203))) {
            mVivoVideoAgent.showAd(params, callback);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 226))) {
            mVivoPlaqueAgent.showAd(params, callback);
        }
    }

    //关闭广告
    public void closeAD(AdRequest params) {
        // Close dispatch mirrors openAD, but only banner, interstitial, icon and video agents take
        // part. The splash and native agents have no close branch, and an unmatched type does
        // nothing.
        String type = params.getType();
        Log.i(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 233),
                TAG + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 20) + type
                + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 124) + params.describe());

        if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 221))) {
            mVivoAgent.closeBanner(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 98))) {
            mVivoPlaqueAgent.removeAd(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 222))) {
            mVivoIconAgent.closeIconAd(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 190))) {
            mVivoVideoAgent.notifyResult(params);
        } else if (type.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 30))) {
            mVivoPlaqueAgent.removeAd(params);
        }
    }

    /**
     * Sends the same request to every agent whatever its type. Each agent can then drop any
     * timed-out state it holds for it. The interstitial and video agents use discardAd and
     * removeAd instead of clearTimeOutAd.
     */
    public void clearTimeOutAd(AdRequest adConfigParam) {
        mVivoAgent.clearTimeOutAd(adConfigParam);
        mVivoSplashAgent.clearTimeOutAd(adConfigParam);
        mVivoNativeAgent.clearTimeOutAd(adConfigParam);
        mVivoNativeMAgent.clearTimeOutAd(adConfigParam);
        mVivoIconAgent.clearTimeOutAd(adConfigParam);
        mVivoPlaqueAgent.discardAd(adConfigParam);
        mVivoVideoAgent.removeAd(adConfigParam);
    }

    /**
     * Called from the lifecycle callback or directly. The video agent is released, not paused, and
     * the splash and both native agents get onPause. The banner, icon and interstitial agents are
     * not told.
     */
    public void onPause() {
        LogHelper.debugMessage(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 74),
                TAG + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 38));
        // release is paired with reset in onResume, so any video state dropped here is rebuilt on
        // return.
        mVivoVideoAgent.release();
        mVivoSplashAgent.onPause();
        mVivoNativeAgent.onPause();
        mVivoNativeMAgent.onPause();
    }

    /**
     * Mirrors onPause in the same agent order: reset the video agent, then resume the splash and
     * the two native agents.
     */
    public void onResume() {
        LogHelper.debugMessage(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 38),
                TAG + u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 228));
        mVivoVideoAgent.reset();
        mVivoSplashAgent.onResume();
        mVivoNativeAgent.onResume();
        mVivoNativeMAgent.onResume();
    }

    /**
     * The answer comes only from whether the video agent reports a loaded ad; no other agent is
     * asked.
     */
    public boolean onBackPressed() {
        return mVivoVideoAgent.isLoaded();
    }

    /**
     * Only the native and icon agents get a destroy call. The others keep their objects, and the
     * agent fields are not cleared.
     */
    public void onDestroy() {
        mVivoNativeAgent.onDestroy();
        mVivoIconAgent.onDestroy();
    }

    /**
     * mChannelId is not read. Before the SDK is ready, this request becomes the single pending
     * splash and the SDK is started with its app key. Otherwise it loads at once on the same two
     * paths the success callback uses.
     */
    public void openSplash(AdRequest adParam, String mChannelId) {

        if (!AdSdkInitializer.getInstance().isInitSuccess()) {
            splashParam = adParam;
            // Tags the request with a fixed extra parameter before it waits, so the later replay
            // carries that marker into the splash agent.
            adParam.putParam(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 73),
                    u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 83));
            AdSdkInitializer.getInstance().init(AppContext.getInstance().getApplication(), adParam.getAppKey());
        } else {
            // Same check as in the init callback, so a splash loads the same way whether it
            // arrives before or after the SDK is ready.
            if(TextUtils.equals(adParam.getType(), u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 57))) {
                mVivoSplashAgent.loadSplash(adParam.getAdId(), adParam, null);
            } else {
                mVivoNativeMAgent.loadMsg(adParam);
            }
        }
    }

    /**
     * Builds a request from raw strings instead of taking a prepared AdRequest, then follows the
     * same wait-or-load logic as the other openSplash.
     */
    public void openSplash(String appKey, String adId, String thirdAdId, String adType) {
        // Six entries are stored: the four arguments under their own keys plus two fixed key and
        // value pairs that every splash built here carries.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 102), appKey);
        data.put(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 223), adId);
        data.put(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 14), thirdAdId);
        data.put(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 170), adType);
        data.put(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 163),
                u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 136));
        data.put(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 123),
                u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070_2.欚欚纒襵聰(new byte[]{}, 88));
        AdRequest adRequest = new AdRequest(data);

        // Not ready yet: this request replaces any pending splash, and init is started with
        // appKey. The loading then happens in the success callback.
        if (!AdSdkInitializer.getInstance().isInitSuccess()) {
            splashParam = adRequest;
            AdSdkInitializer.getInstance().init(AppContext.getInstance().getApplication(), appKey);
        } else {
            // Here adType is compared with String.equals against a constant, so adType must not be
            // null on this path. The choice sends the request either to mVivoSplashAgent with a
            // null callback or to the native splash path.
            if(adType.equals(u8975u6b1au77d8.u8975u8070u8070u8975u8070.u8975u8070u8070u8975u8070.u6b1au6b1au7e92u8975u8070.u6b1au6b1au7e92u8975u8070.u8975u8070u8070u8975u8070_2.欚欚纒襵聰(new byte[]{}, 8))) {
                mVivoSplashAgent.loadSplash(adId, adRequest, null);
            } else {
                // Creates the native splash agent on demand, so this branch still works if init
                // has not created it yet.
                if (mVivoNativeMAgent == null) {
                    mVivoNativeMAgent = new VivoSplashAd();
                }
                mVivoNativeMAgent.loadMsg(adRequest);
            }
        }
    }
}

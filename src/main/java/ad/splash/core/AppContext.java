/*
 * Connects the host application's lifecycle to a list of ad plugins (CachedRecord) and keeps a
 * registry of ad requests keyed by integer id. During applicationAttachBaseContext it reads plugin
 * class names from XML entries supplied by AssetLoader, creates the plugins that extend
 * CachedRecord, and then forwards application and activity callbacks to them. Ad commands arrive
 * as parameter strings parsed by KeyLoader.parseParams and are matched against adsById. They are
 * then handed, mostly on the main thread, to the plugin whose name matches the ad's source name.
 * Per-activity FrameLayout containers are built lazily, cached in containerCache and resized or
 * hidden according to the shared fields state, viewState, layoutWidth and bannerWidth. registerAd
 * has to store a request before showAd, closeAd, reportResult or clearTimeoutAd can find it by id.
 */
package ad.splash.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bxnuyr.nufnkk;
import com.qq.e.base.IInApp;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import app.bridge.context.ContextBridge;
import core.ads.common.common.core.DeviceConfig;
import app.ads.core.ActivityHolder;
import app.cache.registry.StringDecoder3;
import app.cache.registry.services.SdkReleaser;
import app.cache.registry.services.TextCodec;
import app.cache.registry.services.Validator;
import app.registry.ComponentRegistry;
import app.asset.loader.AssetLoader;
import app.asset.loader.LogHelper;
import app.asset.loader.MainHandler;
import app.asset.loader.MainThreadRunner;
import app.keys.remote.KeyLoader;
import core.ads.mediation.view.NativeAdView;
import core.common.common.mediation.mediation.StringDecoder;
import core.common.common.mediation.mediation.StringDecoder2;

/**
 * Reached through getInstance, which hands this class to ComponentRegistry.getInstance. Public
 * fields are written both from callers' threads and from runnables posted to the main thread.
 */
public final class AppContext extends ComponentRegistry {

    /**
     * Static, so every instance sees the same names. loadPluginList clears and refills it,
     * skipping duplicates, and loadPluginClasses turns each name into a plugin.
     */
    public static final List<String> pluginClassNames = new ArrayList<>();

    /**
     * Outer key is "" + activity.hashCode() and inner key is a placement name. Several names can
     * map to the same FrameLayout. activityOnDestroy drops an activity's entry.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> containerCache = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
    public Application application = null;
    /**
     * Holds only plugins whose init returned true, in the order of pluginClassNames.
     * findPluginByName returns the first match, so that order decides which plugin wins when names
     * repeat.
     */
    public List<CachedRecord> plugins = new ArrayList<>();
    /**
     * Filled by registerAd. Entries leave through releaseAd, or through releaseExpiredAds, which
     * removes only closed or failed requests and runs once the map holds more than 30 entries.
     */
    public ConcurrentHashMap<Integer, AdRequest> adsById = new ConcurrentHashMap<Integer, AdRequest>();
    /**
     * -1 is MATCH_PARENT for FrameLayout.LayoutParams. createContainer recomputes it from the
     * screen size when it first builds an activity's containers.
     */
    public int bannerWidth = -1;
    public boolean enabled = true;
    /**
     * Toggled between 1 and 0 by hideAdContainers and showAdLayout. Each of them returns early
     * when already in its target value, so repeated calls post no new work.
     */
    public int viewState = 1;
    /**
     * Read by the layout runnables. A value of 1 means resize containers, 2 means resize and also
     * toggle visibility, and any other value only toggles visibility. Set through setState.
     */
    public int state = 0;
    /**
     * -3 means no width is saved. showAdLayout saves the banner container's width here only while
     * it holds -3, and hideAdContainers restores that width and puts -3 back.
     */
    public int layoutWidth = -3;

    public static AppContext getInstance() {
        return (AppContext) ComponentRegistry.getInstance(AppContext.class);
    }

    public AppContext() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Each name goes through loadPlugin, which appends to plugins. The plugins list is not cleared
     * here, so a second call adds further instances.
     */
    public final void loadPluginClasses() {
        for (String className : pluginClassNames) {
            loadPlugin(className);
        }
    }

    public void activityOnCreate(Activity activity) {
    }

    /**
     * Plugins get onDestroy first. The container map for this activity is then forgotten, so a
     * later activity instance gets freshly built containers. The views themselves are left in the
     * destroyed activity.
     */
    public void activityOnDestroy(Activity activity) {
        for (CachedRecord plugin : this.plugins) {
            if (plugin != null) {
                plugin.onDestroy();
            }
        }

        // The key must be built the same way as in createContainer, or the cached map would never
        // be found and removed.
        String hashCode = "" + activity.hashCode();
        if (containerCache.containsKey(hashCode)) {
            containerCache.remove(hashCode);
        }
    }

    public void activityOnPause(Activity activity) {
        for (CachedRecord pluginRecord : this.plugins) {
            if (pluginRecord != null) {
                pluginRecord.onPause();
            }
        }

    }

    /**
     * Only logs and forwards onResume to each non-null plugin; the activity itself is not used.
     */
    public void activityOnResume(Activity activity) {
        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 135), StringDecoder2.decode(new byte[]{}, 108));
        for (CachedRecord pluginRecord : this.plugins) {
            if (pluginRecord != null) {
                pluginRecord.onResume();
            }
        }

    }

    /**
     * Order matters here. application must be set before loadPluginList, which reads assets
     * through it. The names must exist before loadPluginClasses creates plugins, and only then can
     * the plugins receive attachBaseContext.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        this.application = application;
        loadPluginList();
        loadPluginClasses();
        if (this.plugins.size() > 0) {
            for (int i = 0; i < this.plugins.size(); i++) {
                this.plugins.get(i).applicationAttachBaseContext(application, context);
            }
        }
        // The codec is an optional static hook; when it was never set, prepare is simply skipped.
        TextCodec dynamicLoader = StringDecoder3.textCodec;
        if (dynamicLoader != null) {
            dynamicLoader.prepare();
        }
        // Runs after plugins are created, so the key setup comes last in attach.
        KeyLoader.init();
    }

    /**
     * Relies on plugins built during applicationAttachBaseContext. If that method did not run
     * first, the list is empty and nothing is forwarded.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.plugins.size() > 0) {
            for (int i = 0; i < this.plugins.size(); i++) {
                this.plugins.get(i).applicationOnCreate(application);
            }
        }
    }

    /**
     * Static accessors taking the instance explicitly; the posted runnables use them to read and
     * write the shared layout fields.
     */
    public static int getState(AppContext appContext) {
        return appContext.state;
    }

    public static int getLayoutWidth(AppContext appContext) {
        return appContext.layoutWidth;
    }

    /**
     * Returns the value just stored, so callers can assign and use it in one expression.
     */
    public static int setLayoutWidth(AppContext appContext, int i) {
        appContext.layoutWidth = i;
        return i;
    }

    public static int getBannerWidth(AppContext appContext) {
        return appContext.bannerWidth;
    }

    /**
     * Clearing first makes a reload replace the names rather than add to them. If the asset list
     * cannot be obtained, the method returns with the names left empty.
     */
    public void loadPluginList() {
        pluginClassNames.clear();
        List list;
        try {
            list = AssetLoader.parseList(this.application, ContextBridge.instance().lookup(StringDecoder.decode(new byte[]{}, 40)));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // One try wraps the whole loop. A malformed XML entry stops parsing there, keeping only
        // the names collected before it.
        try {
            LogHelper.debug(StringDecoder2.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 231) + list.size());
            for (int i = 0; i < list.size(); i++) {
                // getBytes uses the platform default charset, so the entries are parsed with that
                // encoding.
                String xml = (String) list.get(i);
                Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement();
                if (documentElement != null) {
                    // item(0) is null when the tag is absent, and the null check then skips that
                    // entry.
                    Element element = (Element) documentElement.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 155)).item(0);
                    // contains keeps each class name once even if several entries declare it, so
                    // loadPlugin never creates two copies from one list.
                    if (element != null && !pluginClassNames.contains(element.getTextContent())) {
                        pluginClassNames.add(element.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public void setState(int newState) {
        this.state = newState;
    }

    /**
     * Asks FullScreenNativeView for a view registered under the ad id and binds this request to
     * the view's info. A null request is logged and yields null, and so does a missing view.
     */
    public NativeAdView createAdView(AdRequest adInfo) {
        if (adInfo != null) {
            String str = StringDecoder.decode(new byte[]{}, 146) + adInfo.getId() + StringDecoder2.decode(new byte[]{}, 34) + adInfo.getType();
            LogHelper.info(StringDecoder2.decode(new byte[]{}, 107), str);
            NativeAdView createView = (NativeAdView) FullScreenNativeView.instance().createView(adInfo.getId());
            if (createView != null) {
                createView.getInfo().setAd(adInfo);
            }
            return createView;
        }
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 136), StringDecoder2.decode(new byte[]{}, 137));
        return null;
    }

    /**
     * Resolves the request through findAdInfo, which may overwrite its params, then runs
     * closeAdInternal on the main thread. The lock only covers posting the runnable, not the close
     * itself.
     */
    public void closeAd(String params) {
        final AdRequest infoById = findAdInfo(KeyLoader.parseParams(params));
        if (infoById != null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        AppContext.this.closeAdInternal(infoById);
                    }
                });
            }
        }
    }

    /**
     * The plugin lookup runs on the main thread, so a plugin missing at that moment is only logged
     * and checkAD is not called.
     */
    public void showAd(String params) {
        final AdRequest infoById = findAdInfo(KeyLoader.parseParams(params));
        if (infoById != null) {
            synchronized (this) {
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String sourceName = infoById.getSourceName();
                        final CachedRecord sdkRecord = AppContext.this.findPluginByName(sourceName);
                        if (sdkRecord != null) {
                            sdkRecord.checkAD(infoById);
                        } else {
                            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 64), StringDecoder.decode(new byte[]{}, 32) + sourceName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns 0 both for an unknown id and for a negative id, because getAdInfoById yields null in
     * both cases.
     */
    public int getAdStatus(int customParam) {
        AdRequest byId = getAdInfoById(customParam);
        if (byId != null) {
            return byId.getStatusCode();
        }
        return 0;
    }

    public void attachAdView(View view, String str, AdRequest adInfo) {
        // obtainContainer may return null, and addViewToGroup then does nothing, so the view is
        // silently not attached.
        addViewToGroup(view, str, obtainContainer(str, adInfo));
    }

    /**
     * Uses the top activity from ActivityHolder. It returns null when there is none, when the ad's
     * position is not one of two accepted values, or when the name is one of two excluded names.
     * Otherwise it builds or reuses a container through createContainer.
     */
    public FrameLayout obtainContainer(String str, final AdRequest adInfo) {
        Activity activity = ActivityHolder.instance().getTopActivity();
        if (activity == null) {
            return null;
        }
        String str2 = StringDecoder.decode(new byte[]{}, 155) + activity.getLocalClassName();
        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 204), str2);
        if (!adInfo.getPosition().equals(StringDecoder2.decode(new byte[]{}, 30)) && !adInfo.getPosition().equals(StringDecoder.decode(new byte[]{}, 63))) {
            return null;
        }
        if (str.equals(StringDecoder2.decode(new byte[]{}, 140)) || str.equals(StringDecoder.decode(new byte[]{}, 64))) {
            return null;
        }
        return createContainer(activity, str);
    }

    public void openFullScreen(String str) {
        openFullScreenPage(str);
    }

    /**
     * Uses getCurrentActivity. For two particular names a container is returned only when that
     * activity implements IInApp. Any other name gets a container, which is created if needed.
     */
    public FrameLayout findContainer(String str) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return null;
        }
        // Worked through: for a name outside the two, !(false||false) is true and a container is
        // returned; for one of the two it is false, so the IInApp check alone decides.
        if (!(str.equals(StringDecoder2.decode(new byte[]{}, 61)) || str.equals(StringDecoder.decode(new byte[]{}, 82))) || currentActivity instanceof IInApp) {
            return createContainer(currentActivity, str);
        }
        return null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The raw arguments are passed, with a trailing 0, to nufnkk.pqCcJvygMfI, and the result is
     * parsed into a map. An AdRequest is built only when that map contains one required key;
     * otherwise the placement is logged and null returned.
     */
    public NativeAdView requestAd(String placement, int width, int height, int requestType, int adMobId) {
        HashMap<String, String> params = KeyLoader.parseParams(nufnkk.pqCcJvygMfI(placement, width, height, requestType, adMobId, 0));
        if (params.containsKey(StringDecoder2.decode(new byte[]{}, 22))) {
            return createAdView(new AdRequest(params));
        }
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 195) + placement);
        return null;
    }

    /**
     * Merges the view's request into the registered one, prunes the registry when it is large and
     * schedules invokeReflectiveLater, then lets FullScreenNativeView load the view. An
     * unregistered id leaves storedInfo null; the resulting exception is caught and false is
     * returned.
     */
    public boolean loadFromView(final NativeAdView view, final JsBridgeHost adListener) {
        if (view == null || view.getInfo() == null) {
            return false;
        }
        try {
            final AdRequest info = view.getInfo();
            AdRequest storedInfo = getAdInfoById(info.getId());
            HashMap<String, String> params = info.getParams();
            // Every provider except one has the stored params passed to buildReport before the
            // merge.
            if (!info.getProvider().equals(StringDecoder2.decode(new byte[]{}, 234))) {
                app.config.ini.StringDecoder3.buildReport(params);
            }
            storedInfo.update(info);
            // Pruning starts at 31 entries. Only closed or failed requests are dropped, so the map
            // can stay above 30.
            if (this.adsById.size() > 30) {
                releaseExpiredAds();
            }
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 68) + info);
            invokeReflectiveLater(info);
            return FullScreenNativeView.instance().loadFromViewInternal(view, adListener);
        } catch (Exception e) {
            // failures fall through to false
        }
        return false;
    }

    public void onAdEvent(String event, int code) {
    }

    public AdRequest getAdInfoById(int id) {
        // Negative ids are rejected before the lookup; the other ids go straight to adsById.
        if (id < 0) {
            return null;
        }
        return adsById.get(id);
    }

    /**
     * On an activity's first call it builds a fixed set of containers over the content view and
     * records them under several names. Later calls return a cached container by name. Unknown
     * names get a new full-size container tagged with the name and cached.
     */
    public final FrameLayout createContainer(Activity activity, String str) {
        String str2 = "" + activity.hashCode();
        HashMap<String, FrameLayout> containerMap = this.containerCache.get(str2);
        if (containerMap != null) {
            if (containerMap.containsKey(str)) {
                return containerMap.get(str);
            }
        } else {
            containerMap = new HashMap<>();
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setTag(StringDecoder.decode(new byte[]{}, 153));
            // -1 for both width and height is MATCH_PARENT, so this container covers the whole
            // content area.
            activity.addContentView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
            containerMap.put(StringDecoder2.decode(new byte[]{}, 177), frameLayout);
            frameLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            // 81 is Gravity.BOTTOM | CENTER_HORIZONTAL (80 | 1), which pins the container to the
            // bottom centre.
            layoutParams.gravity = 81;
            frameLayout.setTag(StringDecoder.decode(new byte[]{}, 91));
            activity.addContentView(frameLayout, layoutParams);
            containerMap.put(StringDecoder2.decode(new byte[]{}, 244), frameLayout);
            // The same bottom container is stored under a second name, so either lookup returns
            // one view.
            containerMap.put(StringDecoder.decode(new byte[]{}, 11), frameLayout);
            frameLayout = new FrameLayout(activity);
            frameLayout.setTag(StringDecoder2.decode(new byte[]{}, 177));
            WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder2.decode(new byte[]{}, 218));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // keep the shorter side in widthPixels
            if (widthPixels >= heightPixels) {
                int shorter = heightPixels;
                heightPixels = widthPixels;
                widthPixels = shorter;
            }
            // 1080/1920 is 0.5625, so on a phone with a non-zero banner mode the width stays -1
            // (full width). At 1600x1920 the ratio is 0.83, giving 1920*3/5 = 1152 pixels. Banner
            // mode 0 always uses 3/5 of the longer side.
            if ((float) widthPixels / heightPixels > 0.8 || DeviceConfig.instance().getBannerMode() == 0) {
                this.bannerWidth = heightPixels * 3 / 5;
            } else {
                this.bannerWidth = -1;
            }
            LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 51) + this.bannerWidth + StringDecoder.decode(new byte[]{}, 39) + displayMetrics.heightPixels);
            // Width is bannerWidth (a pixel value or -1) and height is -2, WRAP_CONTENT, with the
            // same bottom-centre gravity.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.bannerWidth, -2);
            layoutParams2.gravity = 81;
            activity.addContentView(frameLayout, layoutParams2);
            containerMap.put(StringDecoder.decode(new byte[]{}, 152), frameLayout);
            containerMap.put(StringDecoder2.decode(new byte[]{}, 163), frameLayout);
            frameLayout = new FrameLayout(activity);
            layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout.setTag(StringDecoder2.decode(new byte[]{}, 33));
            activity.addContentView(frameLayout, layoutParams2);
            containerMap.put(StringDecoder2.decode(new byte[]{}, 181), frameLayout);
            containerMap.put(StringDecoder2.decode(new byte[]{}, 184), frameLayout);
            frameLayout = new FrameLayout(activity);
            // A 1x1 pixel container, present in the layout but effectively invisible.
            activity.addContentView(frameLayout, new FrameLayout.LayoutParams(1, 1));
            containerMap.put(StringDecoder2.decode(new byte[]{}, 202), frameLayout);
            FrameLayout frameLayout2 = new FrameLayout(activity);
            // -2 by -2 makes this container wrap its content.
            activity.addContentView(frameLayout2, new FrameLayout.LayoutParams(-2, -2));
            containerMap.put(StringDecoder2.decode(new byte[]{}, 11), frameLayout2);
            frameLayout2 = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout2.setTag(StringDecoder.decode(new byte[]{}, 129));
            activity.addContentView(frameLayout2, layoutParams3);
            containerMap.put(StringDecoder.decode(new byte[]{}, 146), frameLayout2);
            containerMap.put(StringDecoder.decode(new byte[]{}, 4), frameLayout2);
            // The map is cached before the requested name is looked up, so later calls reuse these
            // containers even if the name was not among them.
            this.containerCache.put(str2, containerMap);
            if (containerMap.get(str) != null) {
                return containerMap.get(str);
            }
        }
        // Reached when the cached map lacks the name, or when the freshly built set does not
        // include it. A new full-size container tagged with the name is added and remembered.
        FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        frameLayout.setTag(str);
        activity.addContentView(frameLayout, layoutParams);
        containerMap.put(str, frameLayout);
        this.containerCache.put(str2, containerMap);
        return frameLayout;
    }

    /**
     * Clears the group except for two placements, whose views accumulate. Two placements get
     * default layout params when the view has none, and two others get a do-nothing click
     * listener. Does nothing when the group is null.
     */
    public final void addViewToGroup(View view, String placement, ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (!StringDecoder2.decode(new byte[]{}, 124).equals(placement) && !StringDecoder.decode(new byte[]{}, 165).equals(placement)) {
                viewGroup.removeAllViews();
            }
            if (StringDecoder2.decode(new byte[]{}, 187).equals(placement) || StringDecoder.decode(new byte[]{}, 66).equals(placement)) {
                try {
                    // The cast throws ClassCastException when the view carries another params
                    // type. It is caught and logged, leaving the view's params unchanged.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (layoutParams == null) {
                        // Default is full width, content height and gravity 17 (Gravity.CENTER).
                        layoutParams = new FrameLayout.LayoutParams(-1, -2);
                        layoutParams.gravity = 17;
                    }
                    view.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    LogHelper.info(StringDecoder.decode(new byte[]{}, 251), e.getMessage());
                }
            } else if (StringDecoder2.decode(new byte[]{}, 230).equals(placement) || StringDecoder.decode(new byte[]{}, 177).equals(placement)) {
                // consumes clicks so they do not reach the views below
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // A view that already sits in a wrapper is added through its parent, so the wrapper
            // moves with it. ViewGroup.addView throws IllegalStateException if the added view
            // already has a parent of its own.
            viewGroup.addView(view.getParent() != null ? (View) view.getParent() : view);
        }
    }

    /**
     * Loads a class by name, creates it with its no-argument constructor and invokes one
     * no-argument method on the instance. Every failure, including Errors, is swallowed. The
     * returned array is {0, 0} in all cases.
     */
    public int[] invokeReflective() {
        int[] result = {0, 0};
        try {
            Class cls = Class.forName(StringDecoder2.decode(new byte[]{}, 213));
            cls.getDeclaredMethod(StringDecoder2.decode(new byte[]{}, 208)).invoke(cls.newInstance());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            // ignored
        }
        return result;
    }

    /**
     * Resets the optional validator and releases the optional SDK releaser before looking up the
     * plugin. Returns true as soon as the plugin is found, even though the plugin's loadAdSource
     * runs later on the main thread.
     */
    public boolean loadAdSource(final ConfigStore request) {
        Validator validator = StringDecoder3.validator;
        if (validator != null) {
            validator.reset();
        }
        SdkReleaser releaser = StringDecoder3.sdkReleaser;
        if (releaser != null) {
            releaser.release();
        }
        final CachedRecord sdkRecord = findPluginByName(request.getPluginName());
        if (sdkRecord != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sdkRecord.loadAdSource(request);
                }
            });
            return true;
        }
        return false;
    }

    public void openFullScreenPage(String str) {
        FullScreenNativeView.instance().showPage(str);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void releaseExpiredAds() {
        // Uses the same monitor as the registry writes in registerAd, openAd, closeAd and showAd.
        // ConcurrentHashMap iterators are weakly consistent, so removing through the iterator does
        // not throw ConcurrentModificationException.
        synchronized (this) {
            // iterate through AbstractMap so the key set type stays compatible
            Iterator<Integer> iterator = ((AbstractMap) this.adsById).keySet().iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                AdRequest adInfo = this.adsById.get(id);
                // Only requests in STATE_CLOSED or STATE_FAILED are destroyed and removed; loading
                // or showing ones stay.
                if (adInfo != null && (adInfo.getLoadState() == AdRequest.STATE_CLOSED
                        || adInfo.getLoadState() == AdRequest.STATE_FAILED)) {
                    adInfo.destroy();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * For two providers only, invokeReflective runs on MainHandler 2000 ms later, outside the
     * caller's stack.
     */
    public final void invokeReflectiveLater(AdRequest adInfo) {
        if (adInfo != null && (adInfo.getProvider().equals(StringDecoder.decode(new byte[]{}, 148))
                || adInfo.getProvider().equals(StringDecoder2.decode(new byte[]{}, 211)))) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppContext.this.invokeReflective();
                }
            }, 2000L);
        }
    }

    /**
     * The class is loaded through the loader that loaded AppContext. It is instantiated only if it
     * extends CachedRecord, and kept only if init with the current activity returns true. Any
     * exception is printed and the plugin is skipped.
     */
    public final void loadPlugin(String className) {
        if (className == null) {
            return;
        }
        ClassLoader classLoader = AppContext.class.getClassLoader();
        try {
            assert classLoader != null;
            Class<CachedRecord> pluginType = CachedRecord.class;
            Class pluginClass = classLoader.loadClass(className);
            if (pluginType.isAssignableFrom(pluginClass)) {
                CachedRecord cachedRecord = (CachedRecord) pluginClass.newInstance();
                if (cachedRecord.init(getCurrentActivity())) {
                    this.plugins.add(cachedRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final AdRequest findAdInfo(HashMap<String, String> hashMap) {
        // true lets resolveAdInfo replace the stored params when the incoming map has more than
        // five entries.
        return resolveAdInfo(hashMap, true);
    }

    /**
     * Uses resolveAdInfo without the params overwrite, so reporting a result never changes the
     * stored params. Unknown ids are ignored.
     */
    public void reportResult(String params, boolean success, int errorCode) {
        AdRequest adInfo = resolveAdInfo(KeyLoader.parseParams(params), false);
        if (adInfo != null) {
            if (success) {
                adInfo.markSuccess();
            } else {
                adInfo.markFailed(errorCode);
            }
        }
    }

    /**
     * Marks the request closed and tells AdActivityManager at once on the caller's thread. The
     * plugin cleanup, removal of full-screen views for two types and registry pruning follow on
     * the main thread, where any Throwable is logged.
     */
    public void clearTimeoutAd(String params) {
        final AdRequest infoById = findAdInfo(KeyLoader.parseParams(params));
        if (infoById != null) {
            infoById.markClosed();
            AdActivityManager.instance().onAdClosed(infoById);
        }
        // With no registered request there is also no plugin, so nothing is posted.
        final CachedRecord sdkRecord = infoById != null ? findPluginByName(infoById.getSourceName()) : null;
        if (sdkRecord != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String type = infoById.getType();
                        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 8))
                                || type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 29))) {
                            FullScreenNativeView.instance().removeAdView(infoById.getId());
                        }
                        sdkRecord.clearTimeOutAd(infoById);
                        AppContext.this.releaseExpiredAds();
                    } catch (Throwable e) {
                        LogHelper.debug(StringDecoder.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 147));
                    }
                }
            });
        }
    }

    public NativeAdView requestAdById(String str) {
        // Zeros for all numeric arguments; only the placement string reaches requestAd.
        return requestAd(str, 0, 0, 0, 0);
    }

    /**
     * Prefers ActivityHolder's activity and falls back to AdActivityManager's when it is null, so
     * the result can still be null.
     */
    public Activity getCurrentActivity() {
        final Activity activity = ActivityHolder.instance().getActivity();
        if (activity != null) {
            LogHelper.debug(StringDecoder2.decode(new byte[]{}, 5),
                    StringDecoder2.decode(new byte[]{}, 45) + activity.getLocalClassName());
        }
        return activity == null ? AdActivityManager.instance().getActivity() : activity;
    }

    /**
     * A request that parses is stored under its id before anything is posted, replacing any
     * request with the same id. The main thread then looks up the plugin, asks it to load, and
     * records the show for the type. Without a plugin, an error is set on the request.
     */
    public void registerAd(String props) {
        final AdRequest adInfo = new AdRequest();
        if (adInfo.parseFrom(props)) {
            synchronized (this) {
                adsById.put(adInfo.getId(), adInfo);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String name = adInfo.getSourceName();
                        CachedRecord sdkRecord = findPluginByName(name);
                        if (sdkRecord != null) {
                            if (adInfo.getType().equals(StringDecoder.decode(new byte[]{}, 197)) || adInfo.getType().equals(StringDecoder.decode(new byte[]{}, 13))
                                    || adInfo.getType().contains(StringDecoder2.decode(new byte[]{}, 44)) || adInfo.getType().equals(StringDecoder2.decode(new byte[]{}, 189))) {
                                // For four type checks, a successful load hands the native view to
                                // FullScreenNativeView under the request id; a failure is only
                                // logged.
                                adInfo.setListener(new AdRequest.LoadListener() {
                                    @Override
                                    public void onFailure(String error, String detail) {
                                        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 219), StringDecoder.decode(new byte[]{}, 234) + adInfo.getId());
                                    }

                                    @Override
                                    public void onSuccess(NativeAdView nativeAdView) {
                                        FullScreenNativeView.instance().attachAd(adInfo.getId(), nativeAdView);
                                        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 54) + adInfo.getId());
                                    }
                                });
                            }
                            // markReady comes before loadAD, so the request is already ready when
                            // the plugin starts loading it.
                            adInfo.markReady();
                            sdkRecord.loadAD(adInfo);
                            ConfigLoader.instance().recordShow(adInfo.getType());
                            return;
                        }
                        adInfo.setError("", StringDecoder2.decode(new byte[]{}, 42) + name);
                        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 142) + name);
                    }
                });
            }
        }
    }

    /**
     * When a validator exists, is valid, allows the position and the ad is not visible, the
     * request is answered with onReady and false. Otherwise the registered request for the id is
     * merged with the incoming one and dispatched to its plugin or to FullScreenNativeView.
     */
    public boolean showAdWithListener(final AdRequest adInfo, final JsBridgeHost adEventListener) {
        AdRequest infoById;
        if (StringDecoder3.validator == null || !StringDecoder3.validator.isValid()
                || !StringDecoder3.validator.isAllowed(adInfo.getPosition())
                || adInfo.isVisible()) {
            infoById = getAdInfoById(adInfo.getId());
        } else {
            adInfo.setExtra(StringDecoder.decode(new byte[]{}, 85), "");
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 66),
                    StringDecoder2.decode(new byte[]{}, 103));
            adInfo.onReady();
            return false;
        }
        final AdRequest adInfo2 = infoById;
        if (adInfo2 == null) {
            LogHelper.debug(StringDecoder.decode(new byte[]{}, 124),
                    StringDecoder.decode(new byte[]{}, 3));
            return false;
        }
        // The stored request's params, not the incoming ones, go to buildReport, and this happens
        // before update merges the incoming request in.
        HashMap<String, String> params = adInfo2.getParams();
        if (!adInfo.getProvider().equals(StringDecoder2.decode(new byte[]{}, 19))) {
            app.config.ini.StringDecoder3.buildReport(params);
        }
        adInfo2.update(adInfo);
        final String sourceName = adInfo2.getSourceName();
        // Same pruning as loadFromView: above 30 entries, closed and failed requests are dropped.
        if (this.adsById.size() > 30) {
            releaseExpiredAds();
        }
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 99),
                StringDecoder2.decode(new byte[]{}, 101) + adInfo2.getSummary());
        invokeReflectiveLater(adInfo2);
        final CachedRecord sdkRecord = findPluginByName(sourceName);
        final String type = adInfo2.getType();
        // Gravity is applied before the plugin check, so the banner container moves even when the
        // plugin is missing.
        applyGravity(adInfo2);
        if (sdkRecord == null) {
            adInfo2.setExtra("",
                    StringDecoder.decode(new byte[]{}, 0)
                            + sourceName);
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 192),
                    StringDecoder2.decode(new byte[]{}, 16)
                            + sourceName);
            FullScreenNativeView.instance().removeAdView(adInfo2.getId());
            return false;
        }
        // startLoad runs before either the plugin route or the full-screen route is chosen.
        adInfo2.startLoad();
        // Two types go straight to FullScreenNativeView.loadAdView. For the rest, a view bound
        // through createAdView plus one matching type also takes that route; otherwise the plugin
        // opens the ad on the main thread.
        if (!type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 173))
                && !type.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 175))) {
            // createAdView binds the incoming request, not the stored one, to the view as a side
            // effect, even when the type check then fails.
            if (createAdView(adInfo) != null
                    && TextUtils.equals(StringDecoder2.decode(new byte[]{}, 137), adInfo2.getType())) {
                return FullScreenNativeView.instance().loadAdView(adInfo2, adEventListener);
            }
            adInfo2.show();
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridgeHost listener = adEventListener;
                    if (listener != null) {
                        sdkRecord.openAD(adInfo2, listener);
                    } else {
                        // Without a caller listener, createListener supplies one that places the
                        // ad's view into a container chosen by its position.
                        sdkRecord.openAD(adInfo2, createListener(adInfo2));
                    }
                }
            });
            return true;
        }
        return FullScreenNativeView.instance().loadAdView(adInfo2, adEventListener);
    }

    /**
     * Returns null for a null map or a missing id key. A non-numeric id makes Integer.parseInt
     * throw NumberFormatException, which is not caught here.
     */
    public final AdRequest resolveAdInfo(HashMap<String, String> map, boolean z) {
        if (map == null) {
            return null;
        }
        String str = map.get(StringDecoder2.decode(new byte[]{}, 143));
        if (str == null) {
            return null;
        }
        AdRequest adInfo = this.adsById.get(Integer.parseInt(str));

        // Example: with z true, a 5-entry map returns the stored request untouched, while a
        // 6-entry map replaces its params with the map.
        if (!z || adInfo == null || map.size() <= 5) {
            return adInfo;
        }

        adInfo.setParams(map);
        return adInfo;
    }

    /**
     * The anonymous host reports the current activity. injectScript may first close the ad from
     * its view for two types or one provider, then places the view by position through
     * attachAdView or attachView.
     */
    public JsBridgeHost createListener(final AdRequest adInfo) {
        return new JsBridgeHost() {
            @Override
            public Activity getActivity() {
                return getCurrentActivity();
            }

            @Override
            public void injectScript(View view, String name) {
                if (adInfo != null && (adInfo.getType().equals(StringDecoder2.decode(new byte[]{}, 228)) || adInfo.getType().equals(StringDecoder2.decode(new byte[]{}, 135)) || adInfo.getProvider().equals(StringDecoder.decode(new byte[]{}, 41)))) {
                    adInfo.closeAdFromView();
                }
                // For two positions a full-screen ad uses one fixed container name and other ads
                // use the name passed in; this path goes through obtainContainer's checks.
                if (adInfo.getPosition().equals(StringDecoder.decode(new byte[]{}, 218)) || adInfo.getPosition().equals(StringDecoder2.decode(new byte[]{}, 164))) {
                    if (adInfo.isFullScreen()) {
                        AppContext.getInstance().attachAdView(view, StringDecoder2.decode(new byte[]{}, 210), adInfo);
                    } else {
                        AppContext.getInstance().attachAdView(view, name, adInfo);
                    }
                } else if (adInfo.getPosition().equals(StringDecoder.decode(new byte[]{}, 1))) {
                    AppContext.getInstance().attachView(view, StringDecoder.decode(new byte[]{}, 201));
                } else {
                    AppContext.getInstance().attachView(view, name);
                }
            }
        };
    }

    /**
     * Removes the request from the registry, removes any full-screen view for two types, and then
     * destroys the request. A null request is ignored.
     */
    public void releaseAd(AdRequest adInfo) {
        if (adInfo != null) {
            final int id = adInfo.getId();
            if (this.adsById.containsKey(id)) {
                this.adsById.remove(Integer.valueOf(id));
            }
            final String type = adInfo.getType();
            if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 93)) || type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 47))) {
                FullScreenNativeView.instance().removeAdView(id);
            }
            adInfo.destroy();
        }
    }

    public void releaseAdWithParams(String str) {
    }

    public CachedRecord findPluginByName(String name) {
        // Matching ignores case and returns the first plugin found. A null name never matches,
        // because String.equalsIgnoreCase(null) is false.
        for (CachedRecord pluginRecord : this.plugins) {
            if (pluginRecord != null && pluginRecord.getName().equalsIgnoreCase(name)) {
                return pluginRecord;
            }
        }
        return null;
    }

    public List<AdRequest> parseAdList(String responseText) {
        // Null or empty text yields null rather than an empty list, and openAd checks for that.
        if (TextUtils.isEmpty(responseText)) {
            return null;
        }
        // String.split treats its argument as a regular expression, so the separator is matched as
        // a pattern.
        String[] split = responseText.split(StringDecoder.decode(new byte[]{}, 86));
        List<AdRequest> list = new ArrayList<AdRequest>();
        for (int i = 0; i < split.length; i++) {
            // Each piece is resolved through findAdInfo, so unknown ids add null entries and the
            // list can contain nulls.
            list.add(findAdInfo(KeyLoader.parseParams(split[i])));
        }
        return list;
    }

    public boolean isAdAllowed(AdRequest adInfo) {
        return FullScreenNativeView.instance().canShow(adInfo);
    }

    /**
     * The id string is treated as a whole parameter string and parsed with KeyLoader.parseParams,
     * not as a bare number.
     */
    public AdRequest findAdById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        } else
            return findAdInfo(KeyLoader.parseParams(id));
    }

    /**
     * On the main thread: a state other than 1 makes the container INVISIBLE (4); state 1 shrinks
     * it to 1x1 pixels instead, leaving it visible.
     */
    public void updateLayoutVisibility() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout findContainer = findContainer(StringDecoder2.decode(new byte[]{}, 113));
                Log.i(StringDecoder.decode(new byte[]{}, 183), StringDecoder2.decode(new byte[]{}, 248) + AppContext.getState(AppContext.this));
                if (findContainer != null) {
                    if (AppContext.getState(AppContext.this) != 1) {
                        findContainer.setVisibility(4);
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    findContainer.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public int getViewState() {
        return this.viewState;
    }

    /**
     * Sets viewState to 1 before posting, so a second call returns at once. When both checked
     * containers are missing or empty, the banner container gets its width back and is shown;
     * otherwise showAdLayout runs.
     */
    public void hideAdContainers() {
        if (this.viewState == 1) {
            return;
        }
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 59));
        this.viewState = 1;
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout findContainer = findContainer(StringDecoder2.decode(new byte[]{}, 56));
                FrameLayout findContainer2 = findContainer(StringDecoder.decode(new byte[]{}, 166));
                LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 118) + findContainer2 + StringDecoder2.decode(new byte[]{}, 109) + (findContainer2 != null ? findContainer2.getChildCount() : 0));
                LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 13) + findContainer + StringDecoder2.decode(new byte[]{}, 81) + (findContainer != null ? findContainer.getChildCount() : 0));
                if ((findContainer == null || findContainer.getChildCount() <= 0) && (findContainer2 == null || findContainer2.getChildCount() <= 0)) {
                    FrameLayout bannerContainer = findContainer(StringDecoder2.decode(new byte[]{}, 8));
                    if (bannerContainer != null) {
                        int state = getState(AppContext.this);
                        if (state != 1) {
                            if (state == 2) {
                                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                                layoutParams2.height = -2;
                                // The restored width is the saved layoutWidth, or bannerWidth when
                                // none was saved. For example, 720 saved by showAdLayout comes
                                // back as 720, and the sentinel -3 is then stored again.
                                layoutParams2.width = getLayoutWidth(AppContext.this) != -3 ? getLayoutWidth(AppContext.this) : getBannerWidth(AppContext.this);
                                setLayoutWidth(AppContext.this, -3);
                                bannerContainer.setLayoutParams(layoutParams2);
                            }
                            bannerContainer.setVisibility(View.VISIBLE);
                        } else {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerContainer.getLayoutParams();
                            String sb = StringDecoder.decode(new byte[]{}, 85) + getBannerWidth(AppContext.this) + StringDecoder.decode(new byte[]{}, 46) + layoutParams.width + StringDecoder.decode(new byte[]{}, 249) + getLayoutWidth(AppContext.this);
                            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 20), sb);
                            layoutParams.height = -2;
                            // Same restore as state 2: the saved width, else bannerWidth, with
                            // WRAP_CONTENT height, then the saved width is cleared to -3.
                            layoutParams.width = getLayoutWidth(AppContext.this) != -3 ? getLayoutWidth(AppContext.this) : getBannerWidth(AppContext.this);
                            setLayoutWidth(AppContext.this, -3);
                            bannerContainer.setLayoutParams(layoutParams);
                        }
                    }
                    return;
                }
                // viewState was just set to 1, so showAdLayout passes its guard and sets it back
                // to 0.
                showAdLayout();
            }
        });
    }

    /**
     * Applies only to two types or two providers. A position code below 100 pins the container
     * bottom-centre (81). A code of 100 or more pins it top-centre (49) and stores code minus 100,
     * so 130 adds "30". A missing container throws inside the try and is logged.
     */
    public final void applyGravity(AdRequest adInfo) {
        String type = adInfo.getType();
        String eventSource = adInfo.getProvider();
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 8) + type + StringDecoder2.decode(new byte[]{}, 103) + eventSource + StringDecoder2.decode(new byte[]{}, 65) + adInfo.getPositionCode());
        if (TextUtils.equals(type, StringDecoder2.decode(new byte[]{}, 149)) || TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 239)) || TextUtils.equals(eventSource, StringDecoder.decode(new byte[]{}, 22)) || TextUtils.equals(eventSource, StringDecoder2.decode(new byte[]{}, 156))) {
            try {
                int positionCode = adInfo.getPositionCode();
                FrameLayout findContainer = findContainer(StringDecoder.decode(new byte[]{}, 218));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) findContainer.getLayoutParams();
                if (positionCode < 100) {
                    layoutParams.gravity = 81;
                } else {
                    adInfo.addParam(StringDecoder.decode(new byte[]{}, 62), "" + (positionCode - 100));
                    layoutParams.gravity = 49;
                }
                findContainer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                LogHelper.error(StringDecoder2.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 170), e);
            }
        }
    }

    public void attachView(View view, String name) {
        addViewToGroup(view, name, findContainer(name));
    }

    /**
     * Sets viewState to 0 and collapses the container to 1x1 pixels. State 1 shrinks it and keeps
     * it visible, state 2 shrinks it and hides it, and other states only hide it (GONE).
     */
    public void showAdLayout() {
        LogHelper.debugMessage(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 123));
        if (this.viewState == 0) {
            return;
        }
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 35));
        this.viewState = 0;
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout findContainer = findContainer(StringDecoder2.decode(new byte[]{}, 129));
                if (findContainer != null) {
                    int state = getState(AppContext.this);
                    if (state != 1) {
                        if (state == 2) {
                            ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                            if (getLayoutWidth(AppContext.this) == -3) {
                                // The width is saved only while the sentinel -3 is held, so
                                // shrinking twice does not overwrite the real width with 1.
                                setLayoutWidth(AppContext.this, layoutParams.width);
                            }
                            layoutParams.height = 1;
                            layoutParams.width = 1;
                            findContainer.setLayoutParams(layoutParams);
                        }
                        findContainer.setVisibility(View.GONE);
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams2 = findContainer.getLayoutParams();
                    if (getLayoutWidth(AppContext.this) == -3) {
                        setLayoutWidth(AppContext.this, layoutParams2.width);
                    }
                    layoutParams2.height = 1;
                    layoutParams2.width = 1;
                    findContainer.setLayoutParams(layoutParams2);
                }
            }
        });
    }

    /**
     * Runs on the main thread from closeAd. The stored request is updated first, then closed
     * through FullScreenNativeView for two types, or for a third type when createAdView finds a
     * view. Otherwise the matching plugin's closeAD is used. Unknown ids are ignored.
     */
    public void closeAdInternal(AdRequest adInfo) {
        LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 88) + adInfo);
        AdRequest storedInfo = getAdInfoById(adInfo.getId());
        if (storedInfo != null) {
            storedInfo.update(adInfo);
            String sourceName = storedInfo.getSourceName();
            CachedRecord sdkRecord = findPluginByName(sourceName);
            String message = StringDecoder.decode(new byte[]{}, 43) + sourceName
                    + StringDecoder.decode(new byte[]{}, 119) + adInfo.getPosition()
                    + StringDecoder.decode(new byte[]{}, 167) + adInfo.getType()
                    + StringDecoder2.decode(new byte[]{}, 224) + adInfo.getProvider();
            LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 123), message);
            if (!storedInfo.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 46))
                    && !TextUtils.equals(storedInfo.getType(), StringDecoder.decode(new byte[]{}, 201))
                    && (!TextUtils.equals(storedInfo.getType(), StringDecoder2.decode(new byte[]{}, 145)) || createAdView(adInfo) == null)) {
                if (sdkRecord != null) {
                    sdkRecord.closeAD(storedInfo);
                } else {
                    LogHelper.debugMessage(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 212) + sourceName);
                }
            } else {
                FullScreenNativeView.instance().closeAdView(storedInfo.getId());
            }
        }
    }

    /**
     * On the main thread: a state other than 1 makes the container VISIBLE, state 1 expands it to
     * MATCH_PARENT both ways. Then, if it has children while viewState is 1, showAdLayout
     * collapses it again.
     */
    public void showAdContainers() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout findContainer = findContainer(StringDecoder2.decode(new byte[]{}, 250));
                if (findContainer != null) {
                    if (AppContext.getState(AppContext.this) != 1) {
                        findContainer.setVisibility(View.VISIBLE);
                    } else {
                        ViewGroup.LayoutParams layoutParams = findContainer.getLayoutParams();
                        layoutParams.height = -1;
                        layoutParams.width = -1;
                        findContainer.setLayoutParams(layoutParams);
                    }
                    findContainer.requestLayout();
                    if (findContainer.getChildCount() > 0 && getViewState() == 1) {
                        showAdLayout();
                    }
                }
            }
        });
    }

    public void openAd(String response) {
        AdRequest info;
        // The whole response is split and each piece resolved. The first resolved request drives
        // the show, and when there are several pieces the full response is attached to it as a
        // param.
        List<AdRequest> responses = getInstance().parseAdList(response);
        if (responses != null) {
            info = responses.get(0);

            if (info != null && responses.size() > 1) {
                info.addParam(StringDecoder.decode(new byte[]{}, 99), response);
            }
        } else
            info = null;
        // The whole response is also parsed as one parameter map and set on the chosen request
        // before it is shown.
        final HashMap<String, String> params = KeyLoader.parseParams(response);
        if (info != null) {
            info.setParams(params);

            synchronized (this) {
                final AdRequest adInfo = info;
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted to the main thread with a listener from createListener, so
                        // placement follows the request's position.
                        AppContext.this.showAdWithListener(adInfo, AppContext.this.createListener(adInfo));
                    }
                });
            }

        }
    }

    // 原生广告的数据: 渠道加载好后挂在登记的广告上 (预览图由 PreviewLoader 加载)
    public ads.banner.base.config.AdConfig findEntry(AdRequest adInfo) {
        // Looks up the registered request by id and returns its AdConfig, or null when no request
        // with that id is registered.
        AdRequest stored = getAdInfoById(adInfo.getId());
        return stored != null ? stored.getAdConfig() : null;
    }
}

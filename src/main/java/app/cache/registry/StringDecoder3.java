/*
 * Keeps process-wide static references to service components, each fetched by class from
 * ResultCallback.instance when this class is first initialized. Callers read the public fields
 * directly instead of querying the registry, so each lookup runs only once. The fields are not
 * final, so any code can replace a component, and later readers see the replacement. If any lookup
 * throws, class initialization fails and every later use of this class fails as well.
 */
package app.cache.registry;

import app.cache.registry.services.AccountListener;
import app.cache.registry.services.AdEvent;
import app.cache.registry.services.AdManager2;
import app.cache.registry.services.AdSlotConfig;
import app.cache.registry.services.AdState;
import app.cache.registry.services.AdTracker;
import app.cache.registry.services.CachedRecord;
import app.cache.registry.services.DeviceIds;
import app.cache.registry.services.EnvChecker;
import app.cache.registry.services.EventHandler;
import app.cache.registry.services.FallbackNativeView;
import app.cache.registry.services.FullScreenNativeView;
import app.startup.common.lib.service.provider.JsonHelper;
import app.cache.registry.services.JsonUtil;
import app.cache.registry.services.Logger3;
import app.cache.registry.services.MainThreadExecutor;
import app.cache.registry.services.PlatformInfo;
import app.cache.registry.services.PrefKeys;
import app.cache.registry.services.PrefStore;
import app.cache.registry.services.ProductCatalog;
import app.cache.registry.services.ProductDataHolder;
import app.cache.registry.services.ProductDataManager;
import app.cache.registry.services.RegistryKeys;
import app.cache.registry.services.ResponseParser;
import app.cache.registry.services.ScreenInfo;
import app.cache.registry.services.SdkCore;
import app.cache.registry.services.SdkReleaser;
import app.cache.registry.services.SlotLoader;
import app.cache.registry.services.StringDecoder;
import app.cache.registry.services.TextCodec;
import app.cache.registry.services.Validator;

public class StringDecoder3 {

  /**
   * Holds the StringDecoder component; like every field here, it is set by the static block below,
   * which the JVM runs before any outside read.
   */
  public static StringDecoder containerCache;

  public static PrefKeys application;

  public static DeviceIds plugins;

  public static PrefStore adsById;

  /**
   * Holds the AdManager2 component, not a width value.
   */
  public static AdManager2 bannerWidth;

  public static EnvChecker enabled;

  public static AdEvent viewState;

  public static AdState state;

  public static AccountListener layoutWidth;

  public static EventHandler pluginClassNames;

  public static ProductDataHolder productHolder;

  public static PlatformInfo platformInfo;

  public static JsonUtil jsonUtil;

  public static AdSlotConfig adSlotConfig;

  public static ResponseParser responseParser;

  public static FallbackNativeView fallbackView;

  public static SlotLoader slotLoader;

  public static CachedRecord cachedRecord;

  public static AdTracker adTracker;

  public static JsonHelper jsonHelper;

  public static ScreenInfo screenInfo;

  public static FullScreenNativeView fullScreenView;

  public static Logger3 logger;

  public static ProductDataManager productDataManager;

  public static ProductCatalog productCatalog;

  public static TextCodec textCodec;

  public static Validator validator;

  public static RegistryKeys registryKeys;

  /**
   * Written fully qualified because the simple name StringDecoder3 inside this file means this
   * class, not the services type.
   */
  public static app.cache.registry.services.StringDecoder3 decoder;

  public static MainThreadExecutor mainExecutor;

  public static SdkReleaser sdkReleaser;

  public static SdkCore sdkCore;

  // Resolves every component once from the shared registry instance.
  static {
    // Read once into a local, so every lookup below goes through the same registry reference.
    ResultCallback registry = ResultCallback.instance;
    // Each get is keyed by a class literal, so the key must match the field's declared type when a
    // component is added or changed.
    containerCache = registry.get(StringDecoder.class);
    application = registry.get(PrefKeys.class);
    plugins = registry.get(DeviceIds.class);
    adsById = registry.get(PrefStore.class);
    bannerWidth = registry.get(AdManager2.class);
    enabled = registry.get(EnvChecker.class);
    viewState = registry.get(AdEvent.class);
    state = registry.get(AdState.class);
    layoutWidth = registry.get(AccountListener.class);
    pluginClassNames = registry.get(EventHandler.class);
    productHolder = registry.get(ProductDataHolder.class);
    platformInfo = registry.get(PlatformInfo.class);
    jsonUtil = registry.get(JsonUtil.class);
    adSlotConfig = registry.get(AdSlotConfig.class);
    responseParser = registry.get(ResponseParser.class);
    fallbackView = registry.get(FallbackNativeView.class);
    slotLoader = registry.get(SlotLoader.class);
    cachedRecord = registry.get(CachedRecord.class);
    adTracker = registry.get(AdTracker.class);
    jsonHelper = registry.get(JsonHelper.class);
    screenInfo = registry.get(ScreenInfo.class);
    fullScreenView = registry.get(FullScreenNativeView.class);
    logger = registry.get(Logger3.class);
    productDataManager = registry.get(ProductDataManager.class);
    productCatalog = registry.get(ProductCatalog.class);
    textCodec = registry.get(TextCodec.class);
    validator = registry.get(Validator.class);
    registryKeys = registry.get(RegistryKeys.class);
    // Qualified for the same reason as the field declaration; the short name would pass this class
    // as the key.
    decoder = registry.get(app.cache.registry.services.StringDecoder3.class);
    // Last lookup; a newly declared field needs its own line in this block, or it keeps its
    // default null.
    mainExecutor = registry.get(MainThreadExecutor.class);
    sdkReleaser = registry.get(SdkReleaser.class);
    sdkCore = registry.get(SdkCore.class);
  }
}

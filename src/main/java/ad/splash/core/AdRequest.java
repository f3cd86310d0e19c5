package ad.splash.core;

import java.util.HashMap;

import adsdk.core.ads.manager.AccountListener;
import app.ads.core.ActivityHolder;
import app.asset.loader.LogHelper;
import app.keys.remote.KeyLoader;
import core.ads.mediation.view.NativeAdView;
import core.common.common.mediation.mediation.StringDecoder2;

/**
 * 一条广告请求的记录: 原生层给出的参数 (id, 类型, 渠道, 位置, 广告位 id ...) 与它的状态.
 * 渠道 SDK 通过 notify / mark / report 系列方法回报结果, 每次状态变化交给广告中心 (再交给游戏), 游戏也按 id 查询状态
 * (AppContext.getAdStatus).
 */
public class AdRequest {

    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_SHOWN = 3;
    public static final int STATE_CLICKED = 4;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_FAILED = 6;
    public static final int STATE_SUCCESS = 7;
    /** The first rank of an ad setting (SettingsRecord). */
    public static final int PRIMARY_RANK = 1;
    public static final int STATUS_SHOWN = STATE_SHOWN;
    public static final int STATUS_CLOSED = STATE_CLOSED;
    public static final int STATUS_FAILED = STATE_FAILED;

    private static final String TAG = "AdRequest";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_POSITION = "position";
    private static final String KEY_POSITION_CODE = "positionCode";
    private static final String KEY_PROVIDER = "provider";
    private static final String KEY_POS_ID = "posId";
    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_MODE = "mode";
    private static final String KEY_FULL_SCREEN = "fullScreen";
    private static final String KEY_CLOSE_TAG = "closeTag";
    private static final String KEY_FOLLOW_POSITION = "followPosition";
    private static final String KEY_PAGE = "page";
    private static final String KEY_PAGE_RESOLVED = "pageResolved";
    private static final String KEY_ACTION = "action";
    private static final String KEY_IMAGE_URL = "imageUrl";

    public interface LoadListener {
        void onFailure(String error, String detail);

        void onSuccess(NativeAdView nativeAdView);
    }

    /** Told when the ad closes, so that the channel drops what it holds for it. */
    public interface CloseListener {
        void onClose();
    }

    /** Asked to open the ad in the host's container. */
    public interface SplashCallback {
        void onOpen(JsBridgeHost host);
    }

    /** Events of an ad that has no record (id -1, e.g. the cold-start splash). */
    public enum AdType {
        READY, SHOW, CLICK, SKIP, CLOSE, FINISH, FAILED, FAILED_MESSAGE, SPLASH
    }

    private HashMap<String, String> params = new HashMap<>();
    private int state = STATE_NONE;
    private boolean visible;
    private LoadListener listener;
    private CloseListener closeListener;
    private SplashCallback splashCallback;
    private ads.banner.base.config.AdConfig adConfig;
    private ads.banner.core.config.AdConfig expressConfig;

    public AdRequest() {
    }

    public AdRequest(HashMap<String, String> params) {
        if (params != null) {
            this.params = new HashMap<>(params);
        }
    }

    public boolean parseFrom(String props) {
        params = KeyLoader.parseParams(props);
        return getId() >= 0;
    }

    public int getId() {
        try {
            return Integer.parseInt(params.get(StringDecoder2.decode(new byte[]{}, 143)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int getRequestId() {
        return getId();
    }

    public String getType() {
        return get(KEY_TYPE);
    }

    public String getSourceName() {
        return get(KEY_SOURCE);
    }

    public String getPosition() {
        return get(KEY_POSITION);
    }

    public int getPositionCode() {
        return getInt(KEY_POSITION_CODE);
    }

    public String getProvider() {
        return get(KEY_PROVIDER);
    }

    public String getAdId() {
        return get(KEY_POS_ID);
    }

    public String getPositionId() {
        return getAdId();
    }

    public String getPlacementId() {
        return getAdId();
    }

    public String getPosId() {
        return getAdId();
    }

    public String getAppKey() {
        return get(KEY_APP_KEY);
    }

    public int getMode() {
        return getInt(KEY_MODE);
    }

    public boolean isFullScreen() {
        return "1".equals(params.get(KEY_FULL_SCREEN));
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void putParam(String key, String value) {
        addParam(key, value);
    }

    public void setExtra(String key, String value) {
        addParam(key, value);
    }

    public void update(AdRequest other) {
        if (other != null && other != this) {
            params.putAll(other.params);
        }
    }

    public void setAd(AdRequest other) {
        update(other);
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public int getStatusCode() {
        return state;
    }

    public int getLoadState() {
        return state;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getSummary() {
        return params.toString();
    }

    public String describe() {
        return getSummary();
    }

    @Override
    public String toString() {
        return getSummary();
    }

    // loading
    public void startLoad() {
        setState(STATE_LOADING);
    }

    public void prepare() {
        setState(STATE_LOADING);
    }

    public void preload() {
        prepare();
    }

    public void markRequested() {
        setState(STATE_LOADING);
    }

    // ready
    public void load() {
        setState(STATE_READY);
    }

    public void markReady() {
        setState(STATE_READY);
    }

    public void notifyReady() {
        setState(STATE_READY);
    }

    public void notifyLoaded() {
        setState(STATE_READY);
    }

    public void onReady() {
        setState(STATE_READY);
    }

    // shown
    public void show() {
        visible = true;
    }

    public void notifyShow() {
        visible = true;
        setState(STATE_SHOWN);
    }

    public void notifyExposure() {
        notifyShow();
    }

    public void onShown() {
        notifyShow();
    }

    public void notifyClick() {
        setState(STATE_CLICKED);
    }

    public void onClick() {
        notifyClick();
    }

    // closed
    public void notifyClose() {
        visible = false;
        setState(STATE_CLOSED);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public void markClosed() {
        notifyClose();
    }

    public void dispose() {
        notifyClose();
    }

    public void closeAdFromView() {
        visible = false;
    }

    /** Ends a show without changing its result. */
    public void finish() {
        visible = false;
    }

    public void release() {
        visible = false;
    }

    // results
    public void onSuccess() {
        setState(STATE_SUCCESS);
    }

    public void markSuccess() {
        onSuccess();
    }

    public void markFailed(int code) {
        fail("" + code, "");
    }

    public void setError(String error, String detail) {
        fail(error, detail);
    }

    public void notifyFailed(String where, String extra, String code, String msg) {
        fail(code, where + " " + msg);
    }

    public void reportFailure(String where, String extra, String code, String msg) {
        notifyFailed(where, extra, code, msg);
    }

    public void reportError(String where, String extra, String code, String msg) {
        notifyFailed(where, extra, code, msg);
    }

    public void notifyVideoError(String code, String msg) {
        fail(code, msg);
    }

    public void destroy() {
        listener = null;
        visible = false;
    }

    private void fail(String error, String detail) {
        // asked to open (show) but not shown yet
        boolean opening = visible && state == STATE_LOADING;
        visible = false;
        setState(STATE_FAILED);
        if (opening) {
            AccountListener.getInstance().notifyOpened(this);
        }
        if (listener != null) {
            listener.onFailure(error, detail);
        }
    }

    public void setState(int newState) {
        LogHelper.debug(TAG, getId() + " " + getType() + ": " + state + " -> " + newState);
        boolean changed = state != newState;
        state = newState;
        if (changed) {
            report(newState);
        }
    }

    // 加载, 展示 (打开成功), 点击, 关闭, 失败与成功交给广告中心
    private void report(int newState) {
        AccountListener hub = AccountListener.getInstance();
        switch (newState) {
            case STATE_READY:
                hub.notifyLoaded(this);
                break;
            case STATE_SHOWN:
                hub.notifyOpen(this, new adsdk.core.ads.manager.AdOpenParams());
                hub.notifyStatusChanged(this);
                break;
            case STATE_CLICKED:
                hub.notifyClicked(this);
                break;
            case STATE_CLOSED:
            case STATE_FAILED:
            case STATE_SUCCESS:
                hub.notifyStatus(this);
                break;
            default:
                break;
        }
    }

    private String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private int getInt(String key) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public String getType(String key) {
        return getParam(key);
    }

    public String getSource() {
        return getSourceName();
    }

    public int getStatus() {
        return getStatusCode();
    }

    public int getSlotId() {
        return getId();
    }

    /** The game's slot listeners are keyed by ad position. */
    public boolean matchesKey(Object key) {
        return key != null && key.equals(getPosition());
    }

    public String getFollowPosition() {
        return get(KEY_FOLLOW_POSITION);
    }

    public void putExtra(String key, String value) {
        addParam(key, value);
    }

    public String getExtra(String key) {
        return getParam(key);
    }

    public void setKey(String key) {
        addParam(KEY_PAGE, key);
    }

    public void setResolvedKey(String key) {
        addParam(KEY_PAGE_RESOLVED, key);
    }

    public String getAdType() {
        return getType();
    }

    public String getAdPosition() {
        return getPosition();
    }

    public String getUnitId() {
        return getAdId();
    }

    public String getCloseTag() {
        return get(KEY_CLOSE_TAG);
    }

    public void markLoaded() {
        setState(STATE_READY);
    }

    public void markShown() {
        notifyShow();
    }

    public void onShow() {
        notifyShow();
    }

    public void handleClick() {
        notifyClick();
    }

    public void onSkip() {
        notifyClose();
    }

    public void skip() {
        notifyClose();
    }

    public void notifyClosed() {
        notifyClose();
    }

    public void recycle() {
        release();
    }

    public void notifyFail(String where, String extra, String code, String msg) {
        notifyFailed(where, extra, code, msg);
    }

    public void notifyRenderFail(String where, String extra, String code, String msg) {
        notifyFailed(where, extra, code, msg);
    }

    public void onFailed(String where, String extra, String code, String msg) {
        notifyFailed(where, extra, code, msg);
    }

    public void showError(String where, String extra, String code, String msg) {
        notifyFailed(where, extra, code, msg);
    }

    public void notifyError(String code, String msg) {
        fail(code, msg);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSplashCallback(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    public ads.banner.base.config.AdConfig getAdConfig() {
        return adConfig;
    }

    /** A self-rendered native ad arrived: its data stay here for the caller, a listener gets a NativeAdView. */
    public void setAdConfig(ads.banner.base.config.AdConfig config) {
        this.adConfig = config;
        notifyLoaded();
        AccountListener.getInstance().notifyNative(this);
        if (listener != null) {
            listener.onSuccess(new NativeAdView(ActivityHolder.getInstance().getContext(), this));
        }
    }

    public ads.banner.core.config.AdConfig getExpressConfig() {
        return expressConfig;
    }

    /** A rendered (express) ad arrived: a listener gets a NativeAdView that holds its view. */
    public void bindConfig(ads.banner.core.config.AdConfig config) {
        this.expressConfig = config;
        notifyLoaded();
        if (listener != null) {
            NativeAdView view = new NativeAdView(ActivityHolder.getInstance().getContext(), this);
            config.load(view);
            listener.onSuccess(view);
        }
    }

    public static void reportEvent(String name, AdType type, String position) {
        LogHelper.info(TAG, name + " " + type + " " + position);
    }

    // 弹窗广告 (app.popup.BaseOverlayView) 读写的参数与事件
    /** Events of a popup that closes before it has a status. */
    public enum AdOpenParams {
        bannerWidth, viewState, layoutWidth
    }

    public String getAction() {
        return get(KEY_ACTION);
    }

    public String getImageUrl() {
        return get(KEY_IMAGE_URL);
    }

    public int getIntParam(String key) {
        return getInt(key);
    }

    public void setParam(String key, String value) {
        addParam(key, value);
    }

    public void report(String where, String extra, String code, String msg) {
        reportError(where, extra, code, msg);
    }

    public void reportClose() {
        notifyClose();
    }

    public String getEventUrls(String event) {
        return get(event);
    }

    public HashMap<String, String> getEventParams() {
        return params;
    }

    public static void reportEvent(String urls, AdOpenParams event, HashMap<String, String> params) {
        LogHelper.info(TAG, event + " " + urls + " " + params);
    }
}

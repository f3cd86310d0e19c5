package app.lifecycle.deeplink;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.appstarter.DeviceInfo;
import com.cat.nn.Analytics;
import com.config.Util2;
import com.evrifen.EventReporter;
import com.landeno.privacyview.PrivicyHelper;
import com.sa.social.SocialAgentHub;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.splash.core.AdRequest;
import ad.splash.core.AppConfig;
import ad.splash.core.AppContext;
import adsdk.core.ads.manager.OpenResult;
import app.ads.core.LaunchReporter;
import app.analytics.platform.AnalyticsAdapter;
import app.asset.loader.AssetHelper;
import app.asset.loader.IpLocator;
import app.asset.loader.LogHelper;
import app.identity.store.DeviceIdentity;
import app.usage.track.PlatformAdapter;
import sdk.core.channel.vivo.account.StringDecoder3;
import sdk.core.channel.vivo.init.VivoInitManager;

/**
 * 游戏门面: UnityGameActivity 把游戏的每个调用交给这里, 这里再交给做这件事的模块 (渠道 SDK, 统计,
 * 对话框, 网页, 公告, 社交, 设备查询); 异步的结果以 AdEvent (事件码见 UnityGameActivity.event) 发回游戏页面
 */
public class AccountListener implements LifecycleObserver {

    private static final String TAG = "AccountListener";
    private static volatile AccountListener instance;

    public Activity activity;
    private AdStateCallback exitCallBack;
    private boolean keyEnable = true;
    private boolean key = true;
    private boolean forceUpdate;
    private boolean authForceClose;
    private boolean consumeOrderSwitch;
    private int payType = 0;
    private StringDecoder3 account;
    private String reportUserData = "";
    private String gameSystemUrl = "";
    private final HashMap<String, String> answers = new HashMap<>();
    private boolean adPluginAdded;
    private sdk.ads.event.reward.AdEvent payGuard;
    private final List<OrderResultInfo> missOrders = Collections.synchronizedList(new ArrayList<OrderResultInfo>());

    public static AccountListener getInstance() {
        if (instance == null) {
            synchronized (AccountListener.class) {
                if (instance == null) {
                    instance = new AccountListener();
                }
            }
        }
        return instance;
    }

    public interface AdStateCallback {
        void exit();
    }

    public interface ResultCallback {
        void onResult(boolean isSuc, String data);
    }

    private static void post(int code, Object... args) {
        EventBus.getDefault().post(new AdEvent(code, args));
    }

    // ---------------------------------------------------------------- 启动
    // 隐私弹窗通过后才初始化渠道 SDK 与社交模块
    public void initContext(final Activity activity) {
        this.activity = activity;
        DeviceInfo.init(activity);
        new PrivicyHelper(activity).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                // 弹窗在此之后才记下同意, SDK 在其后初始化才读到它
                app.asset.loader.MainHandler.post(() -> startSdk(activity.getApplicationContext()));
            }
        }).setCancelClickListener(this::applicationExit).check();
        if (!adPluginAdded) {
            adPluginAdded = true;
            adsdk.core.ads.manager.AccountListener.getInstance().addPlugin(adResults);
        }
    }

    private void startSdk(Context app) {
        VivoInitManager.getInstance().init(app, getAppid());
        IpLocator.getInstance().requestIpInfo();
        VivoUnionSDK.registerMissOrderEventHandler(app, orders -> {
            for (OrderResultInfo order : orders) {
                missOrders.add(order);
                post(26, order.getCpOrderNumber(), order.toString());
            }
        });
    }

    public boolean isExistModule(String cmd) {
        try {
            Class.forName(cmd);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void setExitCallBack(AdStateCallback callBack) {
        this.exitCallBack = callBack;
    }

    public void setForceUpdate(boolean force) {
        this.forceUpdate = force;
    }

    // ---------------------------------------------------------------- 按键
    public boolean getKeyEnable() {
        return keyEnable;
    }

    public boolean isKey() {
        return key;
    }

    public void setKeyEnable(boolean enable) {
        key = enable;
        keyEnable = enable;
    }

    public void setKeyEnable(final boolean enable, int delayMs) {
        if (delayMs <= 0) {
            keyEnable = enable;
        } else {
            app.asset.loader.MainHandler.postDelayed(() -> keyEnable = enable, delayMs);
        }
    }

    // ---------------------------------------------------------------- 统计
    private List<AnalyticsAdapter> adapters() {
        List<AnalyticsAdapter> list = new ArrayList<>();
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            if (adapter instanceof AnalyticsAdapter) {
                list.add((AnalyticsAdapter) adapter);
            }
        }
        return list;
    }

    private static HashMap<String, String> toMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, object.optString(k));
            }
        } catch (JSONException e) {
            LogHelper.debug(TAG, "not json: " + json);
        }
        return map;
    }

    public void TJCustomEvent(String eventId) {
        Analytics.getInstance().event(activity, eventId);
    }

    public void TJCustomEvent(String eventId, String value) {
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.event(activity, eventId, value);
        }
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> map) {
        Analytics.getInstance().event(activity, eventId, map);
    }

    public void TJEventValue(String eventId, HashMap<String, String> map, int value) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.eventValue(activity, eventId, map, value);
        }
    }

    public void TJChargeResult(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        EventReporter.trackEvent("TJChargeResult", map);
    }

    public void TJPay(double cash, double coin, int origin) {
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.pay(cash, coin, origin);
        }
    }

    public void TJPayAndBuy(double money, String item, int count, double price, int origin) {
        for (PlatformAdapter adapter : Analytics.getInstance().getAdapters()) {
            adapter.pay(money, item, count, price, origin);
        }
    }

    public void reportPayResult(String amount, int payType, int virtualCurrency, int reason) {
        TJPay(Double.parseDouble(amount), virtualCurrency, payType);
    }

    public void bonus(double value, int origin) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.bonus(value, origin);
        }
    }

    public void bonus(String item, int count, double price, int origin) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.bonus(item, count, price, origin);
        }
    }

    public void buy(String item, int count, double price) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.buy(item, count, price);
        }
    }

    public void use(String item, int count, double price) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.use(item, count, price);
        }
    }

    public void profileSignIn(String account, String level) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.profileSignIn(account, level);
        }
    }

    public void profileSignOff() {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.profileSignOff();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.setAccountId(accountId);
        }
    }

    public void startLevel(String level) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.startLevel(level);
        }
    }

    public void finishLevel(String level, String reason) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.finishLevel(level, reason);
        }
    }

    public void failLevel(String level, String reason) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.failLevel(level, reason);
        }
    }

    public void onPageStart(String page) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.onPageStart(page);
        }
    }

    public void onPageEnd(String page) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.onPageEnd(page);
        }
    }

    public void setDebug(boolean debug) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.setDebugMode(debug);
        }
    }

    public void setLogFlag(boolean open) {
        setDebug(open);
    }

    public void setCommonParameter(String params) {
        HashMap<String, Object> map = new HashMap<String, Object>(toMap(params));
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.trackCommonParameter(map);
        }
    }

    public void setTjParameter(String params) {
        setCommonParameter(params);
    }

    public void setTrackArtifact(String scheme) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.trackCustomParameter(scheme);
        }
    }

    public void setALiYunUpData(String params) {
        for (AnalyticsAdapter adapter : adapters()) {
            adapter.realTimeUpload("setALiYunUpData", new HashMap<String, Object>(toMap(params)));
        }
    }

    // 以下上报把游戏给的数据按方法名作事件交给统计
    private void report(String event, Object... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), String.valueOf(pairs[i + 1]));
        }
        EventReporter.trackEvent(event, map);
    }

    public void reportAbTestAction(String param) {
        EventReporter.trackEvent("reportAbTestAction", toMap(param));
    }

    public void kafkaReport(int onlineType, String uuid) {
        report("kafkaReport", "onlineType", onlineType, "uuid", uuid);
    }

    public void reportBalance(int balance, int reason) {
        report("reportBalance", "balance", balance, "reason", reason);
    }

    public void reportIntegral(String stage) {
        report("reportIntegral", "stage", stage);
    }

    public void reportUserGameInfo(String name, String roleId, int roleLevel, String guildId, String guildName, String roleJob, int coin, int practiceLv, String paramsJson) {
        HashMap<String, String> map = toMap(paramsJson);
        map.put("name", name);
        map.put("role_id", roleId);
        map.put("role_level", String.valueOf(roleLevel));
        map.put("guild_id", guildId);
        map.put("guild_name", guildName);
        map.put("role_job", roleJob);
        map.put("coin", String.valueOf(coin));
        map.put("practice_lv", String.valueOf(practiceLv));
        EventReporter.trackEvent("reportUserGameInfo", map);
    }

    public void gameHolidays() {
        report("gameHolidays");
    }

    public void setSceneName(String name) {
        report("setSceneName", "name", name);
    }

    public void setGameName(String name) {
        report("setGameName", "name", name);
    }

    public void exposure(String url, String title) {
        report("exposure", "url", url, "title", title);
    }

    public void xyxAdClickExposure(boolean click, String name) {
        report("xyxAdClickExposure", "click", click, "name", name);
    }

    public void d(String tag, String message) {
        LogHelper.debug(tag, message);
    }

    // ---------------------------------------------------------------- 登录与用户
    private void loginVivo(final ResultCallback cb) {
        sdk.core.channel.vivo.account.StringDecoder.getInstance().login(activity, new sdk.core.base.common.api.callback.account.AccountListener() {
            @Override
            public void onVivoAccountLogin(String openId, String name, String token) {
                account = new StringDecoder3();
                account.setOpenId(openId);
                account.setUsername(name);
                account.setToken(token);
                cb.onResult(true, userJson());
            }

            @Override
            public void onVivoAccountLoginCancel() {
                cb.onResult(false, "");
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
                account = null;
            }
        });
        VivoUnionSDK.login(activity);
    }

    private String userJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("openId", account.openId);
            json.put("nickName", account.username);
            json.put("token", account.token);
        } catch (JSONException e) {
            LogHelper.debug(TAG, e.toString());
        }
        return json.toString();
    }

    public void login(int isSignInGame, ResultCallback cb) {
        loginVivo(cb);
    }

    public void loginAndGetUserInfo(int isSignInGame, ResultCallback cb) {
        loginVivo(cb);
    }

    public void getUserInfo(int isSignInGame, ResultCallback cb) {
        if (account != null) {
            cb.onResult(true, userJson());
        } else {
            loginVivo(cb);
        }
    }

    public void getWeChatInfo(int isSignInGame) {
        SocialAgentHub.getInstance().login(1, holder -> post(1, holder != null, resultJson(holder)));
    }

    public void closeAccount() {
        account = null;
        profileSignOff();
    }

    public boolean isSupportSocialAgent(int type) {
        return SocialAgentHub.getInstance().isSupportSocialAgent(type);
    }

    // 实名: 渠道 SDK 查询实名与年龄, 结果以事件 24 交给游戏
    public int authState() {
        return VivoInitManager.getInstance().isStarted() ? 1 : 0;
    }

    public void certification(String openId, String userName) {
        openAuth();
    }

    public void openAuth() {
        VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                if (isRealName) {
                    // 未成年人支付限额按实名的年龄 (未取得时它读本地存的年龄)
                    payGuard().application = age;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("isRealName", isRealName);
                    json.put("age", age);
                } catch (JSONException e) {
                    LogHelper.debug(TAG, e.toString());
                }
                post(24, json.toString());
            }

            @Override
            public void onGetRealNameInfoFailed() {
                if (authForceClose) {
                    applicationExit();
                }
                post(24, "");
            }
        });
    }

    public void setAuthForceClose(boolean force) {
        authForceClose = force;
    }

    public boolean identityCardVerification(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNo.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(cardNo.charAt(17));
    }

    public void getAccountLevel() {
        serverRequest(28, "getAccountLevel");
    }

    public void getUserSysInfo(String name) {
        serverRequest(4, "getUserSysInfo", "name", name);
    }

    // ---------------------------------------------------------------- 支付
    public boolean isPayReady() {
        return VivoInitManager.getInstance().isStarted();
    }

    public int getDefaultPayType() {
        return payType;
    }

    public void setPayWxFirst() {
        payType = 1;
    }

    public void setPayZfbFirst() {
        payType = 2;
    }

    private sdk.ads.event.reward.AdEvent payGuard() {
        if (payGuard == null) {
            payGuard = new sdk.ads.event.reward.AdEvent();
            payGuard.init(activity.getPackageName());
        }
        return payGuard;
    }

    // 未成年人支付限额先于下单; 结果 (类型, 结果码, 信息, 订单号) 以事件 11 交给游戏
    public void orderPay(int level, int type, int price, String extra) {
        final String payTypeName = String.valueOf(type);
        final String orderNo = System.currentTimeMillis() + "_" + level;
        if (payGuard().showIfAllowed(price)) {
            post(11, payTypeName, -1, "limit", orderNo);
            return;
        }
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId(getAppid()).setCpOrderNo(orderNo)
                .setProductName(String.valueOf(level)).setProductDesc(extra).setOrderAmount(String.valueOf(price))
                .setExtUid(account == null ? "" : account.openId).build();
        VivoUnionSDK.payV2(activity, info, (code, result) -> post(11, payTypeName, code, String.valueOf(result), orderNo));
    }

    public void orderPay(int level) {
        orderPay(level, payType, 0, "");
    }

    public void orderPay(int level, int type) {
        orderPay(level, type, 0, "");
    }

    public void orderPay(int level, String extra) {
        orderPay(level, payType, 0, extra);
    }

    public void orderPay(int level, int type, String price) {
        orderPay(level, type, Integer.parseInt(price), "");
    }

    public void orderPay(int level, int type, String paySdk, String payCode, int provider, String adPos, String adId, String deviceId) {
        orderPay(level, type, 0, payCode);
    }

    public void orderPay(int level, int type, String paySdk, String payCode, int provider, String adPos, String adId, String deviceId, String clsn) {
        orderPay(level, type, 0, payCode);
    }

    public void orderPay(HashMap<String, String> map) {
        orderPay(0, payType, 0, new JSONObject(map).toString());
    }

    public void orderPay(int level, HashMap<String, String> map) {
        orderPay(level, payType, 0, new JSONObject(map).toString());
    }

    public void orderPay(String goodId) {
        orderPay(0, payType, 0, goodId);
    }

    public void orderPayWithType(int type, int amount, int level, String extra) {
        orderPay(level, type, amount, extra);
    }

    public void checkOrderId(String id) {
        VivoUnionSDK.queryMissOrderResult(account == null ? "" : account.openId);
    }

    public void replenishmentPayOrder() {
        VivoUnionSDK.queryMissOrderResult(account == null ? "" : account.openId);
    }

    public void getUnshippedOrderListInThread() {
        replenishmentPayOrder();
    }

    // 渠道补发而游戏尚未发货的订单
    public String getUnshippedOrderList() {
        JSONArray array = new JSONArray();
        synchronized (missOrders) {
            for (OrderResultInfo order : missOrders) {
                array.put(order.getCpOrderNumber());
            }
        }
        return array.toString();
    }

    public String consumePayOrder(String orderNo) {
        synchronized (missOrders) {
            Iterator<OrderResultInfo> it = missOrders.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(it.next().getCpOrderNumber(), orderNo)) {
                    it.remove();
                    List<String> done = new ArrayList<>();
                    done.add(orderNo);
                    VivoUnionSDK.reportOrderComplete(done, true);
                    return orderNo;
                }
            }
        }
        return "";
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    public void setConsumeOrderSwitch(boolean open) {
        consumeOrderSwitch = open;
    }

    public void showPayFailDialog() {
        showToast(activity.getString(com.jh.mtxxl.vivo.R.string.game_pay_failed));
    }

    // 计费点与订单数据在游戏服务器
    public void getLostOrderData() {
        serverRequest(26, "getLostOrderData");
    }

    public void getLostOrderDataV3() {
        serverRequest(26, "getLostOrderDataV3");
    }

    public void getOrderData(String productId) {
        serverRequest(26, "getOrderData", "productId", productId);
    }

    public void getOrderDataV3(String data) {
        serverRequest(26, "getOrderDataV3", "data", data);
    }

    public void updateOrderState(String data) {
        serverRequest(26, "updateOrderState", "data", data);
    }

    public void updateOrderStateV3(String data) {
        serverRequest(26, "updateOrderStateV3", "data", data);
    }

    public void getProdouctData() {
        serverRequest(4, "getProdouctData");
    }

    public void getProdouctDataV3() {
        serverRequest(4, "getProdouctDataV3");
    }

    public String getDefaultFeeInfo() {
        return getFeeInfoByType(payType);
    }

    public String getFeeInfoByType(int type) {
        return Util2.getConfigValue("fee_" + type);
    }

    public String getDefaultFeeItem(int itemId) {
        return getFeeItemByTypeAndId(payType, itemId);
    }

    public String getFeeItemByTypeAndId(int type, int itemId) {
        try {
            return new JSONObject(getFeeInfoByType(type)).optString(String.valueOf(itemId));
        } catch (JSONException e) {
            return "";
        }
    }

    public boolean isBillingPointExist(String billingPoint) {
        try {
            return new JSONObject(getDefaultFeeInfo()).has(billingPoint);
        } catch (JSONException e) {
            return false;
        }
    }

    public int getGiftCtrlFlagUse(int type) {
        return Util2.getConfigValue("gift_" + type).equals("1") ? 1 : 0;
    }

    public int getChargeStatus() {
        return isPayReady() ? 1 : 0;
    }

    // ---------------------------------------------------------------- 游戏服务器的功能
    // 请求发到游戏服务器 (LaunchReporter.request), 回答以游戏页面处理的事件码交给游戏
    private void serverRequest(final int code, final String name, Object... params) {
        StringBuilder path = new StringBuilder(name.startsWith("gameSystem") ? gameSystemUrl : "").append("/").append(name);
        for (int i = 0; i + 1 < params.length; i += 2) {
            path.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(Uri.encode(String.valueOf(params[i + 1])));
        }
        LaunchReporter.request(path.toString(), result -> {
            answers.put(name, result);
            int ret = TextUtils.isEmpty(result) ? 1 : 0;
            switch (code) {
                case 5:
                    post(code, ret, 0, result);
                    break;
                case 7: case 8: case 12: case 15:
                    post(code, ret, name, result);
                    break;
                case 14:
                    post(code, String.valueOf(ret), name, result);
                    break;
                case 4:
                    post(code, result, ret);
                    break;
                case 17:
                    post(code, result);
                    app.asset.loader.MainHandler.post(() -> showUpdate(result));
                    break;
                case 24: case 28:
                    post(code, result);
                    break;
                case 23:
                    post(code, name, ret, result);
                    break;
                case 27:
                    post(code, ret == 0);
                    break;
                default:
                    post(code, name, result);
                    break;
            }
        });
    }

    public void cashMoney(int type, String taskId, String resultCode, float money, int ccode) {
        serverRequest(5, "cashMoney", "type", type, "taskId", taskId, "resultCode", resultCode, "money", money, "ccode", ccode);
    }

    public void getCashConfig() {
        serverRequest(5, "getCashConfig");
    }

    public void getIntegralData() {
        serverRequest(6, "getIntegralData");
    }

    public String getTasksActvitys() {
        return Util2.getConfigValue("tasks");
    }

    public void openIntegralActivity() {
        serverRequest(6, "openIntegralActivity");
    }

    public void openNewIntegralActivity(String path) {
        serverRequest(6, "openNewIntegralActivity", "path", path);
    }

    public void openNewIntegralActivityV3(String path) {
        serverRequest(6, "openNewIntegralActivityV3", "path", path);
    }

    public void netCashLogin() { serverRequest(7, "netCashLogin"); }
    public void netCashWXLogin(String name, String icon, String token, String openId) { serverRequest(7, "netCashWXLogin", "name", name, "icon", icon, "token", token, "openId", openId); }
    public void netCashBindWX(String name, String icon, String token, String openId) { serverRequest(7, "netCashBindWX", "name", name, "icon", icon, "token", token, "openId", openId); }
    public void netCashBindAL(String name) { serverRequest(7, "netCashBindAL", "name", name); }
    public void netCashGetUserInfo(String param, String name) { serverRequest(7, "netCashGetUserInfo", "param", param, "name", name); }
    public void netCashGetCoins() { serverRequest(7, "netCashGetCoins"); }
    public void netCashAwardCoins(int reward) { serverRequest(7, "netCashAwardCoins", "reward", reward); }
    public void netCashQuickAward(int taskType, String adType, int reward) { serverRequest(7, "netCashQuickAward", "taskType", taskType, "adType", adType, "reward", reward); }
    public void netCashEnterWallet() { serverRequest(7, "netCashEnterWallet"); }
    public void netCashGetPiggly() { serverRequest(7, "netCashGetPiggly"); }
    public void netCashGetPigglyInfo() { serverRequest(7, "netCashGetPigglyInfo"); }
    public void netCashGetWithDrawConfig() { serverRequest(7, "netCashGetWithDrawConfig"); }
    public void netCashGetRecordRequire(String param) { serverRequest(7, "netCashGetRecordRequire", "param", param); }
    public void netCashWithdraw(String openId, int type, float money) { serverRequest(7, "netCashWithdraw", "openId", openId, "type", type, "money", money); }
    public void netCashLimitWithdraw(String openId, int type, float money) { serverRequest(7, "netCashLimitWithdraw", "openId", openId, "type", type, "money", money); }
    public void netCashWithDrawCoins(String param, int consume, float money) { serverRequest(7, "netCashWithDrawCoins", "param", param, "consume", consume, "money", money); }
    public void netCashCustomWithDraw(String param, float money) { serverRequest(7, "netCashCustomWithDraw", "param", param, "money", money); }
    public void netCashGetNewWithDraw(String param, String name, float money) { serverRequest(7, "netCashGetNewWithDraw", "param", param, "name", name, "money", money); }
    public void netCashGetRequireWithDraw(String param, String name, int money) { serverRequest(7, "netCashGetRequireWithDraw", "param", param, "name", name, "money", money); }
    public void netCashGetRequireWithDraw(String taskId, String adTag, float cents) { serverRequest(7, "netCashGetRequireWithDraw", "taskId", taskId, "adTag", adTag, "money", cents); }

    public void getInviteInfo() { serverRequest(8, "getInviteInfo"); }
    public void getInviteDevoteList(int more, int limit) { serverRequest(8, "getInviteDevoteList", "more", more, "limit", limit); }
    public void getInviteDrawList(int more, int limit) { serverRequest(8, "getInviteDrawList", "more", more, "limit", limit); }
    public void inviteLogin() { serverRequest(8, "inviteLogin"); }
    public void inviteBindWX(String nickName, String icon, String level, String openId) { serverRequest(8, "inviteBindWX", "nickName", nickName, "icon", icon, "level", level, "openId", openId); }
    public void inviteShare() { serverRequest(8, "inviteShare"); }
    public void inviteVisit() { serverRequest(8, "inviteVisit"); }
    public void inviteGetRankInfo() { serverRequest(8, "inviteGetRankInfo"); }
    public void inviteADReport(int adType) { serverRequest(8, "inviteADReport", "adType", adType); }
    public void invitePassReport(int passNum) { serverRequest(8, "invitePassReport", "passNum", passNum); }
    public void inviteWithDraw(int prefer, float money) { serverRequest(8, "inviteWithDraw", "prefer", prefer, "money", money); }

    public void getHbGroupMsg(int taskType, String taskId) { serverRequest(12, "getHbGroupMsg", "taskType", taskType, "taskId", taskId); }

    public String getRedPacketSwitch() {
        return Util2.getConfigValue("redPacket");
    }

    public void pvpLogin(String openId, String param, String lsn) { serverRequest(15, "pvpLogin", "openId", openId, "param", param, "lsn", lsn); }
    public void pvpBindWX(String nickName, String icon, String level) { serverRequest(15, "pvpBindWX", "nickName", nickName, "icon", icon, "level", level); }
    public void pvpGameStart(String taskId) { serverRequest(15, "pvpGameStart", "taskId", taskId); }
    public void pvpReceiveAward(String msgId) { serverRequest(15, "pvpReceiveAward", "msgId", msgId); }
    public void pvpAdReport(int adType) { serverRequest(15, "pvpAdReport", "adType", adType); }
    public void pvpTicketReport(int ticketType, int preferCash) { serverRequest(15, "pvpTicketReport", "ticketType", ticketType, "preferCash", preferCash); }
    public void pvpWithDraw(String detail) { serverRequest(15, "pvpWithDraw", "detail", detail); }
    public void pvpWithDrawList(int preferCash, int itemType) { serverRequest(15, "pvpWithDrawList", "preferCash", preferCash, "itemType", itemType); }

    public void gameSystemLogin(int op, String oldOpenId, String openId, String nick, String icon, int gender, int age, int order, int matchType, HashMap<String, String> url, String link, String param, String lsn) {
        gameSystemLogin(op, oldOpenId, openId, nick, icon, gender, age, order, matchType, new JSONObject(url).toString(), link, param, lsn);
    }

    public void gameSystemLogin(int op, String oldOpenId, String openId, String nick, String icon, int gender, int age, int order, int matchType, String url, String link, String param, String lsn) {
        serverRequest(15, "gameSystem" + op, "oldOpenId", oldOpenId, "openId", openId, "nick", nick, "icon", icon, "gender", gender,
                "age", age, "order", order, "matchType", matchType, "url", url, "link", link, "param", param, "lsn", lsn);
    }

    public void gameSystemReport(int op, String backData, int strategy, int gameStrategy, int movId, HashMap<String, String> rate, String backUrl, String token) {
        gameSystemReport(op, backData, strategy, gameStrategy, movId, new JSONObject(rate).toString(), backUrl, token);
    }

    public void gameSystemReport(int op, String backData, int strategy, int gameStrategy, int movId, String rate, String backUrl, String token) {
        serverRequest(15, "gameSystem" + op, "backData", backData, "strategy", strategy, "gameStrategy", gameStrategy, "movId", movId,
                "rate", rate, "backUrl", backUrl, "token", token);
    }

    public void gameSystemBind(String backData, String wxAppId, String wxAppName, String wxBaseUrl, String wxPkg, int channel) {
        serverRequest(15, "gameSystemBind", "backData", backData, "wxAppId", wxAppId, "wxAppName", wxAppName, "wxBaseUrl", wxBaseUrl, "wxPkg", wxPkg, "channel", channel);
    }

    public void setGameSystemUrl(String url) {
        setGameSystemUrl(url, "");
    }

    public void setGameSystemUrl(String url, String category) {
        gameSystemUrl = url;
        report("setGameSystemUrl", "url", url, "category", category);
    }

    public void setDomainType(int envType) {
        report("setDomainType", "envType", envType);
    }

    public boolean CDKeyIsSupport() {
        return true;
    }

    public boolean redeemEnable() {
        return CDKeyIsSupport();
    }

    // 兑换码: 输入框中的码交给服务器, 结果为事件 14
    public void useCDKey(String cdKey) {
        if (TextUtils.isEmpty(cdKey)) {
            CdKeyDialog dialog = new CdKeyDialog(activity, com.jh.mtxxl.vivo.R.style.hkn);
            dialog.setSubmitListener(code -> serverRequest(14, "useCDKey", "cdKey", code));
            dialog.show();
        } else {
            serverRequest(14, "useCDKey", "cdKey", cdKey);
        }
    }

    public void getDhmInfo(String userId) { serverRequest(14, "getDhmInfo", "userId", userId); }
    public void openQuestionnaire(String info) { serverRequest(27, "openQuestionnaire", "info", info); }
    public void openQuestionH5(String data) { serverRequest(13, "openQuestionH5", "data", data); }
    public void getQuestionWinConfig() { serverRequest(13, "getQuestionWinConfig"); }
    public void openSurveyH5(String data) { serverRequest(16, "openSurveyH5", "data", data); }
    public void getSurveyWinConfig() { serverRequest(16, "getSurveyWinConfig"); }
    public void getSurveyVerForNet() { serverRequest(16, "getSurveyVerForNet"); }

    public int getQuestionResState() {
        return PrefsStoreInt("question");
    }

    public int getSurveyResState() {
        return PrefsStoreInt("survey");
    }

    private static int PrefsStoreInt(String key) {
        return app.asset.loader.PrefsStore.getInt(key, 0);
    }

    public void openRank() { serverRequest(12, "openRank"); }
    public void sumbitRankData(String a, int b, int c, int d, int e) { serverRequest(12, "sumbitRankData", "a", a, "b", b, "c", c, "d", d, "e", e); }
    public void getMailConfig(String s) { serverRequest(12, "getMailConfig", "s", s); }
    public void getChatList() { serverRequest(12, "getChatList"); }
    public void reportUserData(String info) { reportUserData = info; serverRequest(23, "reportUserData", "info", info); }
    public void getReportUserData() { post(23, "getReportUserData", 0, reportUserData); }
    public void initGameConfig(int isHotFixGame) { serverRequest(4, "initGameConfig", "isHotFixGame", isHotFixGame); }
    public void getBlackConfig(String s) { serverRequest(4, "getBlackConfig", "s", s); }

    // ---------------------------------------------------------------- 设备与应用
    private Context ctx() {
        return activity.getApplicationContext();
    }

    public String getAndroidId() {
        return DeviceInfo.getCachedId();
    }

    public String getImei() {
        return DeviceInfo.getAuthorizedId();
    }

    public String getImsi() {
        if (ctx().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            String imsi = ((TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getOaid() {
        return DeviceInfo.getAdvertisingId();
    }

    public String getUuid() {
        return DeviceIdentity.getInstance().getUuid();
    }

    public String getDnid() {
        return DeviceInfo.computeDeviceHash();
    }

    public String getIp() {
        return IpLocator.getInstance().getSavedIp();
    }

    public String getCity() {
        return IpLocator.getInstance().getSavedCity();
    }

    public String getWifiSSID() {
        WifiManager wifi = (WifiManager) ctx().getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID();
    }

    // 网络: -1 无网络, 其余为 ConnectivityManager 的网络类型
    public int getNetState() {
        NetworkInfo info = ((ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    public int getCurBatteryLev() {
        return ((BatteryManager) ctx().getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        return ((AudioManager) ctx().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public long getElapsedRealtime() {
        return DeviceInfo.getElapsedRealtime();
    }

    public int getIsHarmonyOs() {
        return TextUtils.isEmpty(DeviceInfo.getSystemProperty("hw_sc.build.platform.version")) ? 0 : 1;
    }

    public String getOpenGLVersion() {
        return ((ActivityManager) ctx().getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().getGlEsVersion();
    }

    private DisplayCutout cutout() {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return cutout() != null;
    }

    // 安全区: 左,上,右,下 的留边
    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        DisplayCutout cutout = cutout();
        if (cutout == null) {
            return "0,0,0,0";
        }
        return cutout.getSafeInsetLeft() + "," + cutout.getSafeInsetTop() + "," + cutout.getSafeInsetRight() + "," + cutout.getSafeInsetBottom();
    }

    public void shockPhone() {
        shockPhoneTime(300);
    }

    public void shockPhoneTime(long ms) {
        Vibrator vibrator = (Vibrator) ctx().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(ms);
        }
    }

    public String getPkgName() {
        return ctx().getPackageName();
    }

    private PackageInfo packageInfo(int flags) {
        try {
            return ctx().getPackageManager().getPackageInfo(getPkgName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVerName() {
        PackageInfo info = packageInfo(0);
        return info == null ? "" : info.versionName;
    }

    public String getAppName() {
        return String.valueOf(ctx().getApplicationInfo().loadLabel(ctx().getPackageManager()));
    }

    // 签名证书的 MD5
    public String getSignature() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            return DeviceInfo.bytesToHex(MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    public String getAppKey() {
        return DeviceInfo.getAppKey();
    }

    public String getAppid() {
        return DeviceInfo.getAppKey();
    }

    public String getChannel() {
        return DeviceInfo.getChannel();
    }

    public String getSubChannel() {
        return DeviceInfo.getChannel();
    }

    public String getBuyChannel() {
        return DeviceInfo.getStoredTag();
    }

    public String getBuyUserId() {
        return DeviceInfo.getClientId();
    }

    public String getLsn() {
        return DeviceInfo.getStoredToken();
    }

    public String getCLsn() {
        return DeviceInfo.getCachedIdentifier();
    }

    public String getPrjid() {
        return DeviceInfo.getPackageNameKey();
    }

    public int getMarketType() {
        return ctx().getPackageManager().getInstallerPackageName(getPkgName()) == null ? 0 : 1;
    }

    public String getLaunchOption() {
        Intent intent = activity.getIntent();
        return intent == null || intent.getData() == null ? "" : intent.getData().toString();
    }

    public String getHostUrl(String platformId, String code) {
        return Util2.getConfigValue(platformId + code);
    }

    public String getConfigValue(String key) {
        return Util2.getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return Util2.getConfigValue(key);
    }

    public String getCustomSwitch(String key) {
        return Util2.getConfigValue(key);
    }

    public String nativeGetConfigString() {
        return Util2.loadSettings();
    }

    public String getNativeData(String name) {
        return Util2.fetchConfig(name);
    }

    public String getAssetsFileData(String name) {
        return AssetHelper.readAsset(name, ctx());
    }

    public boolean isPatch() {
        return forceUpdate;
    }

    public boolean grantedPermission(String permission) {
        return ctx().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // 结果回到 UnityGameActivity.onRequestPermissionsResult (请求码 1)
    public void requestPermissions(String names) {
        activity.requestPermissions(names.split(","), 1);
    }

    // 敏感词: 服务器下发的词表 (JSON 数组, wordFilterUpdate 取得) 中的词换成同样长的 *
    public String wordFilter(String info) {
        String words = answers.get("wordFilterUpdate");
        if (TextUtils.isEmpty(words) || info == null) {
            return info;
        }
        try {
            JSONArray list = new JSONArray(words);
            for (int i = 0; i < list.length(); i++) {
                String word = list.optString(i);
                if (!word.isEmpty()) {
                    info = info.replace(word, new String(new char[word.length()]).replace('\0', '*'));
                }
            }
        } catch (JSONException e) {
            LogHelper.debug(TAG, "word list: " + e);
        }
        return info;
    }

    public void wordFilterUpdate() {
        serverRequest(4, "wordFilterUpdate");
    }

    // ---------------------------------------------------------------- 页面与对话框
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void openUrl(String url) {
        DeviceInfo.openUrl(url);
    }

    public void openInnerUrl(String url) {
        app.share.ShareLauncher.sharedInstance().openDetail(activity, url, null, null);
    }

    public void openActivityWeb(String url, String title) {
        openInnerUrl(url);
    }

    public void openDialogWeb(String url, String title) {
        openInnerUrl(url);
    }

    public void OpenWebGLGame(String url) {
        openInnerUrl(url);
    }

    public void openActivityPage() {
        openInnerUrl(Util2.getConfigValue("activityPage"));
    }

    public void openPrivacyPolicy() {
        new PrivicyHelper(activity).showPrivacy(false);
    }

    public void openUserAgreement() {
        openPrivacyPolicy();
    }

    public void openUserAgreementByWeb() {
        openPrivacyPolicy();
    }

    public void openUserAgreementNoCompany() {
        openPrivacyPolicy();
    }

    public void openFeedback() {
        openClientCenter(account == null ? "" : account.openId, "", false);
    }

    public void openFeedback(String object) {
        openFeedback();
    }

    public void openFeedback(String price, String currency) {
        openFeedback();
    }

    // 客服: 社交模块的微信客服, 结果为事件 22
    public void openClientCenter(String accountId, String type, boolean isPay) {
        openWxCustomer(accountId, type, (isSuc, data) -> post(22, String.valueOf(isSuc), data));
    }

    public void openWxCustomer(String accountId, String extInfo, ResultCallback cb) {
        SocialAgentHub.getInstance().openWxCustomer(accountId, extInfo, holder -> cb.onResult(holder != null, resultJson(holder)));
    }

    // 社交模块的结果 (无结果时为空串)
    private static String resultJson(platform.api.callback.ResultHolder holder) {
        if (holder == null) {
            return "";
        }
        HashMap<String, String> map = new HashMap<>();
        holder.setResult(map);
        return new JSONObject(map).toString();
    }

    public void openMiniProgram(String id, String path) {
        SocialAgentHub.getInstance().launchMiniProgram(1, id, path);
    }

    public void share(HashMap<String, String> map) {
        SocialAgentHub.getInstance().share(map);
    }

    public void share(String json) {
        share(toMap(json));
    }

    public void openMarket(String pkg) {
        DeviceInfo.launchMarketApp(TextUtils.isEmpty(pkg) ? getPkgName() : pkg);
    }

    public void openMarketPlus(String appId, String packages) {
        openMarket(packages);
    }

    public void openAppraise() {
        openMarket(getPkgName());
    }

    public void openDB() {
        openMarket(getPkgName());
    }

    public int openDeepLink(String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public void downloadApp(String url) {
        app.download.resume.TaskRunner.forActivity(activity).submit(new app.download.resume.TaskRunner.TaskRequest(url));
    }

    public void notifyNotification(int id, String title, long duration, int type, HashMap<String, String> map) {
        android.app.NotificationManager manager = (android.app.NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = getPkgName();
        manager.createNotificationChannel(new android.app.NotificationChannel(channel, getAppName(), android.app.NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, new android.app.Notification.Builder(ctx(), channel).setContentTitle(title)
                .setContentText(map == null ? "" : map.get("content")).setSmallIcon(ctx().getApplicationInfo().icon)
                .setTimeoutAfter(duration).build());
    }

    public boolean openNotificationSettings() {
        return openSettings(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, getPkgName()));
    }

    private boolean openSettings(Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // 公告: 服务器下发的公告交给公告弹窗
    public void getGameNoticeConfig() {
        LaunchReporter.request("/getGameNoticeConfig", result -> sdk.core.ui.notice.dialog.StringDecoder.getInstance().showNext(result));
    }

    public void getLoginNoticeConfig() {
        LaunchReporter.request("/getLoginNoticeConfig", result -> sdk.core.ui.notice.dialog.StringDecoder.getInstance().showNext(result));
    }

    public void openActivityNotice() {
        getGameNoticeConfig();
    }

    // 更新: 服务器的版本信息以事件 17 交给游戏, 游戏未隐藏更新框 (hideUpdateWin) 时弹出更新框
    public void getVerForNet() {
        serverRequest(17, "getVerForNet");
    }

    // 版本信息 {"type": 0 无更新 / 1 可选 / 2 强制, "desc", "url", "action"}; 强制更新的设置使可选更新成为强制
    private void showUpdate(String info) {
        if (app.config.remote.SplashAdHelper.getInstance().isEnabled()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(info);
            String type = json.optString("type", "0");
            app.update.dialog.UpdateConfig config = new app.update.dialog.UpdateConfig(forceUpdate && "1".equals(type) ? "2" : type,
                    json.optString("desc"), json.optString("url"), json.optInt("action"));
            new app.update.dialog.UpdateTask(new app.update.dialog.AppUpdateDialog(config), true, activity, config).run();
        } catch (JSONException e) {
            LogHelper.debug(TAG, "update info: " + e);
        }
    }

    public String getUpdateInfo() {
        String answer = answers.get("getVerForNet");
        return answer == null ? "" : answer;
    }

    public void hideUpdateWin() {
        app.config.remote.SplashAdHelper.getInstance().setShowing(true);
    }

    // ---------------------------------------------------------------- 退出
    public boolean isSupportExit() {
        return true;
    }

    public void openExitGame() {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                applicationExit();
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    public void applicationExit() {
        if (exitCallBack != null) {
            exitCallBack.exit();
        }
        activity.finish();
    }

    // ---------------------------------------------------------------- 广告: 交给广告中心, 结果以 SettingsRecord 与事件 20 交给游戏
    private static adsdk.core.ads.manager.AccountListener hub() {
        return adsdk.core.ads.manager.AccountListener.getInstance();
    }

    // level 0 点击, level 3 结束 (mode 0 成功, 1 失败)
    private static void postRecord(AdRequest ad, int level, int mode) {
        String type = String.valueOf(ad.getType());
        EventBus.getDefault().post(new SettingsRecord(ad.getPosition(), ad.getId(), type, ad.getSourceName(), ad.getAdId(),
                type, mode, level, ad.getPositionCode(), "", true));
    }

    private final adsdk.core.ads.manager.AccountListener.StringDecoder adResults = new adsdk.core.ads.manager.AccountListener.StringDecoder() {
        @Override
        public void onClicked(AdRequest ad) {
            postRecord(ad, 0, 0);
        }

        @Override
        public void onNativeLoaded(AdRequest ad) {
        }

        @Override
        public void onOpenResult(AdRequest ad, OpenResult result, adsdk.core.ads.manager.AdOpenParams params) {
            post(20, result == OpenResult.SUCCESS, ad.getPosition());
        }

        // 结束: 关闭或看完 (成功) 为 0, 失败为 1; 消息广告的结果为事件 21, 冷启动开屏为事件 25 (ecpm 与记录 id)
        @Override
        public void onStatusChanged(AdRequest ad, int status) {
            if (status != AdRequest.STATUS_CLOSED && status != AdRequest.STATUS_FAILED && status != AdRequest.STATE_SUCCESS) {
                return;
            }
            if ("msg".equals(ad.getParam("kind"))) {
                post(21, ad.getPosition());
            } else if ("splash".equals(ad.getParam("kind"))) {
                post(25, ad.getParam("ecpm"), String.valueOf(ad.getId()));
            } else {
                postRecord(ad, 3, status == AdRequest.STATUS_FAILED ? 1 : 0);
            }
        }
    };

    public void openAd(String name) {
        hub().showAdSimple(name);
    }

    public void openAd(String name, int alignType, int backgroundColor, int offsetY, int mode) {
        hub().showAd(name, alignType, backgroundColor, offsetY, mode);
    }

    public void openYsAd(String adId, int alignType, int offsetX, int offsetY) {
        hub().showAd(adId, alignType, offsetX, offsetY);
    }

    public void openYsAdLimitSize(String adId, int alignType, int offsetX, int offsetY, int maxWidth, int maxHeight) {
        hub().showAd(adId, alignType, offsetX, offsetY);
    }

    public void openAutoPos(String adId) {
        hub().showAdSimple(adId);
    }

    public void showMsgAD(String type, String coins) {
        hub().showAdSimple(type);
    }

    public void closeAd(String name) {
        com.bridge.SdkInitializer.closeAd(name);
    }

    public void closeAutoPos(String adId) {
        closeAd(adId);
    }

    public void closeMSGAD(String type) {
        closeAd(type);
    }

    public boolean isAdReady(String name) {
        return hub().isSdkReady(name);
    }

    public boolean isAdTypeExist(String type) {
        return hub().checkAllowed(type);
    }

    public boolean isAdBeOpenInLevel(String name, int level) {
        return hub().checkAllowed(name);
    }

    public String getAdPositionParam(String name, String param) {
        try {
            return new JSONObject(com.bridge.SdkInitializer.queryPosition(name)).optString(param);
        } catch (JSONException e) {
            return "";
        }
    }

    public int getBannerHeight(String name) {
        android.widget.FrameLayout container = AppContext.getInstance().findContainer(name);
        return container == null ? 0 : container.getHeight();
    }

    public int getHideAdFlag() {
        return AppConfig.getInstance().getHideAdFlag();
    }

    public void setHideAdFlag(int flag) {
        AppConfig.getInstance().setHideAdFlag(flag);
    }

    public void updateADCfg() {
        hub().loadConfig(activity);
    }

    public int getVideoLimitOpenNum() {
        try {
            return Integer.parseInt(Util2.getConfigValue("videoLimit"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 互推 (小游戏) 配置来自游戏服务器, 结果为事件 18
    public void requestXyxConfig(String cmd) {
        serverRequest(18, "requestXyxConfig", "cmd", cmd);
    }

    public void setNodeInfo(String type) {
        serverRequest(18, "setNodeInfo", "type", type);
    }

    public void pullLaunchAppList(String apps) {
        serverRequest(18, "pullLaunchAppList", "apps", apps);
    }

    public String getXyxConfigString() {
        String answer = answers.get("requestXyxConfig");
        return answer == null ? "" : answer;
    }

    public String getAutoNodeInfo() {
        String answer = answers.get("setNodeInfo");
        return answer == null ? "" : answer;
    }

    public int getButtonType(int level) {
        try {
            return new JSONObject(getXyxConfigString()).optInt(String.valueOf(level));
        } catch (JSONException e) {
            return 0;
        }
    }

    public boolean isMoreGameBtn() {
        return !TextUtils.isEmpty(getXyxConfigString());
    }

    public void openMoreGame() {
        requestXyxConfig("moreGame");
    }

    public boolean getAuditSwitch() {
        return !"0".equals(Util2.getConfigValue("audit"));
    }
}
